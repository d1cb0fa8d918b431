/*
 * Seeds a grid of colored balls, plays an intro animation, then moves a shot ball cell by cell
 * along a given path and resolves where it lands. Each frame, draw either runs the intro tweens or
 * draws the balls, and while a shot is in flight it calls updateTurn, which advances the position
 * by frame time and settles the ball at the last path cell. After landing,
 * PuzzleBoard.activateTool decides the result: either one full ball of an unpaired color is
 * placed, or small balls grow into full ones (with smoke on those that do not resolve) and
 * ballsPerTurn new small balls drop. The cell list, the two tween managers and three static flags
 * that all instances share tie these steps together. startMove must get a path of at least two
 * cells, and release leaves the instance unusable.
 */
package com.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quint;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.dravorio.board.Ball;
import com.dravorio.board.BoardCell;
import com.dravorio.board.PuzzleBoard;
import com.dravorio.tween.SpriteAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Ball kinds are told apart by texture (color, small or full, or tool) and by the type string,
 * which is always compared by reference.
 */
public class BubbleBoard {

	/**
	 * Static, so every instance shares it: introDoneListener sets it, and setInitialized and
	 * release overwrite it; draw stays in intro mode until it is true.
	 */
	private static boolean introDone;
	/**
	 * Static like smokeActive: popBall clears it and smokeDoneListener sets it, and draw advances
	 * and draws smokes only while smokeActive is true and this is false.
	 */
	private static boolean smokeFinished;
	private static boolean smokeActive;
	/**
	 * Source of the cells, rows, columns, walls and selected coordinates; release disposes it and
	 * sets it to null.
	 */
	private BoardRenderer renderer;
	/**
	 * The stage passed to the constructor; it is the minimum palette size for fillTextures and the
	 * stage that assignBalls checks spawn colors against.
	 */
	private int colorCount;
	private TextureRegion redBall, violetBall, pinkBall, greenBall, orangeBall;
	private TextureRegion redBallSmall, violetBallSmall, greenBallSmall, pinkBallSmall, orangeBallSmall;
	/**
	 * Runs tool and match resolution, scoring and rendering between shots; release disposes it and
	 * sets it to null.
	 */
	private PuzzleBoard board;
	/**
	 * Held as returned by renderer.getCells(); every placement, lookup and count in this class
	 * walks this list, and pickBalls picks from these same cell objects.
	 */
	private List<BoardCell> cells;
	/**
	 * Cells the shot ball passes through; startMove replaces it with the caller's list, whose
	 * first entry is the cell the ball leaves.
	 */
	private List<BoardCell> path = new ArrayList<BoardCell>();
	/**
	 * Full and small palettes are filled in step by fillTextures, one color each, and assignBalls
	 * shuffles each of them on its own before handing textures out.
	 */
	private List<TextureRegion> ballTextures = new ArrayList<TextureRegion>();
	private List<TextureRegion> smallBallTextures = new ArrayList<TextureRegion>();
	/**
	 * Both components equal speedLimit and are scaled by frame delta, so they are distances per
	 * second: at 1200 and a 1/60 s frame the ball moves 20 units per frame.
	 */
	private Vector2 speed;
	private float speedLimit = 1200;
	/**
	 * start and end bound the current path segment; moveX and moveY hold the ball's current drawn
	 * position inside it.
	 */
	private float startX, startY, moveX, moveY, endX, endY;
	public int originX, originY;
	/**
	 * moving keeps draw calling updateTurn; the four direction flags are raised by updateDirection
	 * and read by stepMovement and reachedTarget.
	 */
	private boolean moving, movingLeft, movingRight, movingUp, movingDown;
	/**
	 * idle is true between shots; when updateTurn finds the path finished it sets idle, and the
	 * next call takes the round-end branch.
	 */
	private boolean idle, boardFull;
	/**
	 * Both rise by one at each round end; reduceShots lowers only shotsFired, and resetCounters
	 * zeroes both.
	 */
	private int shotsFired, turnCount;
	/**
	 * Index in path of the cell the ball is moving toward.
	 */
	private int pathIndex;
	/**
	 * Next free slot in smokes; updateTurn resets it to 0 before a turn's pops.
	 */
	private int smokeIndex;
	private Sprite[] smokes;
	/**
	 * shooter is the ball in flight and is placed on the landing cell unless its texture is a
	 * tool; pendingBall is only passed on to activateTool.
	 */
	private Ball shooter, pendingBall;
	private Sound smokeSound;
	private boolean soundEnabled;
	/**
	 * Because type checks use ==, a ball counts as full only if it holds this very String;
	 * interned literals "A" written elsewhere would match, strings built at runtime would not.
	 */
	private String fullBallType = "A";
	private TextureRegion hammer;
	private String smallBallType = "S";
	private TextureAtlas atlas;
	/**
	 * Upper-case color names for colorToSpawn, matched with equals in assignBalls; colorNames uses
	 * the lower-case keys further down instead.
	 */
	private String redColor = "RED";
	private String violetColor = "VIOLET";
	private String greenColor = "GREEN";
	private String pinkColor = "PINK";
	private String orangeColor = "ORANGE";
	/**
	 * One sprite per seeded ball, sized startBallCount by the constructor and by resetSprites.
	 */
	private Sprite[] introSprites;
	/**
	 * ballActions runs the intro tweens and smokeActions the smoke tweens; each is advanced only
	 * from draw.
	 */
	private TweenManager ballActions = new TweenManager();
	private TweenManager smokeActions = new TweenManager();
	/**
	 * Filled from the first six colorNames by fillTextures and handed to the board by
	 * setColorTextures.
	 */
	private TextureRegion[] goalColorTextures = new TextureRegion[6];
	private TextureRegion doubleArrow, magicWand;
	/**
	 * useTool compares its key with these fields by ==, so callers must pass these very strings or
	 * equal literals.
	 */
	private String hammerKey = "hammmer";
	private String arrowKey = "arrow";
	private String magicWandKey = "magicwand";
	public String destroy50Key = "destroy50perc";
	public String anyKey = "any";
	/**
	 * Lower-case keys matched with equals against colorNames in fillTextures and textureForColor.
	 */
	public String redKey = "red", violetKey = "violet", greenKey = "green", orangeKey = "orange", pinkKey = "pink";
	/**
	 * Set true at round end by updateTurn; release clears it.
	 */
	public boolean roundOver;
	/**
	 * active gates all drawing; initialized records that createBallSprites already ran, so intro
	 * sprites are built once.
	 */
	private boolean active, initialized;
	/**
	 * Only the number of rows of this array is used, as a count of cells subtracted in checkFull.
	 */
	private int[][] blockedCells;
	private int[][] pattern;
	/**
	 * startBallCount is how many balls are seeded and intro sprites made; ballsPerTurn is how many
	 * small balls drop per turn and how many smoke slots exist.
	 */
	private int startBallCount, ballsPerTurn;
	private String[] colorNames;
	private String skin;
	private TextureRegion destroy50BigTexture;
	/**
	 * A tile with more than zero layers blocks its cell from receiving balls and from
	 * countActiveBalls.
	 */
	private List<Tile> obstacles;
	/**
	 * Written only by getBallAt: false for a full plain color, true for a tool texture, unchanged
	 * otherwise.
	 */
	private boolean hitSpecial;
	/**
	 * Turns still to skip before small balls grow and new ones drop; it counts down only on turns
	 * when the board is not full.
	 */
	private int dropDelay;
	/**
	 * Static and shared: whichever instance's last intro sprite completes first sets introDone for
	 * all instances.
	 */
	private static TweenCallback introDoneListener = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> action) {
			switch (type) {
			// 8 is TweenCallback.COMPLETE, the only trigger this callback is registered for.
			case 8:
				introDone = true;
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Clears the smoke state for every instance. popBall attaches it to the first smoke of a turn;
	 * the turn's smokes share their timings, so they all end with it.
	 */
	private static TweenCallback smokeDoneListener = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> action) {
			switch (type) {
			// Same COMPLETE value as in introDoneListener.
			case 8:
				smokeActive = false;
				smokeFinished = true;
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Order matters here. Textures load before fillTextures compares against them, and
	 * fillTextures fills the palettes before dropBalls draws from them. colorNames needs at least
	 * six entries for goalColorTextures, and sounds at least one.
	 */
	public BubbleBoard(int posX, int posY, BoardRenderer level, int stage, int slotCount, int effectCount, int[][] shape, int[][] pattern, String[] colorNames, TextureAtlas batch, Sound[] sounds, int ballCount,
			List<Tile> obstacles, String skin) {
		originX = posX;
		originY = posY;
		this.renderer = level;
		this.colorCount = stage;
		this.atlas = batch;
		this.colorNames = colorNames;
		this.blockedCells = shape;
		this.pattern = pattern;
		this.obstacles = obstacles;
		this.startBallCount = slotCount;
		this.ballsPerTurn = effectCount;
		this.skin = skin;
		// Cells are read before seeding, because dropBalls places the initial balls into this
		// list.
		this.cells = this.renderer.getCells();
		this.loadTextures();
		board = new PuzzleBoard(posX, posY, this.renderer.getColumns(), this.renderer.getRows(), this.atlas, sounds, pattern, ballCount, this.renderer.getWalls(), skin);
		idle = true;
		// Per-second speed on both axes; stepMovement multiplies it by frame time.
		this.speed = new Vector2(speedLimit, speedLimit);
		// Must run after loadTextures, since it adds the loaded regions to the palettes that
		// dropBalls draws from next.
		fillTextures(this.colorCount);
		setColorTextures();
		// Seeds startBallCount full balls with wipeFirst, so free cells covered by the pattern are
		// preferred and the draw is repeated while the picked balls form a same-color 2x2 square.
		dropBalls(slotCount, fullBallType, pattern, null, true, stage);
		// Allocated after seeding; createBallSprites fills it on the first active draw.
		introSprites = new Sprite[slotCount];
		smokes = new Sprite[effectCount];
		smokeSound = sounds[0];
		// Registers the sprite accessor with the tween engine's global registry, needed before any
		// Tween on a Sprite runs.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
	}

	/**
	 * Fills one sprite per occupied cell, so no more than startBallCount cells may hold a ball. The
	 * landing point of cell + 6 matches where drawBalls later draws full balls.
	 */
	private void createBallSprites() {
		int count = 0;
		for (BoardCell cell : cells) {
			if (cell.getBall() != null) {
				this.introSprites[count] = new Sprite(cell.getBall().getTexture());
				// Every intro sprite starts at the same point, horizontally at originX, and then
				// tweens to its cell.
				introSprites[count].setPosition(originX, 1576f - introSprites[count].getHeight() / 2);
				// Only the last sprite carries the start listener, so play begins after that
				// sprite's sequence reports COMPLETE.
				if (count == startBallCount - 1)
					Timeline.createSequence().push(Tween.set(introSprites[count], 4).target(0.1f, 0.1f)).beginParallel().push(Tween.to(introSprites[count], 4, 1.5f).target(1f, 1f).ease(TweenEquations.easeInOutElastic))
							.push(Tween.to(introSprites[count], 3, 2f).target(cell.getX() + 6, cell.getY() + 6).ease(TweenEquations.easeInOutElastic.a(0.5f).p(0.7f))).end().setCallback(introDoneListener).setCallbackTriggers(TweenCallback.COMPLETE).start(this.ballActions);
				else
					Timeline.createSequence().push(Tween.set(introSprites[count], 4).target(0.1f, 0.1f)).beginParallel().push(Tween.to(introSprites[count], 4, 1.5f).target(1f, 1f).ease(TweenEquations.easeInOutElastic))
							.push(Tween.to(introSprites[count], 3, 2f).target(cell.getX() + 6, cell.getY() + 6).ease(TweenEquations.easeInOutElastic.a(0.5f).p(0.7f))).end().start(this.ballActions);
				count++;
			}
		}
		// Set after the loop so draw builds the sprites only on its first intro frame.
		initialized = true;
	}

	/**
	 * Looks up every ball and tool region by name; later code matches balls against these exact
	 * region objects.
	 */
	private void loadTextures() {
		redBall = this.atlas.findRegion("redball");
		violetBall = this.atlas.findRegion("violetball");
		pinkBall = this.atlas.findRegion("pinkball");
		greenBall = this.atlas.findRegion("greenball");
		orangeBall = this.atlas.findRegion("orangeball");
		redBallSmall = this.atlas.findRegion("redballsmall");
		violetBallSmall = this.atlas.findRegion("violetballsmall");
		pinkBallSmall = this.atlas.findRegion("pinkballsmall");
		orangeBallSmall = this.atlas.findRegion("orangeballsmall");
		greenBallSmall = this.atlas.findRegion("greenballsmall");
		hammer = this.atlas.findRegion("hammer");
		doubleArrow = this.atlas.findRegion("doubleheadarrow");
		magicWand = this.atlas.findRegion("magicwand");
		destroy50BigTexture = this.atlas.findRegion("destroy50percbig");
	}

	/**
	 * Called every frame from draw while moving, and once from startMove; the landing work runs in
	 * the call that finishes the path, and the next call, now idle, does the round-end bookkeeping
	 * and stops the movement.
	 */
	private void updateTurn() {
		if (idle) {
			moving = false;
			roundOver = true;
			shotsFired++;
			turnCount++;
			if (checkFull())
				boardFull = true;
		} else {// moving
			// Advances the position by this frame's distance; it may pass the target, which the
			// snap below corrects.
			stepMovement();
			if (reachedTarget()) {
				// The reached cell becomes the new segment start, dropping any overshoot.
				startX = path.get(pathIndex).getX();
				startY = path.get(pathIndex).getY();
				pathIndex++;
				// Past the last cell the end stays at that cell, so the final segment has zero
				// length.
				if (pathIndex == path.size()) {
					endX = path.get(pathIndex - 1).getX();
					endY = path.get(pathIndex - 1).getY();
				} else {
					endX = path.get(pathIndex).getX();
					endY = path.get(pathIndex).getY();
				}
				moveX = startX;
				moveY = startY;
				updateDirection(moveX, moveY, endX, endY);
				// Path finished: the shot is resolved now and idle set, so the next call takes the
				// round-end branch.
				if (pathIndex > path.size() - 1) {
					idle = true;
					// Clamps the index back to the last path cell used for the landing lookup.
					if (pathIndex >= path.size() - 1)
						pathIndex = path.size() - 1;
					// Matches the landing cell by column and row against the grid list rather than
					// using the path entry.
					for (int count = 0; count < cells.size(); count++)
						if (cells.get(count).getCol() == path.get(pathIndex).getCol() && cells.get(count).getRow() == path.get(pathIndex).getRow()) {
							// Tool textures are not left on the board; only a color ball is
							// placed.
							if (!shooter.getTexture().equals(hammer) && !shooter.getTexture().equals(doubleArrow) && !shooter.getTexture().equals(magicWand))
								cells.get(count).setBall(shooter);
							// A small ball on the landing cell takes the full type while keeping
							// its small texture; the pairing counts below go by texture.
							if (cells.get(count).getBall() != null)
								if (cells.get(count).getBall().getType() == smallBallType)
									cells.get(count).getBall().setType(fullBallType);
						}
					board.setEnabled(false);
					// Row and column come from the renderer's selection in (Y, X) order, and the
					// board bounds from the first and last cell of the list.
					if (board.activateTool(this.renderer.getSelectedY(), this.renderer.getSelectedX(), shooter, pendingBall, cells, cells.get(0).getX(), cells.get(0).getY(), cells.get(cells.size() - 1).getX(),
							cells.get(cells.size() - 1).getY())) {
						int inactiveRedBallCnt = 0;
						int inactiveVioletBallCnt = 0;
						int inactiveGreenBallCnt = 0;
						int inactivePinkBallCnt = 0;
						int inactiveOrangeBallCnt = 0;
						int activeRedBallCnt = 0;
						int activeVioletBallCnt = 0;
						int activeGreenBallCnt = 0;
						int activePinkBallCnt = 0;
						int activeOrangeBallCnt = 0;
						// Counts small (inactive) and full (active) balls of each color by
						// texture.
						for (int count = 0; count < cells.size(); count++) {
							if (cells.get(count).getBall() != null) {
								if (cells.get(count).getBall().getTexture().equals(redBallSmall))
									inactiveRedBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(violetBallSmall))
									inactiveVioletBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(greenBallSmall))
									inactiveGreenBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(pinkBallSmall))
									inactivePinkBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(orangeBallSmall))
									inactiveOrangeBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(redBall))
									activeRedBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(violetBall))
									activeVioletBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(greenBall))
									activeGreenBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(pinkBall))
									activePinkBallCnt++;
								if (cells.get(count).getBall().getTexture().equals(orangeBall))
									activeOrangeBallCnt++;
							}
						}
						// nothing is placed while any color still has a pair on the board
						if ((inactiveRedBallCnt > 0 && activeRedBallCnt > 0) || activeRedBallCnt > 1 || (inactiveVioletBallCnt > 0 && activeVioletBallCnt > 0) || activeVioletBallCnt > 1
								|| (inactiveGreenBallCnt > 0 && activeGreenBallCnt > 0) || activeGreenBallCnt > 1 || (inactivePinkBallCnt > 0 && activePinkBallCnt > 0) || activePinkBallCnt > 1
								|| (inactiveOrangeBallCnt > 0 && activeOrangeBallCnt > 0) || activeOrangeBallCnt > 1)
							;
						else if ((inactiveRedBallCnt > 0 && activeRedBallCnt == 0) || (activeRedBallCnt > 0 && inactiveRedBallCnt == 0)) {
							System.out.println("---------------------------------------------");
							System.out.println("inactiveRedBallCnt : " + inactiveRedBallCnt);
							System.out.println("activeRedBallCnt   : " + activeRedBallCnt);
							System.out.println("Placing 1 red ball");
							System.out.println("---------------------------------------------");
							dropBalls(1, fullBallType, null, redColor, false, this.colorCount);
						} else if ((inactiveVioletBallCnt > 0 && activeVioletBallCnt == 0) || (activeVioletBallCnt > 0 && inactiveVioletBallCnt == 0))
							dropBalls(1, fullBallType, null, violetColor, false, this.colorCount);
						else if ((inactiveGreenBallCnt > 0 && activeGreenBallCnt == 0) || (activeGreenBallCnt > 0 && inactiveGreenBallCnt == 0))
							dropBalls(1, fullBallType, null, greenColor, false, this.colorCount);
						else if ((inactivePinkBallCnt > 0 && activePinkBallCnt == 0) || (activePinkBallCnt > 0 && inactivePinkBallCnt == 0))
							dropBalls(1, fullBallType, null, pinkColor, false, this.colorCount);
						else if ((inactiveOrangeBallCnt > 0 && activeOrangeBallCnt == 0) || (activeOrangeBallCnt > 0 && inactiveOrangeBallCnt == 0))
							dropBalls(1, fullBallType, null, orangeColor, false, this.colorCount);
					} else {
						// A turn without a resolved tool starts with smoke slot 0.
						smokeIndex = 0;
						// With dropDelay 2, two such turns only count it down at 316; growth and
						// drops resume on the third.
						if (dropDelay <= 0) {
							for (int count = 0; count < cells.size(); count++)
								if (cells.get(count).getBall() != null)
									if (cells.get(count).getBall().getType() == smallBallType) {
										// Grows the small ball: full type now, and the texture
										// below swaps to the full region of the same color.
										cells.get(count).getBall().setType(fullBallType);
										if (cells.get(count).getBall().getTexture().equals(redBallSmall))
											cells.get(count).getBall().setTexture(redBall);
										else if (cells.get(count).getBall().getTexture().equals(violetBallSmall))
											cells.get(count).getBall().setTexture(violetBall);
										else if (cells.get(count).getBall().getTexture().equals(greenBallSmall))
											cells.get(count).getBall().setTexture(greenBall);
										else if (cells.get(count).getBall().getTexture().equals(pinkBallSmall))
											cells.get(count).getBall().setTexture(pinkBall);
										else if (cells.get(count).getBall().getTexture().equals(orangeBallSmall))
											cells.get(count).getBall().setTexture(orangeBall);
										// Each grown ball is passed to the board at its column and
										// row with zero bounds; a false result gives smoke and
										// sound at that cell.
										if (!board.activateTool(cells.get(count).getCol(), cells.get(count).getRow(), cells.get(count).getBall(), null, cells, 0, 0, 0, 0)) {
											playSmokeSound();
											// popBall writes smokes[smokeIndex], so the number of
											// pops in one turn must not exceed ballsPerTurn.
											popBall(count);
										}
									}
						}
						// A full board neither drops balls nor counts dropDelay down.
						if (!checkFull()) {
							if (dropDelay > 0) {
								dropDelay--;
							} else {
								dropBalls(ballsPerTurn, smallBallType, null, null, false, colorCount);
							}
						}
					}
					// Re-enabled only after all placements and drops of this turn.
					board.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Read at round end to set boardFull, and before dropping new small balls.
	 */
	private boolean checkFull() {
		// The board is full once active balls reach this bound. For example, an 8x8 board with 5
		// obstacles, getClearedWallCount() of 2, a shape of length 4 and ballsPerTurn 3 gives 64 - 3 - 4 -
		// 2 = 55.
		return countActiveBalls() >= this.renderer.getRows() * this.renderer.getColumns() - (obstacles.size() - this.getClearedWallCount()) - this.blockedCells.length - (ballsPerTurn - 1);
	}

	private boolean reachedTarget() {
		// && binds tighter than ||, so each clause needs its direction flags and both coordinates
		// at or past the end; moving right from 100 to 160 with y already at end holds once moveX
		// reaches 160.
		return (movingRight || movingUp) && moveX >= endX && moveY >= endY || (movingLeft || movingDown) && moveX <= endX && moveY <= endY;
	}

	/**
	 * Moves only along raised flags by speed times frame delta; nothing clamps to the end here.
	 */
	private void stepMovement() {
		if (movingLeft) {
			moveX -= speed.x * Gdx.graphics.getDeltaTime();
		}
		if (movingRight) {
			moveX += speed.x * Gdx.graphics.getDeltaTime();
		}
		if (movingUp) {
			moveY += speed.y * Gdx.graphics.getDeltaTime();
		}
		if (movingDown) {
			moveY -= speed.y * Gdx.graphics.getDeltaTime();
		}
	}

	/**
	 * The smoke sound plays only after setSoundEnabled(true).
	 */
	private void playSmokeSound() {
		if (soundEnabled)
			smokeSound.play();
	}

	/**
	 * Textures are handed out round-robin. With 3 textures and 5 cells this gives A B C A B. With
	 * no textures the cells get no ball.
	 */
	private List<BoardCell> assignTextures(List<BoardCell> cells, String type, List<TextureRegion> textures) {
		int cnt = 0;
		for (int count = 0; count < cells.size() && !textures.isEmpty(); count++) {
			// Overwrites any ball already on the cell; the same list is returned.
			cells.get(count).setBall(new Ball(textures.get(cnt), type));
			cnt++;
			if (cnt == textures.size())
				cnt = 0;
		}
		return cells;
	}

	/**
	 * Flags are only raised here; one is lowered only when that axis has no distance left, as in
	 * the equal case below.
	 */
	private void updateDirection(float x, float y, float x2, float y2) {
		if (x >= x2)
			movingLeft = true;
		if (x <= x2)
			movingRight = true;
		if (x == x2) {
			movingLeft = false;
			movingRight = false;
		}
		if (y >= y2)
			movingDown = true;
		if (y <= y2)
			movingUp = true;
		if (y == y2) {
			movingUp = false;
			movingDown = false;
		}
	}

	/**
	 * Stops and frees every tween in the manager; a null manager is ignored.
	 */
	private void clearActions(TweenManager actions) {
		if (actions != null)
			actions.killAll();
	}

	private void drawBall(SpriteBatch batch, TextureRegion sprite, float x, float y) {
		// The parameters reach draw in swapped order, and callers pass y before x, so a ball ends
		// up at its cell's x and y plus the given offset.
		batch.draw(sprite, y, x);
	}

	private boolean containsTexture(List<TextureRegion> textures, TextureRegion texture) {
		for (TextureRegion bleh : textures)
			if (bleh.equals(texture))
				return true;
		return false;
	}

	/**
	 * Equal textures mean equal colors; a small and a full ball of one color do not match.
	 */
	private boolean sameColor(Ball ball1, Ball ball2) {
		if (ball1.getTexture().equals(ball2.getTexture()))
			return true;
		return false;
	}

	/**
	 * Offsets are added to the start row and column and looked up in the given list only; the
	 * first missing or differently colored ball returns false, and empty coords return true.
	 */
	private boolean matchesShape(List<BoardCell> cells, int[][] coords, Ball ball, int startX, int startY) {
		for (int count = 0; count < coords.length; count++) {
			Ball b = findBallIn(cells, startX + coords[count][0], startY + coords[count][1]);
			if (b == null)
				return false;
			if (!sameColor(ball, b))
				return false;
		}
		return true;
	}

	/**
	 * Maps a lower-case key to its full texture; an unknown key gives null.
	 */
	private TextureRegion textureForColor(String name) {
		if (name.equals(redKey))
			return redBall;
		else if (name.equals(violetKey))
			return violetBall;
		else if (name.equals(greenKey))
			return greenBall;
		else if (name.equals(pinkKey))
			return pinkBall;
		else if (name.equals(orangeKey))
			return orangeBall;
		return null;
	}

	private void drawBalls(SpriteBatch batch) {
		for (BoardCell cell : cells) {
			if (cell.getBall() != null) {
				// Types are compared by reference, so only the very strings held in smallBallType and
				// type match. Balls of any other type are not drawn.
				if (cell.getBall().getType() == smallBallType) {
					drawBall(batch, cell.getBall().getTexture(), cell.getY() + 27.5f, cell.getX() + 27.5f);
				} else if (cell.getBall().getType() == fullBallType)
					drawBall(batch, cell.getBall().getTexture(), cell.getY() + 6f, cell.getX() + 6f);
			}
		}
	}

	/**
	 * Tries the four 2x2 squares that have each ball as a corner and stops at the first match. For
	 * a ball at row 3, column 4, Q2 checks (3,4), (4,4), (3,5) and (4,5). Only cells in the given
	 * list count, so dropBalls finds squares among the newly picked cells.
	 */
	private boolean findSquare(List<BoardCell> cells) {
		boolean found = false;
		int[][] coordsQ1 = {{0, 0}, {-1, 0}, {0, 1}, {-1, 1}};
		int[][] coordsQ2 = {{0, 0}, {1, 0}, {0, 1}, {1, 1}};
		int[][] coordsQ3 = {{0, 0}, {1, 0}, {0, -1}, {1, -1}};
		int[][] coordsQ4 = {{0, 0}, {-1, 0}, {0, -1}, {-1, -1}};
		for (int count = 0; count < cells.size(); count++) {
			Ball ball = cells.get(count).getBall();
			if (ball != null) {
				if (matchesShape(cells, coordsQ1, ball, cells.get(count).getRow(), cells.get(count).getCol())) {
					found = true;
					System.out.println("Q1 Square Formed");
					break;
				} else if (matchesShape(cells, coordsQ2, ball, cells.get(count).getRow(), cells.get(count).getCol())) {
					found = true;
					System.out.println("Q2 Square Formed");
					break;
				} else if (matchesShape(cells, coordsQ3, ball, cells.get(count).getRow(), cells.get(count).getCol())) {
					found = true;
					System.out.println("Q3 Square Formed");
					break;
				} else if (matchesShape(cells, coordsQ4, ball, cells.get(count).getRow(), cells.get(count).getCol())) {
					found = true;
					System.out.println("Q4 Square Formed");
					break;
				}
			}
		}
		return found;
	}

	private void popBall(int index) {
		// Flags are set before the tween starts, so draw advances and draws smokes from the next
		// frame on.
		smokeFinished = false;
		smokeActive = true;
		// Each pop builds a fresh sprite in the current slot; the ball on the cell is not removed
		// here.
		smokes[smokeIndex] = new Sprite(new TextureRegion(this.atlas.findRegion("smoke")));
		smokes[smokeIndex].setAlpha(1);
		smokes[smokeIndex].setScale(0.5f);
		smokes[smokeIndex].setPosition(cells.get(index).getX() + 59 - smokes[smokeIndex].getRegionWidth() / 2, cells.get(index).getY() + 59 - smokes[smokeIndex].getRegionHeight() / 2);
		if (smokeIndex == 0)
			Timeline.createSequence().beginParallel().push(Tween.to(smokes[smokeIndex], 8, 1.5f).target(0)).push(Tween.to(smokes[smokeIndex], 4, 1.5f).target(1.3f, 1.3f).ease(Quint.OUT)).setCallback(smokeDoneListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(smokeActions);
		else
			Timeline.createSequence().beginParallel().push(Tween.to(smokes[smokeIndex], 8, 1.5f).target(0)).push(Tween.to(smokes[smokeIndex], 4, 1.5f).target(1.3f, 1.3f).ease(Quint.OUT)).end().start(smokeActions);
		smokeIndex++;
	}

	/**
	 * Callers pass a cell's row as the first argument, which is compared with the tile's column; a
	 * tile with zero layers does not block.
	 */
	private boolean hasObstacle(int column, int row) {
		for (Tile tile : obstacles)
			if (tile.getColumn() == column && tile.getRow() == row && tile.getLayers() > 0)
				return true;
		return false;
	}

	public int getDropDelay() {
		return dropDelay;
	}

	public boolean isRoundOver() {
		return this.roundOver;
	}

	/**
	 * column is matched against the cell's row and row against its column. As a side effect it
	 * updates hitSpecial for the returned ball.
	 */
	public Ball getBallAt(int column, int row) {
		for (BoardCell cell : cells) {
			if (cell.getCol() == row && cell.getRow() == column) {
				if (cell.getBall() != null) {
					if (cell.getBall().getTexture().equals(redBall) || cell.getBall().getTexture().equals(violetBall) || cell.getBall().getTexture().equals(greenBall)
							|| cell.getBall().getTexture().equals(pinkBall) || cell.getBall().getTexture().equals(orangeBall))
						hitSpecial = false;
					else if (cell.getBall().getTexture().equals(hammer) || cell.getBall().getTexture().equals(doubleArrow) || cell.getBall().getTexture().equals(magicWand))
						hitSpecial = true;
					return cell.getBall();
				}
			}
		}
		return null;
	}

	/**
	 * x is matched against the row and y against the column; the first cell with a ball wins, else
	 * null.
	 */
	public Ball findBallIn(List<BoardCell> cells, int x, int y) {
		for (BoardCell cell : cells)
			if (cell.getCol() == y && cell.getRow() == x && cell.getBall() != null)
				return cell.getBall();
		return null;
	}

	/**
	 * Free cells are those with no ball and no blocking obstacle, in shuffled order; at least
	 * ballCount of them are needed, or get throws IndexOutOfBoundsException.
	 */
	public List<BoardCell> pickBalls(int ballCount, List<BoardCell> cells, int[][] coords, String type, String colorToSpawn, boolean wipeFirst, int stage) {
		int compensateLength = 0;
		// each coordinate is widened to the 2x2 block starting at it
		int[][] compensate = new int[4][2];
		compensate[0][0] = 0;
		compensate[0][1] = 0;
		compensate[1][0] = 1;
		compensate[1][1] = 0;
		compensate[2][0] = 0;
		compensate[2][1] = 1;
		compensate[3][0] = 1;
		compensate[3][1] = 1;
		compensateLength = compensate.length;
		List<BoardCell> freeCells = new ArrayList<BoardCell>();
		List<BoardCell> cellList = new ArrayList<BoardCell>();
		for (BoardCell cell : cells)
			if (cell.getBall() == null)
				if (!hasObstacle(cell.getRow(), cell.getCol()))
					freeCells.add(cell);
		Collections.shuffle(freeCells);
		if (wipeFirst) {
			if (coords != null && coords.length > 0) {
				int[][] temp = new int[coords.length * compensateLength][2];
				int cnt = 0;
				for (int count = 0; count < coords.length; count++) {
					for (int count2 = 0; count2 < compensate.length; count2++) {
						temp[cnt][0] = coords[count][0] + compensate[count2][0];
						temp[cnt][1] = coords[count][1] + compensate[count2][1];
						cnt++;
					}
				}
				// Free cells inside the widened pattern come first, then the remaining shuffled
				// free cells until the list holds ballCount.
				for (int count = 0; count < temp.length; count++) {
					for (BoardCell cell : freeCells)
						if (cell.getRow() == temp[count][0] && cell.getCol() == temp[count][1]) {
							cellList.add(cell);
							break;
						}
				}
				for (BoardCell cell : freeCells) {
					if (!cellList.contains(cell)) {
						if (cellList.size() == ballCount)
							break;
						cellList.add(cell);
					}
				}
			} else
				for (int count = 0; count < ballCount; count++)
					cellList.add(freeCells.get(count));
		} else {
			for (int count = 0; count < ballCount; count++) {
				cellList.add(freeCells.get(count));
			}
		}
		cellList = assignBalls(cellList, type, colorToSpawn, stage);
		return cellList;
	}

	/**
	 * Picks and fills cells; with wipeFirst it clears and picks again as long as the picked cells
	 * form a same-color square.
	 */
	public List<BoardCell> dropBalls(int count, String type, int[][] coords, String colorToSpawn, boolean wipeFirst, int stage) {
		int cnt = 0;
		List<BoardCell> cellList = pickBalls(count, cells, coords, type, colorToSpawn, wipeFirst, stage);
		if (wipeFirst) {
			boolean done = false;
			while (!done) {
				if (findSquare(cellList)) {
					for (BoardCell cell : cellList)
						cell.setBall(null);
					cellList = pickBalls(count, cells, coords, type, colorToSpawn, wipeFirst, stage);
				} else
					done = true;
			}
		}
		// pickBalls picked these cells out of this.cells, so their balls are already set; the loop
		// writes each ball to the grid cell with the same column and row and stops once every
		// picked cell was matched.
		for (int count2 = 0; count2 < cells.size(); count2++) {
			for (int count3 = 0; count3 < cellList.size(); count3++) {
				if (cells.get(count2).getCol() == cellList.get(count3).getCol() && cells.get(count2).getRow() == cellList.get(count3).getRow()) {
					cells.get(count2).setBall(cellList.get(count3).getBall());
					cnt++;
					break;
				}
			}
			if (cnt == cellList.size())
				break;
		}
		return cellList;
	}

	/**
	 * With no color given, the shuffled palette for the type is used, and an unknown type returns
	 * null. A given color is honored only if the stage allows it: stage 3 allows red, violet and
	 * green, stage 4 adds pink, and stage 5 adds orange. Otherwise the texture list stays empty and
	 * no ball is placed.
	 */
	public List<BoardCell> assignBalls(List<BoardCell> cells, String type, String colorToSpawn, int stage) {
		List<TextureRegion> textures = new ArrayList<TextureRegion>();
		if (colorToSpawn == null) {
			if (type == this.fullBallType) {
				Collections.shuffle(ballTextures);
				return assignTextures(cells, type, ballTextures);
			} else if (type == smallBallType) {
				Collections.shuffle(smallBallTextures);
				return assignTextures(cells, type, smallBallTextures);
			}
		} else {// toSpawn not null
			if (stage == 3) {
				if (colorToSpawn.equals(redColor))
					textures.add(redBall);
				else if (colorToSpawn.equals(violetColor))
					textures.add(violetBall);
				else if (colorToSpawn.equals(greenColor))
					textures.add(greenBall);
			} else if (stage == 4) {
				if (colorToSpawn.equals(redColor))
					textures.add(redBall);
				else if (colorToSpawn.equals(violetColor))
					textures.add(violetBall);
				else if (colorToSpawn.equals(greenColor))
					textures.add(greenBall);
				else if (colorToSpawn.equals(pinkColor))
					textures.add(pinkBall);
			} else if (stage == 5) {
				if (colorToSpawn.equals(redColor))
					textures.add(redBall);
				else if (colorToSpawn.equals(violetColor))
					textures.add(violetBall);
				else if (colorToSpawn.equals(greenColor))
					textures.add(greenBall);
				else if (colorToSpawn.equals(pinkColor))
					textures.add(pinkBall);
				else if (colorToSpawn.equals(orangeColor))
					textures.add(orangeBall);
			}
			return assignTextures(cells, type, textures);
		}
		return null;
	}

	/**
	 * Duplicate names are removed first and unknown keys skipped. Then missing colors are added in
	 * the order red, orange, green, pink, violet until count is reached. Example: names red and
	 * green with count 4 gives red, green, orange, pink. The HashSet may not keep the names'
	 * order.
	 */
	public void fillTextures(int count) {
		ballTextures.clear();
		smallBallTextures.clear();
		List<String> strings = Arrays.asList(colorNames);
		Set<String> set = new HashSet<String>(strings);
		String[] result = new String[set.size()];
		result = set.toArray(result);
		// The first six names fill goalColorTextures. An unknown name leaves a null there.
		for (int count2 = 0; count2 < goalColorTextures.length; count2++)
			goalColorTextures[count2] = textureForColor(colorNames[count2]);
		for (int count3 = 0; count3 < result.length; count3++) {
			if (result[count3].equals(redKey)) {
				ballTextures.add(redBall);
				smallBallTextures.add(redBallSmall);
			} else if (result[count3].equals(violetKey)) {
				ballTextures.add(violetBall);
				smallBallTextures.add(violetBallSmall);
			} else if (result[count3].equals(greenKey)) {
				ballTextures.add(greenBall);
				smallBallTextures.add(greenBallSmall);
			} else if (result[count3].equals(pinkKey)) {
				ballTextures.add(pinkBall);
				smallBallTextures.add(pinkBallSmall);
			} else if (result[count3].equals(orangeKey)) {
				ballTextures.add(orangeBall);
				smallBallTextures.add(orangeBallSmall);
			}
		}
		while (ballTextures.size() < count) {
			if (!containsTexture(ballTextures, redBall)) {
				ballTextures.add(redBall);
				smallBallTextures.add(redBallSmall);
			} else if (!containsTexture(ballTextures, orangeBall)) {
				ballTextures.add(orangeBall);
				smallBallTextures.add(orangeBallSmall);
			} else if (!containsTexture(ballTextures, greenBall)) {
				ballTextures.add(greenBall);
				smallBallTextures.add(greenBallSmall);
			} else if (!containsTexture(ballTextures, pinkBall)) {
				ballTextures.add(pinkBall);
				smallBallTextures.add(pinkBallSmall);
			} else if (!containsTexture(ballTextures, violetBall)) {
				ballTextures.add(violetBall);
				smallBallTextures.add(violetBallSmall);
			}
		}
	}

	/**
	 * Smokes draw before balls, so balls appear over them; while a shot moves, board.render is
	 * skipped and the shot ball is drawn with the full-ball offset of 6.
	 */
	public void draw(SpriteBatch batch) {
		if (active && introDone) {
			if (smokeActive && !smokeFinished) {
				smokeActions.update(Gdx.graphics.getDeltaTime());
				for (Sprite sprite : smokes)
					if (sprite != null)
						sprite.draw(batch);
			}
			drawBalls(batch);
			if (moving) {
				updateTurn();
				drawBall(batch, shooter.getTexture(), moveY + 6, moveX + 6);
			} else
				board.render(batch);
		} else if (active) {
			// On the first intro frame the sprites are built and their tweens started, then both
			// branches advance and draw them the same way.
			if (!initialized) {
				createBallSprites();
				ballActions.update(Gdx.graphics.getDeltaTime());
				for (Sprite sprite : introSprites) {
					sprite.draw(batch);
				}
			} else {
				ballActions.update(Gdx.graphics.getDeltaTime());
				for (Sprite sprite : introSprites) {
					sprite.draw(batch);
				}
			}
		}
	}

	/**
	 * Lifts the ball off the grid cell matching the path's first entry and aims at the second, so
	 * the path needs at least two cells.
	 */
	public void startMove(Ball shooter, Ball pendingBall, List<BoardCell> cells) {
		this.shooter = shooter;
		this.pendingBall = pendingBall;
		this.path = cells;
		for (int count = 0; count < this.cells.size(); count++) {
			if (this.cells.get(count).getCol() == cells.get(0).getCol() && this.cells.get(count).getRow() == cells.get(0).getRow()) {
				this.cells.get(count).setBall(null);
				break;
			}
		}
		pathIndex = 0;
		startX = cells.get(pathIndex).getX();
		startY = cells.get(pathIndex).getY();
		pathIndex++;
		endX = cells.get(pathIndex).getX();
		endY = cells.get(pathIndex).getY();
		moveX = startX;
		moveY = startY;
		moving = true;
		idle = false;
		// With idle false this call moves along the flags still set from the last shot, before
		// updateDirection sets the flags for this one.
		updateTurn();
		updateDirection(moveX, moveY, endX, endY);
	}

	public void setTargetPosition(float x, float y) {
		board.setTargetPosition(x, y);
	}

	public void setSkin(String skin) {
		this.skin = skin;
		board.setWallLayerType(skin);
	}

	public void setObstacles(List<Tile> obstacles) {
		this.obstacles = obstacles;
	}

	public void setBoardFull(boolean b) {
		this.boardFull = b;
	}

	public void setColorNames(String[] names) {
		this.colorNames = names;
	}

	public void setBlockedCells(int[][] shape) {
		this.blockedCells = shape;
	}

	public boolean isHitSpecial() {
		return hitSpecial;
	}

	/**
	 * toolKey is compared by reference against the key fields; an unmatched key sends a null tool.
	 * The board bounds are the first and last cell, as in updateTurn.
	 */
	public boolean useTool(int x, int y, String toolKey, Ball ball) {
		board.setEnabled(true);
		Ball b;
		if (toolKey == hammerKey)
			b = new Ball(hammer, fullBallType);
		else if (toolKey == arrowKey)
			b = new Ball(doubleArrow, fullBallType);
		else if (toolKey == magicWandKey)
			b = new Ball(magicWand, fullBallType);
		else if (toolKey == destroy50Key)
			b = new Ball(destroy50BigTexture, fullBallType);
		else
			b = null;
		return board.activateTool(x, y, b, ball, cells, cells.get(0).getX(), cells.get(0).getY(), cells.get(cells.size() - 1).getX(), cells.get(cells.size() - 1).getY());
	}

	/**
	 * Counts full-type balls not under a blocking obstacle; small balls do not count toward
	 * checkFull.
	 */
	public int countActiveBalls() {
		int count = 0;
		for (BoardCell cell : cells)
			if (cell.getBall() != null)
				if (!hasObstacle(cell.getRow(), cell.getCol()))
					if (cell.getBall().getType() == fullBallType)
						count++;
		return count;
	}

	public void reduceShots(int count) {
		shotsFired -= count;
	}

	public void setBoardSize(int width, int height) {
		board.setBoardSize(width, height);
	}

	public void setWallsCleared(boolean enabled) {
		board.setWallsCleared(enabled);
	}

	public void setPattern(int[][] pattern) {
		this.pattern = pattern;
		board.setZones(pattern);
	}

	public boolean isIdle() {
		return idle;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setDropDelay(int count) {
		this.dropDelay = count;
	}

	/**
	 * The sprite and smoke arrays keep their old sizes until resetSprites runs.
	 */
	public void setBallCounts(int slots, int cols) {
		this.startBallCount = slots;
		this.ballsPerTurn = cols;
	}

	public boolean isBoardFull() {
		return this.boardFull;
	}

	/**
	 * Also sets the static introDone, so passing true skips the intro for every instance.
	 */
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
		introDone = initialized;
	}

	public int getScore() {
		return this.board.getScore();
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
		this.board.setSoundEnabled(enabled);
	}

	public void resetScore() {
		this.board.resetScore();
	}

	/**
	 * Match and tool counters below are read from the board; resetMatchCounters clears them there.
	 */
	public int getPlainMatches() {
		return this.board.getPlainMatches();
	}

	public int getHammerHits() {
		return this.board.getHammerHits();
	}

	public int getZonesCompleted() {
		return this.board.getZonesCompleted();
	}

	public int getClearedWallCount() {
		return this.board.getClearedWallCount();
	}

	public boolean areWallsCleared() {
		return this.board.areWallsCleared();
	}

	public int getArrowHits() {
		return this.board.getArrowHits();
	}

	public int getWandHits() {
		return this.board.getWandHits();
	}

	public void resetMatchCounters() {
		this.board.resetCounters();
	}

	public void clearClaimedPoints() {
		this.board.clearClaimedPoints();
	}

	public int getShotsFired() {
		return shotsFired;
	}

	public int getTurnCount() {
		return turnCount;
	}

	public void resetCounters() {
		this.shotsFired = 0;
		this.turnCount = 0;
	}

	public void setColorTextures() {
		board.setGoalColorTextures(goalColorTextures);
	}

	/**
	 * Reallocates both arrays from the current startBallCount and ballsPerTurn, for example after
	 * setBallCounts.
	 */
	public void resetSprites() {
		this.introSprites = new Sprite[startBallCount];
		this.smokes = new Sprite[ballsPerTurn];
	}

	/**
	 * Stops tweens, clears all shared flags, disposes the renderer and board, and nulls the cell
	 * and path lists; later calls that use cells, board or path will fail. System.gc only requests
	 * a collection.
	 */
	public void release() {
		this.moving = false;
		this.active = false;
		this.roundOver = false;
		clearActions(smokeActions);
		clearActions(this.ballActions);
		initialized = false;
		introDone = false;
		smokeFinished = false;
		smokeActive = false;
		if (renderer != null) {
			renderer.dispose();
			renderer = null;
		}
		if (board != null) {
			board.dispose();
			board = null;
		}
		speed = null;
		cells.clear();
		cells = null;
		path.clear();
		path = null;
		System.gc();
	}

	/**
	 * Needs a live board; it is true only when no shot is in flight and the board reports no
	 * cleared cells.
	 */
	public boolean isBoardClear() {
		return idle && this.board.hasNoClearedCells();
	}

	/**
	 * Stops updateTurn calls from draw without setting idle or running the round-end bookkeeping.
	 */
	public void stopTurn() {
		this.moving = false;
	}

	public boolean isIntroDone() {
		return introDone;
	}

	public boolean[] getZoneCompleted() {
		return this.board.getZoneCompleted();
	}

	/**
	 * Forwards the board's claimed points; clearClaimedPoints empties them there.
	 */
	public List<GridPoint2> getClaimedPoints() {
		return this.board.getClaimedPoints();
	}
}
