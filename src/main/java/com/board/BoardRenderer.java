/*
 * Draws one level of a grid puzzle board with libGDX: a background that fades in, stacked cover
 * tiles and walls drawn by their remaining layer count, break effects, a path highlight and a
 * selection marker. The constructor loads atlas regions and lays out a fixed 11-row by 9-column
 * screen grid in baseY and baseX. It then calls load, which copies the level's rows and columns
 * out of that grid into rowY and colX by model name and builds the cell and tile lists. Each
 * frame, draw renders everything and advances two TweenManagers, one for the background fade and
 * one for break effects. onTouch turns a tap into selectedX and selectedY, and updatePath compares
 * a growing path with the previous one to start break effects and peel a layer from tiles; the
 * static breaking flag it sets is cleared by a tween callback or by load and is shared by every
 * instance.
 */
package com.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector3;
import com.dravorio.board.BoardCell;
import com.dravorio.tween.SpriteAccessor;
import java.util.ArrayList;
import java.util.List;

public class BoardRenderer {
	/**
	 * Cover tiles for the current level, rebuilt by load from 2x2 blocks; updatePath calls
	 * breakLayer on them and drawCellLayers picks a sprite from each one's layer count.
	 */
	private List<Tile> tiles = new ArrayList<Tile>();
	/**
	 * backgroundGroup runs the background fade and breakGroup the break effects; draw is the only
	 * place either is updated, so their tweens make no progress while the renderer is hidden, and
	 * disposeGroups kills both.
	 */
	private TweenManager backgroundGroup = new TweenManager(), breakGroup = new TweenManager();
	/**
	 * Static, so one flag serves every BoardRenderer; while it is true, draw updates breakGroup
	 * and draws the break sprites.
	 */
	private static boolean breaking;
	/**
	 * selectedX and selectedY index colX and rowY; columns and rows are the level size from
	 * setSize; coverStrength, taken from the constructor's tileType, is passed to every Tile that
	 * load creates; levelIndex is only stored.
	 */
	private int selectedX = 0, selectedY = 0, columns = 0, rows = 0, coverStrength, levelIndex;
	private List<BoardCell> cells = new ArrayList<BoardCell>();
	/**
	 * baseX (9 entries) and baseY (11) hold the full screen grid filled by layout(11, 9); colX and
	 * rowY are the level's own columns and rows, null until allocate sizes them and setupModel
	 * copies base entries into them.
	 */
	float[] baseX = new float[9], rowY,  colX, baseY = new float[11];
	/**
	 * Vertical spacing in pixels between rows; layout chooses the horizontal spacing separately.
	 */
	float gap = 5;
	/**
	 * Expands a top-left coordinate into the four cells of a 2x2 block: a block at (2, 3) yields
	 * tiles at (2, 3), (2, 4), (3, 3) and (3, 4).
	 */
	private int[][] neighborOffsets = { { 0, 0 },{ 0, 1 }, { 1, 0 }, { 1, 1 } };
	/**
	 * Path marks written by setPath; drawPath draws the path sprite only where an entry equals 1.
	 */
	private int[][] pathMap;
	/**
	 * Cells added to the path by the latest updatePath that grew it; entry i matches
	 * breakSprites[i].
	 */
	private List<GridPoint2> breakCells = new ArrayList<GridPoint2>();
	/**
	 * One effect sprite per breakCells entry, left null when no region matches the cell's layer
	 * count and material; draw skips null entries.
	 */
	private Sprite[] breakSprites;
	/**
	 * A single Sprite per layer count is repositioned and drawn for each tile or wall in turn, so
	 * these hold no per-tile state.
	 */
	private Sprite cellLayer1, cellLayer2, cellLayer3, wallLayer1, wallLayer2, wallLayer3, background;
	/**
	 * cellSprite's region size drives the layout, hit testing and bounds; selectedSprite marks the
	 * selection and pathSprite the path.
	 */
	private TextureRegion cellSprite, selectedSprite, pathSprite;
	/**
	 * All three start false, so nothing is drawn until setVisible(true) and no sound plays until
	 * setSoundEnabled(true).
	 */
	private boolean visible, selectionVisible, soundEnabled;
	/**
	 * The caller's list is stored as given, not copied, so changes made through getWalls show up
	 * in drawWallLayers and hasWalls.
	 */
	private List<Tile> walls;
	/**
	 * material chooses the cell layer sprites, break sprites and break sound; wallMaterial chooses
	 * the wall layer sprites.
	 */
	private String material, wallMaterial;
	/**
	 * The path as of the last updatePath that grew it; load clears it so a new level's first path
	 * counts as entirely new.
	 */
	private List<GridPoint2> lastPath = new ArrayList<GridPoint2>();
	/**
	 * textureName names the background image and selects the layout in setupModel. material and
	 * wallMaterial are compared with these constants using == in most places, which in Java
	 * compares references, so a match needs the same interned string, as a literal with the same
	 * text gives.
	 */
	private String textureName, glassMaterial = "Glass", woodMaterial = "Wood", stoneMaterial = "Stone", marbleMaterial = "Marble";
	/**
	 * setupModel compares textureName with equals against model1Name through model33Name only;
	 * since these are public and mutable, reassigning one changes which textureName selects that
	 * layout.
	 */
	public String model1Name = "model1"; public String model2Name = "model2"; public String model3Name = "model3"; public String model4Name = "model4"; public String model5Name = "model5"; public String model6Name = "model6"; public String model7Name = "model7"; public String model8Name = "model8"; public String model9Name = "model9"; public String model10Name = "model10"; public String model11Name = "model11"; public String model12Name = "model12"; public String model13Name = "model13"; public String model14Name = "model14"; public String model15Name = "model15"; public String model16Name = "model16"; public String model17Name = "model17"; public String model18Name = "model18"; public String model19Name = "model19"; public String model20Name = "model20"; public String model21Name = "model21"; public String model22Name = "model22"; public String model23Name = "model23"; public String model24Name = "model24"; public String model25Name = "model25"; public String model26Name = "model26"; public String model27Name = "model27"; public String model28Name = "model28"; public String model29Name = "model29"; public String model30Name = "model30"; public String model31Name = "model31"; public String model32Name = "model32"; public String model33Name = "model33"; public String model34Name = "model34"; public String model35Name = "model35"; public String model36Name = "model36"; public String model37Name = "model37"; public String model38Name = "model38"; public String model39Name = "model39"; public String model40Name = "model40"; public String model41Name = "model41"; public String model42Name = "model42"; public String model43Name = "model43"; public String model44Name = "model44"; public String model45Name = "model45"; public String model46Name = "model46"; public String model47Name = "model47"; public String model48Name = "model48"; public String model49Name = "model49"; public String model50Name = "model50"; public String model51Name = "model51";public String model52Name = "model52"; public String model53Name = "model53"; public String model54Name = "model54"; public String model55Name = "model55"; public String model56Name = "model56"; public String model57Name = "model57"; public String model58Name = "model58"; public String model59Name = "model59"; public String model60Name = "model60"; public String model61Name = "model61"; public String model62Name = "model62"; public String model63Name = "model63"; public String model64Name = "model64"; public String model65Name = "model65"; public String model66Name = "model66"; public String model67Name = "model67"; public String model68Name = "model68"; public String model69Name = "model69"; public String model70Name = "model70"; public String model71Name = "model71"; public String model72Name = "model72"; public String model73Name = "model73"; public String model74Name = "model74"; public String model75Name = "model75"; public String model76Name = "model76"; public String model77Name = "model77"; public String model78Name = "model78"; public String model79Name = "model79"; public String model80Name = "model80"; public String model81Name = "model81"; public String model82Name = "model82"; public String model83Name = "model83"; public String model84Name = "model84"; public String model85Name = "model85"; public String model86Name = "model86"; public String model87Name = "model87"; public String model88Name = "model88"; public String model89Name = "model89"; public String model90Name = "model90"; public String model91Name = "model91"; public String model92Name = "model92"; public String model93Name = "model93"; public String model94Name = "model94"; public String model95Name = "model95"; public String model96Name = "model96"; public String model97Name = "model97"; public String model98Name = "model98"; public String model99Name = "model99"; public String model100Name = "model100"; public String model101Name = "model101"; public String model102Name = "model102"; public String model103Name = "model103"; public String model104Name = "model104"; public String model105Name = "model105"; public String model106Name = "model106"; public String model107Name = "model107"; public String model108Name = "model108"; public String model109Name = "model109"; public String model110Name = "model110"; public String model111Name = "model111"; public String model112Name = "model112"; public String model113Name = "model113"; public String model114Name = "model114"; public String model115Name = "model115"; public String model116Name = "model116"; public String model117Name = "model117"; public String model118Name = "model118"; public String model119Name = "model119"; public String model120Name = "model120"; public String model121Name = "model121"; public String model122Name = "model122"; public String model123Name = "model123"; public String model124Name = "model124"; public String model125Name = "model125"; public String model126Name = "model126"; public String model127Name = "model127"; public String model128Name = "model128"; public String model129Name = "model129"; public String model130Name = "model130"; public String model131Name = "model131"; public String model132Name = "model132"; public String model133Name = "model133"; public String model134Name = "model134"; public String model135Name = "model135"; public String model136Name = "model136"; public String model137Name = "model137"; public String model138Name = "model138"; public String model139Name = "model139"; public String model140Name = "model140"; public String model141Name = "model141"; public String model142Name = "model142"; public String model143Name = "model143"; public String model144Name = "model144"; public String model145Name = "model145"; public String model146Name = "model146"; public String model147Name = "model147"; public String model148Name = "model148"; public String model149Name = "model149"; public String model150Name = "model150";
	/**
	 * Pairs of {column, row} that buildCells leaves out of cells.
	 */
	private int[][] blockedCells;
	/**
	 * Size of the list last given to setPath; draw skips drawPath while it is zero.
	 */
	private int pathLength;
	/**
	 * Taken from indices 6 and 7 of the constructor's sounds array.
	 */
	private Sound stoneSound, glassSound;
	/**
	 * Source of every region; kept because updatePath creates break sprites from it long after
	 * construction.
	 */
	private TextureAtlas atlas;
	// Clears the breaking flag once a break animation completes
	private static TweenCallback breakDoneListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {	
			// COMPLETE is the event type registered on the break sequence in startBreak. Other event
			// types leave the flag alone.
			if (type == TweenCallback.COMPLETE) {
				breaking = false;
			}
		}
	};

	/**
	 * When true, loadBackground reads the image with the "_aspect2" suffix instead of the plain
	 * name.
	 */
	private boolean useAspectTexture;
	/**
	 * Screen size in pixels that layout uses to center the grid.
	 */
	public int width, height;
	/**
	 * Call order matters: loadSprites reads material, wallMaterial and atlas, so the fields are
	 * set first; layout needs cellSprite's size, so it follows loadSprites; load's setupModel
	 * copies from baseX and baseY, so it follows layout. wallMaterial must be non-null because
	 * loadSprites calls equals on it.
	 */
	public BoardRenderer(int width, int height, int columns, int rows, int targetIndex, int[][] blockedCells, TextureAtlas atlas, int[][] tileCells, Sound[] sounds, int tileType, String material, String textureName, List<Tile> walls, String wallMaterial, boolean useAspectTexture) {
		this.useAspectTexture = useAspectTexture;
		this.width = width;
		this.height = height;
		this.material = material;
		this.wallMaterial = wallMaterial;
		this.coverStrength = tileType;
		this.walls = walls;
		this.atlas = atlas;
		this.blockedCells = blockedCells;
		// The sounds array needs at least 8 entries; a shorter one throws
		// ArrayIndexOutOfBoundsException here.
		glassSound = sounds[6];
		stoneSound = sounds[7];
		this.textureName = textureName;
		loadSprites();
		// Eleven rows and nine columns exactly fill baseY and baseX.
		layout(11, 9);
		load(columns, rows, targetIndex, blockedCells, tileCells, material, textureName, walls, wallMaterial);
		// The registration is a static call, so it covers every Sprite animated by Tween.to; no
		// tween is created before draw or updatePath runs, so registering after load is early
		// enough.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
	}

	/**
	 * Stores the target index of the loaded level
	 * @param levelIndex the target index
	 */
	public void setLevelIndex(int targetIndex) {
		this.levelIndex = targetIndex;
	}
	
	/**
	 * setPath passes a cell's getRow() as x and getCol() as y, the same order drawPath uses when
	 * reading pathMap, so writes and reads agree; both indices must lie within the array setPath
	 * last allocated.
	 */
	private void setPathValue(int value, int x, int y) {
		pathMap[x][y] = value;
	}
	
	/**
	 * Resets an action group
	 * @param actionGroup to reset
	 */
	private void resetGroup(TweenManager actionGroup) {
		// A null manager is ignored; killAll drops every tween it holds, running or pending.
		if (actionGroup != null) actionGroup.killAll();
	}
	
	/**
	 * Draws the sprite with batch at the given (x, y) 
	 * @param batch used to draw the sprite
	 * @param sprite to draw with batch
	 * @param y the y position of the sprite
	 * @param x the x position of the sprite
	 */
	private void drawSprite(SpriteBatch batch, TextureRegion sprite, float y, float x) {
		// Parameters arrive as (y, x) but SpriteBatch.draw takes x first, so callers pass the row
		// position before the column position.
		batch.draw(sprite, x, y);
	}
	
	/**
	 * Plays the breaking sound if sound is enabled, and the material is either glass or stone
	 * @param material the block's material
	 */
	private void playBreakSound(String material) {
		// Only the glass and stone constants produce a sound; updatePath passes the cell material,
		// so wood or any other value plays nothing.
		if (soundEnabled) {
			if (material == glassMaterial) {
				glassSound.play();	
			} else {
				if (material == stoneMaterial) stoneSound.play();
			}
		}
	}
	
	/**
	 * Computes the base cell positions relative to the width and height of the screen
	 * @param rowCount the number of rows
	 * @param columnCount the number of columns
	 */
	private void layout(int rowCount, int columnCount) {
		float padding = 2f;
		// Worked example with width 480 and a 48-pixel cell over 9 columns: 480 - 432 - 16 = 32,
		// halved is 16, so spaceX = 2 - 16 = -14, which is negative and selects the fallback
		// below.
		float spaceX = padding - (width - (cellSprite.getRegionWidth() * columnCount) - (padding*(columnCount-1)))/2;
		// Centers 11 rows vertically, then shifts down 79 pixels: with height 800, cell height 48
		// and gap 5, (800 - 528 - 50) / 2 - 79 = 32.
		float BASE_Y = (height -(cellSprite.getRegionHeight() * rowCount)  - (gap * (rowCount-1)))/2  - 79;
		float spaceBetweenX = padding;
		// The fallback lays out nine columns with 6 pixels between them whatever columnCount is;
		// in the example above, (480 - 432 - 48) / 2 = 0, so the first column starts at the
		// screen's left edge.
		if (spaceX < 0) {
			spaceBetweenX = 6;
			spaceX = (width - (cellSprite.getRegionWidth() * 9) - (spaceBetweenX*8))/2;
		} 
		// Columns are spaced by one cell width plus spaceBetweenX; with a 48-pixel cell and the
		// 6-pixel fallback they start at 0, 54, 108 and so on.
		baseX[0] = spaceX;
		baseX[1] = baseX[0] + spaceBetweenX + cellSprite.getRegionWidth();
		baseY[0] = BASE_Y;
		// columnCount may not exceed 9 and rowCount may not exceed 11, the sizes of baseX and
		// baseY.
		for (int i = 2;  i < columnCount; i++) {
			baseX[i] = baseX[i-1] + spaceBetweenX + cellSprite.getRegionWidth();
		}
		for (int i = 1;  i < rowCount; i++) {
			// Continuing the example, rows start at 32, 85, 138 and so on up to baseY[10] = 562.
			baseY[i] = baseY[i-1] + gap + cellSprite.getRegionHeight();
		}
	}
	
	/**
	 * Draws the cell layer sprite of each tile
	 * @param batch used for drawing each layer
	 */
	private void drawCellLayers(SpriteBatch batch) {
		// Draws tiles in list order at their column and row positions; a layer count of 0, or one
		// outside 1 to 3, draws nothing, and each tile's column and row must be valid indices into
		// colX and rowY.
		for (int i = 0; i < tiles.size(); i++) {
			if (tiles.get(i).getLayers() > 0) {
				if (tiles.get(i).getLayers() == 3) {
					cellLayer3.setPosition(colX[tiles.get(i).getColumn()], rowY[tiles.get(i).getRow()]);
					cellLayer3.draw(batch);
				} else if (tiles.get(i).getLayers() == 2) {
					cellLayer2.setPosition(colX[tiles.get(i).getColumn()], rowY[tiles.get(i).getRow()]);
					cellLayer2.draw(batch);
				} else if(tiles.get(i).getLayers() == 1) {
					cellLayer1.setPosition(colX[tiles.get(i).getColumn()], rowY[tiles.get(i).getRow()]);
					cellLayer1.draw(batch);
				}
			}
		}
	}
	
	private void allocate(int columns, int rows) {
		// Fresh arrays mean every position starts at 0 and any path marks from the previous level
		// are gone.
		colX = new float[columns];
		rowY = new float[rows];
		pathMap = new int[columns][rows];
	}
	
	/**
	 * Draws the wall layer sprite of each wall
	 * @param batch used for drawing each layer
	 */
	private void drawWallLayers(SpriteBatch batch) {
		// Works as drawCellLayers does, but over the caller's wall list with the wall sprites.
		for (int i = 0; i < walls.size(); i++) {
			if (walls.get(i).getLayers() > 0) {
				if (walls.get(i).getLayers() == 3) {
					wallLayer3.setPosition(colX[walls.get(i).getColumn()], rowY[walls.get(i).getRow()]);
					wallLayer3.draw(batch);
				} else if (walls.get(i).getLayers() == 2) {
					wallLayer2.setPosition(colX[walls.get(i).getColumn()], rowY[walls.get(i).getRow()]);
					wallLayer2.draw(batch);
				} else if(walls.get(i).getLayers() == 1) {
					wallLayer1.setPosition(colX[walls.get(i).getColumn()], rowY[walls.get(i).getRow()]);
					wallLayer1.draw(batch);
				}
			}
		}
	}
	/**
	 * Returns the layer count of the tile at the col x and index y
	 * @param x index of column in board
	 * @param y index of row in board
	 * @return -1 if there is no tile at (x, y), otherwise the number of layers on the tile at (x, y)
	 */
	private int layersAt(int x, int y) {
		// Linear search that returns the first tile at (x, y), so a duplicate tile at the same
		// cell is never reached; updatePath treats -1 and 0 alike by choosing no sprite.
		for (Tile tile : tiles) {
			if (x == tile.getColumn() && y == tile.getRow()) return tile.getLayers();
		}
		return -1;
	}

	
	/**
	 * Starts the effect for breakSprites[index], which updatePath has already positioned; index
	 * must be below breakSprites.length.
	 */
	private void startBreak(int index) {
		// Add a short delay followed by two parallel tweens on the breaking sprite. The listener
		// clears the breaking flag once the sequence has completed.
		breakSprites[index].setScale(0.72f);
		breakSprites[index].setAlpha(1f);
		Timeline scaleAction = Timeline.createSequence().pushPause(0.1f).beginParallel()
				.push(Tween.to(breakSprites[index], 4, 0.75f).target(1.75f, 1.75f).ease(Quint.OUT))
				.push(Tween.to(breakSprites[index], 8, 0.5f).target(0.9f).ease(Linear.INOUT))
				.end().setCallback(breakDoneListener).setCallbackTriggers(TweenCallback.COMPLETE);
				
		// Start the action on our group so we can reset it later
		scaleAction.start(breakGroup);
		
	}
	
	/**
	 * Draws the path sprite on every cell marked in the path map
	 * @param batch used to draw the path sprites
	 */
	private void drawPath(SpriteBatch batch) {
		// Walks cells rather than pathMap, so blocked cells, which are absent from cells, never
		// show the path sprite; positions come from each cell's X and Y set in buildCells.
		for(BoardCell cell: cells) {
			// Only entries equal to 1 draw, so setPath with any other value shows nothing even
			// though pathLength is positive.
			if (pathMap[cell.getRow()][cell.getCol()] == 1) {
				drawSprite(batch, pathSprite, cell.getY(), cell.getX());
			}
		}
	}
	
	/**
	 * Loads the board renderer's background
	 */
	private void loadBackground() {
		// Called lazily by draw whenever background is null, which is the case after every load;
		// each call creates a new Texture that a later load or dispose frees. The file is
		// data/<textureName>.png, or data/<textureName>_aspect2.png when useAspectTexture is set.
		if (useAspectTexture) {
			background = new Sprite(new Texture(Gdx.files.internal("data/"+textureName+"_aspect2.png")));
		} else {
			background = new Sprite(new Texture(Gdx.files.internal("data/"+textureName+".png")));
		}
		// Linear filtering in both directions smooths the texture whenever it is sampled at a size
		// other than its own.
		background.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Starts the fade right after creation, so each newly loaded level's background fades in
		// from transparent.
		startBackground();
	}

	/**
	 * Constructs a list of the board cells ready for rendering
	 */
	private void buildCells() {
		// Cells are built column by column with rows as the inner loop: 2 columns, 2 rows and
		// blockedCells {{1, 0}} give cells (0,0), (0,1) and (1,1). blockedCells must be non-null
		// because its length is read, and colX and rowY must already hold the model positions.
		cells.clear();
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				boolean blocked = false;
				if (blockedCells.length > 0) {
					// Each candidate scans the whole blocked list, so a repeated pair does no
					// harm, and the cost grows with columns times rows times blocked pairs.
					for (int[] cellArray : blockedCells) {
						if (i == cellArray[0] && j == cellArray[1]) {
							blocked = true;
						}
					}
				}
				if (!blocked) {
					BoardCell cell =  new BoardCell(i, j);
					cell.setX(colX[i]);
					cell.setY(rowY[j]);
					cells.add(cell);
				}
			}
		}
	}

	/**
	 * Loads the cell sprites
	 */
	private void loadSprites() {
		// Glass or wood selects the cell sprites; any other material keeps whatever sprites a
		// previous call set, which are null on the first call.
		if (material == glassMaterial) {
			cellLayer3 = new Sprite(atlas.findRegion("glasscelllayer3"));
			cellLayer2 = new Sprite(atlas.findRegion("glasscelllayer2"));
			cellLayer1 = new Sprite(atlas.findRegion("glasscelllayer1"));
		} else if (material == woodMaterial) {
			cellLayer3 = new Sprite(atlas.findRegion("woodcelllayer3"));
			cellLayer2 = new Sprite(atlas.findRegion("woodcelllayer2"));
			cellLayer1 = new Sprite(atlas.findRegion("woodcelllayer1"));
		}
		// Marble or stone selects the wall sprites, with stone using the brick regions; any other
		// value keeps the previous wall sprites.
		if (wallMaterial.equals(marbleMaterial)) {
			wallLayer3 = new Sprite(atlas.findRegion("marblewalllayer3"));
			wallLayer2 = new Sprite(atlas.findRegion("marblewalllayer2"));
			wallLayer1 = new Sprite(atlas.findRegion("marblewalllayer1"));
		} else if (wallMaterial == stoneMaterial) {
			wallLayer3 = new Sprite(atlas.findRegion("brickcelllayer3"));
			wallLayer2 = new Sprite(atlas.findRegion("brickcelllayer2"));
			wallLayer1 = new Sprite(atlas.findRegion("brickcelllayer1"));
		}
		// These three regions do not depend on material, so every call gives the same ones.
		cellSprite = atlas.findRegion("cell");
		selectedSprite = atlas.findRegion("cellselected");
		pathSprite = atlas.findRegion("cellallpath");
	}

	/**
	 * Resets both action groups
	 */
	private void disposeGroups() {
		// Kills the pending background fade and any break effects; load calls this after dropping
		// the background, so the next draw starts a fresh fade.
		resetGroup(breakGroup);
		resetGroup(backgroundGroup);
	}
		/** Loads the (x, y) positions for the current model named by textureName */
		private void setupModel() {
			if (textureName.equals(model1Name)) {
				// model1 is a 5 by 5 board: (11 - 5) / 2 = 3 and (9 - 5) / 2 = 2, so rowY[i] =
				// baseY[i + 3] and colX[i] = baseX[i + 2].
				rowY[0] = baseY[3];
				rowY[1] = baseY[4];
				rowY[2] = baseY[5];
				rowY[3] = baseY[6];
				rowY[4] = baseY[7];
				colX[0] = baseX[2];
				colX[1] = baseX[3];
				colX[2] = baseX[4];
				colX[3] = baseX[5];
				colX[4] = baseX[6];
			} else if (textureName.equals(model2Name)) {
				rowY[0] = baseY[2];
				rowY[1] = baseY[3];
				rowY[2] = baseY[4];
				rowY[3] = baseY[5];
				rowY[4] = baseY[6];
				rowY[5] = baseY[7];
				rowY[6] = baseY[8];
				colX[0] = baseX[1];
				colX[1] = baseX[2];
				colX[2] = baseX[3];
				colX[3] = baseX[4];
				colX[4] = baseX[5];
				colX[5] = baseX[6];
				colX[6] = baseX[7];
			} else if (textureName.equals(model3Name)) {
				rowY[0] = baseY[2];
				rowY[1] = baseY[3];
				rowY[2] = baseY[4];
				rowY[3] = baseY[5];
				rowY[4] = baseY[6];
				rowY[5] = baseY[7];
				rowY[6] = baseY[8];
				colX[0] = baseX[1];
				colX[1] = baseX[2];
				colX[2] = baseX[3];
				colX[3] = baseX[4];
				colX[4] = baseX[5];
				colX[5] = baseX[6];
				colX[6] = baseX[7];
			} else if (textureName.equals(model4Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[1];
				colX[1] = baseX[2];
				colX[2] = baseX[3];
				colX[3] = baseX[4];
				colX[4] = baseX[5];
				colX[5] = baseX[6];
				colX[6] = baseX[7];
			} else if (textureName.equals(model5Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[1];
				colX[1] = baseX[2];
				colX[2] = baseX[3];
				colX[3] = baseX[4];
				colX[4] = baseX[5];
				colX[5] = baseX[6];
				colX[6] = baseX[7];
			} else if (textureName.equals(model6Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model7Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[1];
				colX[1] = baseX[2];
				colX[2] = baseX[3];
				colX[3] = baseX[4];
				colX[4] = baseX[5];
				colX[5] = baseX[6];
				colX[6] = baseX[7];
			} else if (textureName.equals(model8Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model9Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model10Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model11Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model12Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model13Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model14Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model15Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model16Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model17Name)) {
				rowY[0] = baseY[1];
				rowY[1] = baseY[2];
				rowY[2] = baseY[3];
				rowY[3] = baseY[4];
				rowY[4] = baseY[5];
				rowY[5] = baseY[6];
				rowY[6] = baseY[7];
				rowY[7] = baseY[8];
				rowY[8] = baseY[9];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model18Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model19Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model20Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model21Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model22Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model23Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model24Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model25Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model26Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model27Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model28Name)) { 
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model29Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model30Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model31Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model32Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			} else if (textureName.equals(model33Name)) {
				rowY[0] = baseY[0];
				rowY[1] = baseY[1];
				rowY[2] = baseY[2];
				rowY[3] = baseY[3];
				rowY[4] = baseY[4];
				rowY[5] = baseY[5];
				rowY[6] = baseY[6];
				rowY[7] = baseY[7];
				rowY[8] = baseY[8];
				rowY[9] = baseY[9];
				rowY[10] = baseY[10];
				colX[0] = baseX[0];
				colX[1] = baseX[1];
				colX[2] = baseX[2];
				colX[3] = baseX[3];
				colX[4] = baseX[4];
				colX[5] = baseX[5];
				colX[6] = baseX[6];
				colX[7] = baseX[7];
				colX[8] = baseX[8];
			}}
	/**
	 * Places the background at the first cell and starts its opacity animation
	 */
	private void startBackground() {
		// Starting at alpha 0 keeps the first frame from showing the image at full opacity before
		// the fade begins.
		background.setAlpha(0);
		// The background's lower-left corner sits on the first cell's position, so the image is
		// aligned to the board rather than to the screen.
		background.setPosition(colX[0], rowY[0]);
		// Create an action to fade in our background
		Timeline scaleAction = Timeline.createSequence().pushPause(0.1f).beginParallel().push(Tween.to(background, 8, 0.75f).target(1f).ease(Linear.INOUT)).end();	
		// backgroundGroup is only updated in draw, so the 0.1 s pause and 0.75 s fade play out
		// over visible frames.
		scaleAction.start(backgroundGroup);
	}
	
	/**
	 * Sets the selected column
	 * @param x the column index on the grid
	 */
	public void setSelectedX(int x) {
		// Not range-checked; draw indexes colX with it, so it must stay below the level's column
		// count.
		selectedX = x;
	}
	
	/**
	 * Sets the size of the level that will be played
	 * @param ColumnCount number of columns in the level
	 * @param RowCount number of rows in the level
	 */
	public void setSize(int ColumnCount, int RowCount) {
		// Stores the size only; the position arrays are resized by allocate, which load calls
		// right after.
		columns = ColumnCount;
		rows = RowCount;
	}

	/**
	 * Initializes the board renderer for a given level size
	 * @param ColumnCount the number of columns in the board renderer
	 * @param RowCount the number of rows in the board renderer
	 * @param levelIndex the level's target index
	 * @param blockedCells an array of the coordinates of blocked (non-clickable) cells
	 * @param breakMoves coordinates of the top-left cells of 2x2 tile blocks
	 * @param material the tile material type (glass or wood)
	 * @param textureName the name of the background image for the level's texture
	 * @param square	the list of wall tiles
	 * @param wallMaterial the type of wall texture (stone, marble)
	 */
	public void load(int ColumnCount, int RowCount, int targetIndex, int[][] blockedCells, int[][] breakMoves, String material, String textureName, List<Tile> square, String wallMaterial) {
		// Replaces the level in place: tiles are rebuilt, setSize and allocate size the arrays,
		// setupModel fills them, buildCells depends on those positions, loadSprites follows the
		// new materials, and the old background is freed so draw reloads it under the new
		// textureName. load must not be called after dispose, which sets cells to null.
		this.blockedCells = blockedCells;
		walls = square;
		this.material = material;
		this.wallMaterial = wallMaterial;
		this.textureName = textureName;
		tiles.clear();
		lastPath.clear();
		// Stops drawing break sprites left from the previous level; since the flag is static, this
		// also clears it for any other instance.
		breaking = false;
		// each entry adds a 2x2 block of tiles to the board
		for (int i = 0; i < breakMoves.length; i++) { 
			for (int j = 0; j < neighborOffsets.length; j++) {
				tiles.add(new Tile(breakMoves[i][0] + neighborOffsets[j][0], breakMoves[i][1] + neighborOffsets[j][1], coverStrength));
			}
		}
		setSize(ColumnCount, RowCount);
		setLevelIndex(targetIndex);
		allocate(ColumnCount, RowCount);
		setupModel();
		buildCells();
		loadSprites();
		// Frees the old texture's GPU memory before the reference is dropped, since a libGDX
		// Texture is not released by garbage collection.
		if (background != null) background.getTexture().dispose();
		background = null;
		// Kills tweens still aimed at the freed background or at the previous level's break
		// sprites.
		disposeGroups();
	}
	
	/**
	 * Draws back to front: background, cell layers, wall layers, break effects, then path and
	 * selection marker on top. The caller must have begun the batch, as SpriteBatch requires.
	 */
	public void draw(SpriteBatch batch) {
		if (visible) {
			// The background is created lazily on the first visible frame after a load, which also
			// starts its fade.
			if (background == null) loadBackground();
			// Frame time drives the fade, so it only progresses while visible.
			backgroundGroup.update(Gdx.graphics.getDeltaTime());
			background.draw(batch);
			drawCellLayers(batch);
			drawWallLayers(batch);
			if (breaking) { 
				breakGroup.update(Gdx.graphics.getDeltaTime());
				// breakCells and breakSprites are replaced together in updatePath, so their sizes
				// match.
				for (int i = 0; i < breakCells.size(); i++) {
					if (breakSprites[i] != null) {
						breakSprites[i].draw(batch);
					}
				}
			}
			if (selectionVisible) {
				// The selection marker draws even when there is no path.
				if (pathLength > 0) {
					drawPath(batch);
				}
				drawSprite(batch, selectedSprite, rowY[selectedY], colX[selectedX]);
			}
		}
	}
	
	/**
	 * The tap must be in the same coordinates as rowY and colX. A row matches a y from its own
	 * start up to the next row's start, gap included; the column search does the same on x. With
	 * rows at 32, 85 and 138 and a 48-pixel cell, y = 90 selects row 1, y = 180 selects row 2 and
	 * y = 190 selects nothing. Boundaries are inclusive, so y = 85 selects row 0, the first match.
	 */
	public void onTouch(Vector3 tap) {
		int rowHeight = 0;
		for (int i = 0; i < rowY.length; i++) {
			int nextY = i + 1;
			// The last row has no next start, so it is compared against its own start plus the
			// cell height.
			if (nextY >= rowY.length) {
				nextY = i;
				rowHeight = cellSprite.getRegionHeight();
			}
			if (tap.y >=  rowY[i] && tap.y <= rowY[nextY] + rowHeight) {
				setSelectedY(i);
				int columnWidth = 0;
				for (int j = 0; j < colX.length; j++) {
					int nextX = j + 1;
					if (nextX >= colX.length) {
						nextX = j;
						columnWidth = cellSprite.getRegionWidth();
					}
					if (tap.x >= colX[j] && tap.x <= colX[nextX] + columnWidth) {
						setSelectedX(j);
						return;
					}
				}
				// A matching row with no matching column still updates selectedY but keeps the old
				// selectedX; a tap matching no row changes nothing.
				return;
			} 
		}
	}
	
	
	/**
	 * Updates the current path and starts break animations for newly added cells
	 * @param currentPath the list of cell paths we need to update for a given move
	 */
	public void updatePath(List<GridPoint2> currentPath) {
			 // Only a longer path is processed; a path of equal or shorter length is ignored and
			 // lastPath keeps its old contents. Example: lastPath [(0,0)] and currentPath [(0,0),
			 // (1,0), (1,1)] leave (1,0) and (1,1) as new cells, each getting a break sprite and
			 // losing one tile layer.
			 if (lastPath.size() < currentPath.size()) {
				 List<GridPoint2> list2 = new ArrayList<GridPoint2>();
				 list2.addAll(currentPath);
				 List<GridPoint2> list1 = new ArrayList<GridPoint2>();
				 list1.addAll(lastPath);
				 // One sound plays per growth, however many cells were added and whether or not
				 // any sprite is made.
				 playBreakSound(material);
				 lastPath.clear();
				 lastPath.addAll(currentPath);
				 // remove relies on GridPoint2 equality by coordinates and drops one occurrence
				 // per cell of the old path, so what remains are the added cells, duplicates
				 // included.
				 for (GridPoint2 cell : list1) list2.remove(cell);
				 breakCells.clear();
				 breakCells.addAll(list2);
				 breakSprites = new Sprite[breakCells.size()];
				 for (int i = 0; i < breakSprites.length; i++) {
					 // Layers are read before breakLayer runs below, so the sprite reflects the
					 // count the tile had before this move; a cell without a tile gives -1 and no
					 // sprite.
					 int type = layersAt(breakCells.get(i).x, breakCells.get(i).y);
					 // Glass uses one break region for every layer count, while wood has one per
					 // count; any other material leaves the entry null.
					 if (material == glassMaterial) {
						 if (type == 3) {
							 breakSprites[i] = new Sprite(atlas.findRegion("glassbreak"));
						 } else if (type == 2) {
							 breakSprites[i] = new Sprite(atlas.findRegion("glassbreak"));
						 } else if (type == 1) {
							 breakSprites[i] = new Sprite(atlas.findRegion("glassbreak"));
						 }
					 } else if (material == woodMaterial)  { 
						 if (type == 3) {
							 breakSprites[i] = new Sprite(atlas.findRegion("woodbreak3"));
						 } else if (type == 2) {
							 breakSprites[i] = new Sprite(atlas.findRegion("woodbreak2"));
						 } else if (type == 1) {
							 breakSprites[i] = new Sprite(atlas.findRegion("woodbreak1"));
						 }
					 }
					 if (breakSprites[i] != null) {
						 // x indexes columns and y rows, so both must be within the level's size.
						 breakSprites[i].setPosition(colX[breakCells.get(i).x], rowY[breakCells.get(i).y]);
						 startBreak(i);
						 // Set only once a sprite exists, so a move over cells without tiles
						 // leaves draw skipping the break pass.
						 breaking = true;
					 }
				 }
				 // After the effects start, the first tile at each new cell loses a layer; cells
				 // without a tile are skipped.
				 for (GridPoint2 cell : breakCells) {
					 for (Tile tile : tiles) {
						 if (cell.x == tile.getColumn() && cell.y == tile.getRow()) {
							 tile.breakLayer(); 
							 break;
						 }
					 }
				 }
			 }
	}
	
	/**
	 * Sets the path map and path length ready for drawing
	 * @param pathCells the selected cell's path to the other cells
	 * @param value the value stored for each cell of the path
	 */
	public void setPath(List<BoardCell> pathCells, int value) {
		// Reallocating pathMap drops all earlier marks, so the map holds only this path; setPath
		// with two cells and value 1 marks exactly those two and sets pathLength to 2.
		pathLength = pathCells.size();
		pathMap = new int[columns][rows];
		for (int i = 0; i < pathCells.size(); i++) {
			setPathValue(value, pathCells.get(i).getRow(), pathCells.get(i).getCol());
		}
	}
	
	/**
	 * Sets the visibility of the board renderer
	 * @param visible show or hide renderer
	 */
	public void setVisible(boolean visible) {
		// Also gates the lazy background load and every tween update in draw.
		this.visible = visible;
	}
	
	
	/**
	 * Returns whether a wall is in the grid
	 * @return whether the grid has a wall in it 
	 */
	public boolean hasWalls() {
		// An empty list, or walls whose layer counts are all 0 or less, gives false.
		for (Tile tile : walls) {
			if (tile.getLayers() > 0) return true;
		}
		return false;
	}
	
	/**
	 * Returns whether the (x,y) is inside the cell area
	 * @param x the x-coordinate of the board
	 * @param y the y-coordinate of the board
	 * @return true if (x, y) lies within the board's cells
	 */
	public boolean contains(float x, float y) {
		// Bounding box from the first cell's lower-left corner to the last cell's far corner, gaps
		// included. With colX starting at 0 and spaced 54 apart over 9 columns and a 48-pixel
		// cell, x from 0 to 432 + 48 = 480 counts as inside. columns and rows must be at least 1.
		return (x >= colX[0] && x <= colX[columns - 1] + cellSprite.getRegionWidth() && y >= rowY[0] && y <= rowY[rows - 1] + cellSprite.getRegionHeight());
	}
	
	public float[] cellPosition(int[] coordinates) {
		// coordinates holds {column, row}; the result is the lower-left pixel position of that
		// cell.
		return new float[] { colX[coordinates[0]], rowY[coordinates[1]] };
	}
	
	public List<Tile> getWalls() {
		// Returns the stored list itself, so edits change what this renderer draws.
		return walls;
	}

	public void setSelectedY(int y) {
		// Not range-checked; draw indexes rowY with it.
		selectedY = y;
	}
	
	public void setSelectionVisible(boolean visible) {
		// Controls the path and selection marker only; the board and break effects draw
		// regardless.
		selectionVisible = visible;
	}
	
	public int getSelectedX() {
		return selectedX;
	}
	
	public void setSoundEnabled(boolean soundEnabled) {
		// When false, updatePath still runs its effects but plays no sound.
		this.soundEnabled = soundEnabled;
	}
	
	public int getSelectedY() {
		return selectedY;
	}
	
	public List<BoardCell> getCells() {
		// Returns the live list, rebuilt by each load and null after dispose.
		return cells;
	}
	
	public int getRows() {
		return rows;
	}
	
	public int getColumns() {
		return columns;
	}
	
	public void dispose() {
		// Hides the renderer, frees the background texture, drops the cell list and kills both
		// tween groups; System.gc is only a request to the JVM.
		visible = false;
		if (background != null) {
			background.getTexture().dispose();
			background = null;
		}
		if (cells != null) {
			cells.clear();
			cells = null;
		}
		disposeGroups();
		System.gc();
	}
	
	public float getTopY() {
		// Top edge of the full 11-row base grid, whatever the level's model: with baseY[10] = 562
		// and a 48-pixel cell it returns 610.
		return baseY[10] + cellSprite.getRegionHeight();
	}
	
	public float getBottomY() {
		// Bottom edge of the base grid's first row, 32 in the layout example.
		return baseY[0];
	}
}
