/*
 * Finds matches and applies tools on a grid of BoardCell objects, keeps score and goal counters,
 * and animates the results with libGDX sprites driven by Universal Tween Engine managers.
 * activateTool takes the current cells and either applies a hammer, double arrow, magic wand or
 * destroy tool, or searches for square, plus and X shapes around the moved ball. Removed cells are
 * copied to clearedCells, then zones are claimed and wall layers broken. render, called each
 * frame, draws the effect the move set up, then toys, the score counter and wall breaks. Static
 * flags set by static tween callbacks report when animations end, and every instance shares them.
 */
package com.dravorio.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.GridPoint2;
import com.board.Tile;
import com.dravorio.tween.SpriteAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PuzzleBoard {

    /**
     * These are static so the static tween callbacks below can set them, which means every
     * PuzzleBoard instance shares them. counterHidden starts true, so no counter is drawn until a
     * hammer, arrow or wand move shows it.
     */
    private static boolean toysCreated;
    private static boolean toyFlightDone;
    private static boolean burstFinished;
    private static boolean wallBreaksVisible;
    private static boolean counterHidden = true;

    /**
     * Only the COMPLETE event is handled, the trigger each tween here sets next to its callback.
     */
    private static TweenCallback onWallHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                wallBreaksVisible = false;
            }
        }
    };

    /**
     * Sets burstFinished when a burst timeline ends, and render then stops drawing burstSprites.
     * All burst timelines start in the same frame and have the same length, so the first
     * completion stands for all of them.
     */
    private static TweenCallback onBurstFinished = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                burstFinished = true;
            }
        }
    };

    /**
     * Ends the toy flight: drawToys then frees the toy textures, and resetting toysCreated lets
     * the next zone completion build a fresh toySprites array.
     */
    private static TweenCallback onToyFlightDone = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                toyFlightDone = true;
                toysCreated = false;
            }
        }
    };

    /**
     * Hides the score counter when its path timeline ends; activateTool clears counterHidden again
     * on the next hammer, arrow or wand move.
     */
    private static TweenCallback onCounterDone = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                counterHidden = true;
            }
        }
    };

    /**
     * Grid size in cells; the scan and hammer code use it to skip offsets that fall off the board.
     */
    private int boardHeight = 0, boardWidth = 0;
    private TextureAtlas atlas;
    private int screenWidth, screenHeight;
    /**
     * Each zone row holds the [row, col] of the first cell of a 2 by 2 block, as read by
     * claimZones.
     */
    private int[][] zones;
    private List<Tile> wallLayers;
    /**
     * How many separate clears each zone cell needs before it counts as used; setZones sizes
     * zoneLayerUsed from it.
     */
    private int layerCount;
    private boolean[] brokenWalls;
    private boolean[][] zoneCellUsed;   // Tracks which cells in each zone are used [zoneIndex][cellIndex]
    private boolean[][][] zoneLayerUsed; // Tracks if each layer in each cell is used [zoneIndex][cellIndex][layerIndex]
    private boolean wallsCleared;
    /**
     * The live grid handed in by activateTool. Matches and tools set balls to null on these cells
     * directly, so the caller's cells change too.
     */
    private List<BoardCell> boardCells;
    /**
     * The hammer, wand and destroy tools only gather balls whose getType() is this string.
     */
    private String baseType = "A";
    private boolean[][] seenGrid;
    private boolean enabled;
    /**
     * Set by checkQuadMatch for each of the four 2 by 2 squares around the struck cell that fully
     * match; two overlapping ones produce a hammer.
     */
    private boolean matchUpLeft, matchUpRight, matchDownRight, matchDownLeft;
    /**
     * Goal counters read through getters and zeroed by resetCounters. Each one only grows when its
     * goalColorTextures slot is null or equals the ball's region.
     */
    private int plainMatches;
    private int arrowHits;
    private int wandHits;
    private boolean[] zoneCompleted;    // Tracks completed zones
    private boolean[] zoneDone;
    private int score;
    /**
     * Points per cleared cell; every scoring path multiplies a cell count by this value.
     */
    private int pointsPerCell = 50;
    /**
     * claimZones adds a point here for each claimed zone cell, again on every later claim. Only
     * clearClaimedPoints empties the list.
     */
    private List<GridPoint2> claimedPoints = new ArrayList<>();  // To store claimed points
    private int zonesCompleted;
    private int clearedWallCount;
    /**
     * The four Done flags record which arrow arm has reached its limit; arrowActive stays true
     * until all four are set.
     */
    private boolean leftDone, rightDone, topDone, bottomDone, arrowActive;
    private int hammerHits;
    private boolean hammerActive;
    private boolean swingDown;
    /**
     * Hammer swing state that drawHammerSwing advances once per frame; activateTool resets
     * swingAngle to 0 and swingCount to 0 before each hammer move.
     */
    private int swingCount = 0;
    private float swingAngle = 1.0f;
    /**
     * One sprite per toy in flight. Each sprite owns a texture loaded in createToySprites and
     * freed by disposeToys.
     */
    private Sprite[] toySprites;

    /**
     * Current arrow-head positions in pixels. activateTool seeds them from the struck cell and
     * drawArrowFire moves them.
     */
    private float leftSlideX, rightSlideX, topSlideY, bottomSlideY;
    /**
     * cellX and cellY are the struck cell's pixel position found by locateCell; the four limits
     * bound how far the arrow heads travel.
     */
    private float cellX, cellY, leftLimit, rightLimit, topLimit, bottomLimit;
    private TextureRegion leftArrow, rightArrow, topArrow, bottomArrow,
    fireTop, fireBottom, fireLeft, fireRight;
    private TextureRegion plusTen, hammer;
    /**
     * The pixel point the toys fly to, set by setTargetPosition. startToyTween reads it when a
     * flight starts, so it must be set before a zone completes.
     */
    private float[] targetPos = new float[2];

    private Sprite[] starSpriteArray = new Sprite[5];
    /**
     * Star start points: index 0 centred on the screen, the other four 200 pixels off diagonally,
     * filled in by loadSprites.
     */
    private float[][] starPositions = new float[5][2];
    private boolean starsTweened;
    /**
     * Each TweenManager here only advances when its draw code calls update with the frame time, so
     * an effect stays frozen on any frame where its drawing branch does not run.
     */
    private TweenManager starTimeline = new TweenManager();
    private Sprite[] burstSprites;
    private boolean burstSetup;
    private TweenManager burstTimeline = new TweenManager();
    private boolean destroyMode;
    private Sprite counterSprite;
    /**
     * chainCells gathers the cells of found shapes. pendingCells is scratch for the shape being
     * tested or the cells a tool collects. clearedCells holds copies of removed cells for the
     * animations and scoring, wallCells the cleared cells that hit a wall tile, and hintCells the
     * grid positions the hammer covered.
     */
    private List<BoardCell> chainCells = new ArrayList<>(), pendingCells = new ArrayList<>(), clearedCells = new ArrayList<>(), wallCells = new ArrayList<>(), hintCells = new ArrayList<>();
    private List<Tile> brokenWallsList = new ArrayList<>();
    private GlyphLayout scoreLayout = new GlyphLayout();
    private BitmapFont scoreFont;
    private String scoreLayoutText;
    private Sound
            toySound, matchSound, hammerHitSound, fireSound, magicSound,
            marbleSound, woodSound;
    /**
     * Each animation has its own TweenManager so it can be advanced and killed independently of
     * the others.
     */
    private TweenManager wallBreakTimeline = new TweenManager(), toyTimeline = new TweenManager(), counterTimeline = new TweenManager();
    private boolean wandActive;
    private Sprite[] wallSprites;
    private TextureRegion doubleArrow, magicWand, destroyBig, magicStars;
    /**
     * Per-move animation values reset by activateTool: popupY is the +10 rise in pixels, fadeScale
     * shrinks cleared balls from 1, and growScale grows the stars from 0.3.
     */
    private float popupY, fadeScale = 1.0f, growScale = 0.3f;
    /**
     * Every offset table is {row delta, column delta}. This one covers the struck cell and its
     * four edge neighbours, the hammer's reach.
     */
    private int[][] crossOffsets = {
            {0, 0}, {-1, 0}, {0, 1}, {1, 0}, {0, -1}
    };

    /**
     * Each quad table lists the struck cell and the three others of one of the four 2 by 2 squares
     * that contain it.
     */
    private int[][] quadUpLeftOffsets = {
            {0, 0}, {-1, 0}, {0, 1}, {-1, 1}
    };

    private int[][] quadUpRightOffsets = {
            {0, 0}, {1, 0}, {0, 1}, {1, 1}
    };

    private int[][] quadDownRightOffsets = {
            {0, 0}, {1, 0}, {0, -1}, {1, -1}
    };

    private int[][] quadDownLeftOffsets = {
            {0, 0}, {-1, 0}, {0, -1}, {-1, -1}
    };

    /**
     * Arrow heads move this many pixels per second; with a frame time of 1/60 s that is about 11.7
     * pixels per frame.
     */
    private int slideSpeed = 700;
    /**
     * Probe order for scanOrtho: index 0 is the cell itself, 1 is column +1, 2 is row -1, 3 is
     * column -1 and 4 is row +1. checkOrthoMatch reads the flags by these indices.
     */
    private int[][] orthoOffsets = {
            {0, 0}, {0, 1}, {-1, 0}, {0, -1}, {1, 0}
    };

    /**
     * Probe order for scanDiagonal: index 0 is the cell, 1 is row -1 column +1, 2 is row +1 column
     * +1, 3 is row +1 column -1 and 4 is row -1 column -1. Indices 2 and 4 lie on one diagonal, 1
     * and 3 on the other.
     */
    private int[][] diagOffsets = {
            {0, 0}, {-1, 1}, {1, 1}, {1, -1}, {-1, -1}
    };

    /**
     * playWallSound and setupWallBreaks compare this value by reference (==) with the string
     * literal fields below.
     */
    private String wallLayerType;
    private String  glassWall   = "Glass",
            stoneWall   = "Stone",
            marbleWall  = "Marble",
            woodWall    = "Wood";

    private boolean counterStarted;
    /**
     * Set by applyMatch when any chain cell is in row 8; drawPlusTen then draws the popup at the
     * cell's x instead of 70 pixels to its right.
     */
    private boolean hasFinalStep;
    private boolean soundOn;
    private TextureRegion redBall, greenBall, violetBall, pinkBall, orangeBall;

    /**
     * Goal colour per counter, indexed 0 plain square, 1 hammer, 2 arrow, 3 wand, 4 zones and 5
     * walls. A null entry accepts any colour. It must be set through setGoalColorTextures before
     * the first match, since every counter check indexes it.
     */
    private TextureRegion[] goalColorTextures;

    /**
     * layerCount is assigned before setZones and setWallLayers run because both size arrays from
     * it. soundArray must hold at least 8 entries; this constructor reads indices 1 to 7 only.
     */
    public PuzzleBoard(int screenWidth, int screenHeight, int boardRows, int boardCols, TextureAtlas atlas, Sound[] soundArray, int[][] myZones, int layers, List<Tile> wallLayers, String wallLayerType) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.layerCount = layers;
        this.atlas = atlas;
        this.boardHeight = boardRows;
        this.boardWidth = boardCols;
        this.wallLayerType = wallLayerType;

        // Set up the provided zones
        setZones(myZones);

        // Set up the wall layers
        setWallLayers(wallLayers);

        toySound = soundArray[1];
        matchSound = soundArray[2];
        hammerHitSound = soundArray[3];
        fireSound = soundArray[4];
        magicSound = soundArray[5];
        marbleSound = soundArray[6];
        woodSound = soundArray[7];

        // The 55-pixel score font is generated once from the TTF file. The generator is disposed
        // straight after, since the generated BitmapFont stands on its own, and linear filtering
        // smooths the glyph texture when it is scaled.
        FreeTypeFontGenerator fontGenerator =
                new FreeTypeFontGenerator(Gdx.files.internal("data/font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontParameter.size = 55;
        scoreFont = fontGenerator.generateFont(fontParameter);
        fontGenerator.dispose();
        scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        loadSprites();

        // Registers the Sprite accessor with the tween engine, which every Tween.to on a Sprite in
        // this class needs. The registration is global to the engine, not to this instance.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

    }

    /**
     * Looks up each atlas region by name once. The tool regions found here are what equals()
     * compares against to tell tools from coloured balls throughout the class.
     */
    private void loadSprites() {
        plusTen = atlas.findRegion("plusten");

        leftArrow = atlas.findRegion("leftarrow");
        rightArrow = atlas.findRegion("rightarrow");
        topArrow = atlas.findRegion("toparrow");
        bottomArrow = atlas.findRegion("bottomarrow");

        fireTop = atlas.findRegion("firetop");
        fireBottom = atlas.findRegion("firebottom");
        fireLeft = atlas.findRegion("fireleft");
        fireRight = atlas.findRegion("fireright");
        redBall = atlas.findRegion("redball");
        greenBall = atlas.findRegion("greenball");
        pinkBall = atlas.findRegion("pinkball");
        orangeBall = atlas.findRegion("orangeball");
        violetBall = atlas.findRegion("violetball");
        hammer = atlas.findRegion("hammer");
        doubleArrow = atlas.findRegion("doubleheadarrow");
        magicWand = atlas.findRegion("magicwand");
        destroyBig = atlas.findRegion("destroy50percbig");
        magicStars = atlas.findRegion("magicstars");

        counterSprite =
                new Sprite(new TextureRegion(atlas.findRegion("balloonscore")));

        // Five separate Sprite objects over the magicstars region let each star be tweened on its
        // own.
        starSpriteArray[0] =
                new Sprite(new TextureRegion(atlas.findRegion("magicstars")));
        starSpriteArray[1] =
                new Sprite(new TextureRegion(atlas.findRegion("magicstars")));
        starSpriteArray[2] =
                new Sprite(new TextureRegion(atlas.findRegion("magicstars")));
        starSpriteArray[3] =
                new Sprite(new TextureRegion(atlas.findRegion("magicstars")));
        starSpriteArray[4] =
                new Sprite(new TextureRegion(atlas.findRegion("magicstars")));

        // Integer division centres the first star: with screenWidth 720 and a region 100 wide, x
        // is 360 - 50 = 310.
        starPositions[0][0] =
                (screenWidth / 2) - (starSpriteArray[0].getRegionWidth() / 2);
        starPositions[0][1] =
                (screenHeight / 2) - (starSpriteArray[0].getRegionHeight() / 2);
        starPositions[1][0] = starPositions[0][0] - 200;
        starPositions[1][1] = starPositions[0][1] + 200;
        starPositions[2][0] = starPositions[0][0] + 200;
        starPositions[2][1] = starPositions[0][1] + 200;
        starPositions[3][0] = starPositions[0][0] + 200;
        starPositions[3][1] = starPositions[0][1] - 200;
        starPositions[4][0] = starPositions[0][0] - 200;
        starPositions[4][1] = starPositions[0][1] - 200;
    }

    public void setSoundEnabled(boolean isOn) {
        soundOn = isOn;
    }

    /**
     * Each play helper does nothing while sound is off.
     */
    private void playToySound() {
        if (soundOn) {
            toySound.play();
        }
    }

    private void playHammerHitSound() {
        if (soundOn) {
            hammerHitSound.play();
        }
    }

    private void playFireSound() {
        if (soundOn) {
            fireSound.play();
        }
    }

    private void playMagicSound() {
        if (soundOn) {
            magicSound.play();
        }
    }

    /**
     * Returns the layer count of the first tile at (row, col), where a tile matches when its
     * getColumn equals row and its getRow equals col, the same crossing breakWalls uses. Returns
     * -1 when no tile matches, and setupWallBreaks then chooses no break sprite.
     */
    private int getLayerLevel(int row, int col, List<Tile> tiles) {
        for (Tile wallLayer : tiles) {
            if (row == wallLayer.getColumn() && col == wallLayer.getRow()) {
                return wallLayer.getLayers(); // Layer count of the tile at these coordinates
            }
        }
        return -1; // No tile matches
    }

    /**
     * Builds the wand's target list: the wand cell first, then up to nine other cells, picked at
     * random, whose ball has baseType and the same region as current. With 15 such balls on the
     * board, the result holds 10 cells.
     */
    private List<BoardCell> collectWandCells(Ball current, BoardCell cell) {
        List<BoardCell> linked = new ArrayList<>();
        BoardCell curr = new BoardCell(cell.getRow(), cell.getCol());
        curr.setX(cell.getX());
        curr.setY(cell.getY());
        curr.setBall(cell.getBall());
        linked.add(curr);
        for (BoardCell m : boardCells) {
            if (m.getBall() != null && m.getBall().getType() == baseType && m.getBall().getTexture().equals(current.getTexture())) {
                BoardCell n = new BoardCell(m.getRow(), m.getCol());
                n.setX(m.getX());
                n.setY(m.getY());
                n.setBall(m.getBall());
                pendingCells.add(n);
            }
        }

        // Shuffling before the cut gives a random subset; the origin's own position is skipped
        // below so it is not added twice.
        Collections.shuffle(pendingCells);

        for (BoardCell n : pendingCells) {
            // The cut is at 10 cells in total, origin included.
            if (linked.size() >= 10) {
                break;
            }
            if (!(n.getRow() == curr.getRow() && n.getCol() == curr.getCol())) {
                linked.add(n);
            }
        }
        return linked;
    }

    /**
     * Appended to wallBreakTimeline, which drawWallBreaks advances; onWallHidden stops that drawing
     * when the tween ends.
     */
    private void startWallBreakTween(int wallIndex) {
        // Each break starts at scale 0.72 and full alpha. After a 0.1 s pause two tweens run side
        // by side for 0.75 s and 0.5 s, so the timeline ends 0.85 s after it starts.
        wallSprites[wallIndex].setScale(0.72f);
        wallSprites[wallIndex].setAlpha(1);
        Timeline fadeAndScale = Timeline.createSequence()
                .pushPause(0.1f)
                .beginParallel()
                .push   (Tween.to(wallSprites[wallIndex], 4, 0.75f)
                        .target(1.75f, 1.75f)
                        .ease(Quint.OUT))
                .push   (Tween.to(wallSprites[wallIndex], 8, 0.5f)
                        .target(0.9f)
                        .ease(Linear.INOUT))
                .end()
                .setCallback(onWallHidden)
                .setCallbackTriggers(TweenCallback.COMPLETE);
        fadeAndScale.start(wallBreakTimeline);
    }

    /**
     * Each chain cell is copied into clearedCells before the live board cell is emptied, so the
     * fade animation keeps its region. Counter slots in goalColorTextures: 1 hammer, 2 arrow, 3 wand; a
     * null slot counts any colour.
     */
    private void applyMatch(int col, int row, TextureRegion tool, Ball origin) {
        // Reset on each call so that only this chain decides the popup offset.
        hasFinalStep = false;
        for (BoardCell cell: chainCells) {
            BoardCell b = new BoardCell(cell.getRow(), cell.getCol());
            b.setX(cell.getX());
            b.setY(cell.getY());
            b.setBall(new Ball(cell.getBall().getTexture(), "A"));
            clearedCells.add(b);
            if (cell.getRow() == 8) {
                hasFinalStep = true;
            }
            // The matched cell keeps the created tool; every other cell of the chain is emptied
            for (BoardCell c: boardCells) {
                if (c.getCol() == b.getCol() && c.getRow() == b.getRow()) {
                    c.setBall(c.getCol() == col && c.getRow() == row && tool != null ? new Ball(tool, "A") : null);
                }
            }
        }
        // Creating a tool plays the match sound here. For a hammer this is a second play after the
        // one checkQuadMatch already made.
        if (tool != null) {
            if (tool.equals(hammer)) {
                playMatchSound();
                if (
                        (goalColorTextures[1] == null) ||
                                (origin.getTexture()).equals(goalColorTextures[1])) {
                    hammerHits++;
                }
            } else if (tool.equals(doubleArrow)) {
                playMatchSound();
                if (
                        (goalColorTextures[2] == null) ||
                                (origin.getTexture()).equals(goalColorTextures[2])) {
                    arrowHits++;
                }
            } else if (tool.equals(magicWand)) {
                playMatchSound();
                if (
                        (goalColorTextures[3] == null) ||
                                (origin.getTexture()).equals(goalColorTextures[3])) {
                    wandHits++;
                }
            }
        }
        // Adds pointsPerCell for every entry now in clearedCells: 9 entries at 50 points add 450.
        score += clearedCells.size() * pointsPerCell;
    }

    /**
     * Ignores a null manager; otherwise stops every tween the manager holds.
     */
    private void killTweens(TweenManager queue) {
        if (queue != null) {
            queue.killAll();
        }
    }

    /** Each toy sprite has a texture of its own, loaded by createToySprites. */
    private void disposeToys() {
        if (toySprites != null) {
            for (Sprite toy : toySprites) {
                toy.getTexture().dispose();
            }
        }
    }

    /**
     * Moves each of the four arrow heads away from the struck cell by slideSpeed times the frame
     * time, and draws each with a fire strip stretched back to the centre. An arm stops drawing
     * once it passes its limit. The right and top checks add 55 (118 - 63) to their limits, while
     * the left and bottom checks use theirs as given.
     */
    private void drawArrowFire(SpriteBatch batch, float centreX, float centreY) {
        if (!leftDone) {
            leftSlideX -= Gdx.graphics.getDeltaTime() * slideSpeed;
            Sprite leftArrowSprite = new Sprite(leftArrow);
            leftArrowSprite.setPosition(leftSlideX, centreY);
            leftArrowSprite.draw(batch);
            Sprite fireLeftSprite = new Sprite(fireLeft);
            // The left strip starts 54 pixels right of its head and is as wide as the gap to the
            // centre, so it lengthens as the head moves left.
            fireLeftSprite.setBounds(leftSlideX + 54f, centreY, centreX - leftSlideX, fireLeft.getRegionHeight());
            fireLeftSprite.draw(batch);
            if (leftSlideX <= leftLimit) {
                leftDone = true;
            }
        }
        if (!rightDone) {
            rightSlideX += Gdx.graphics.getDeltaTime() * slideSpeed;
            Sprite rightArrowSprite = new Sprite(rightArrow);
            rightArrowSprite.setPosition(rightSlideX, centreY);
            rightArrowSprite.draw(batch);
            Sprite fireRightSprite = new Sprite(fireRight);
            fireRightSprite.setBounds(centreX, centreY, rightSlideX - centreX, fireRight.getRegionHeight());
            fireRightSprite.draw(batch);
            if (rightSlideX >= rightLimit + 118f - 63f) {
                rightDone = true;
            }
        }
        if (!topDone) {
            topSlideY += Gdx.graphics.getDeltaTime() * slideSpeed;
            Sprite topArrowSprite = new Sprite(topArrow);
            topArrowSprite.setPosition(centreX, topSlideY);
            topArrowSprite.draw(batch);
            Sprite topFireSprite = new Sprite(fireTop);
            topFireSprite.setBounds(centreX, centreY, fireTop.getRegionWidth(), topSlideY - centreY);
            topFireSprite.draw(batch);
            if (topSlideY >= topLimit + 118f - 63f) {
                topDone = true;
            }
        }
        if (!bottomDone) {
            bottomSlideY -= Gdx.graphics.getDeltaTime() * slideSpeed;
            Sprite bottomArrowSprite = new Sprite(bottomArrow);
            bottomArrowSprite.setPosition(centreX, bottomSlideY);
            bottomArrowSprite.draw(batch);
            Sprite fireBottomSprite = new Sprite(fireBottom);
            fireBottomSprite.setBounds(centreX, bottomSlideY + 54f, fireBottom.getRegionWidth(), centreY - bottomSlideY);
            fireBottomSprite.draw(batch);
            if (bottomSlideY <= bottomLimit) {
                bottomDone = true;
            }
        }
        // Once all four arms finish, arrowActive clears and render falls back to drawing only the
        // cleared cells.
        if (leftDone && rightDone && topDone && bottomDone) {
            arrowActive = false;
        }
    }

    /**
     * Moves the hammer a fixed step per frame, not by elapsed time. From 0 the angle drops 12 a
     * frame down to -96, then turns and rises 18 a frame through -78 up to 12, then turns again.
     * After those two turns swingCount is 2, and the next call clears hammerActive while still
     * drawing the sprite once more.
     */
    private void drawHammerSwing(SpriteBatch batch, TextureRegion hammerSprite, float spriteX, float spriteY) {
        if (swingCount < 2) {
            if (!swingDown) {
                if (swingAngle >= -90.0f) {
                    swingAngle -= 12;
                } else {
                    swingDown = true;
                    swingCount++;
                }
            } else {
                if (swingAngle <= 0f) {
                    swingAngle += 18;
                } else {
                    swingDown = false;
                    swingCount++;
                }
            }
        } else {
            hammerActive = false;
        }

        Sprite hammerSprite2 = new Sprite(hammerSprite);
        hammerSprite2.setPosition(spriteX, spriteY);
        hammerSprite2.setScale(0.9f);
        hammerSprite2.setRotation(swingAngle);
        hammerSprite2.draw(batch);
    }

    /**
     * Dispatches on the tool region that was moved. o is the other ball, and only the wand uses
     * it, to choose which colour to clear.
     */
    private void applyTool(Ball o, int col, int row, TextureRegion tool) {
        if (tool.equals(hammer)) {
            // hintCells is rebuilt for each hammer hit. trackCell adds every in-grid cross
            // position to it, filled or not, and because crossOffsets begins with {0, 0} the
            // struck cell becomes entry 0 whenever it is in boardCells.
            hintCells.clear();
            for (int[] ofs: crossOffsets) {
                // Offsets off the grid are skipped before trackCell, so no out-of-range position
                // is recorded in hintCells.
                if (ofs[1] + col <= boardWidth - 1 && ofs[1] + col >= 0 &&
                        ofs[0] + row <= boardHeight - 1 && ofs[0] + row >= 0) {
                    BoardCell c = trackCell(ofs[1] + col, ofs[0] + row);
                    // Only balls whose type is baseType are collected, the struck cell included
                    // when it qualifies.
                    if (c != null && c.getBall().getType() == baseType) {
                        BoardCell n = new BoardCell(ofs[0] + row, ofs[1] + col);
                        n.setX(c.getX());
                        n.setY(c.getY());
                        n.setBall(c.getBall());
                        pendingCells.add(n);
                    }
                }
            }
            clearHammerCells(col, row, pendingCells);
        } else if (tool.equals(doubleArrow)) {
            clearArrowLines(col, row);
        } else if (tool.equals(magicWand)) {
            // The wand only acts when the struck cell still holds a ball.
            BoardCell origin = getFilledCell(col, row);
            if (origin != null) {
                List<BoardCell> links = collectWandCells(o, origin);
                clearWandCells(col, row, links);
            }
        } else if (tool.equals(destroyBig)) {
            // The destroy tool ignores the position and removes a random half of the baseType
            // balls.
            clearDestroyCells(pickHalfOfBalls());
        }
    }

    /**
     * Patterns are tried in order, square, orthogonal, diagonal, and the first success ends the
     * search. Zone and wall progress only counts when goalColorTextures[4] or [5] is null or equals the
     * ball's region; goalColorTextures must hold at least 6 entries.
     */
    private boolean checkMatches(int col, int row, Ball o) {
        if (checkQuadMatch(col, row, o)) {
            if (matchesGoal(o, goalColorTextures[4])) {
                claimZones();
            }
            if (matchesGoal(o, goalColorTextures[5])) {
                breakWalls();
            }
            return true;
        } else if (checkOrthoMatch(col, row, o)) {
            if (matchesGoal(o, goalColorTextures[4])) {
                claimZones();
            }
            if (matchesGoal(o, goalColorTextures[5])) {
                breakWalls();
            }
            return true;
        } else if (checkDiagonalMatch(col, row, o)) {
            if (matchesGoal(o, goalColorTextures[4])) {
                claimZones();
            }
            if (matchesGoal(o, goalColorTextures[5])) {
                breakWalls();
            }
            return true;
        } else {
            pendingCells.clear();
        }
        return false;
    }

    /**
     * Adds a matched shape's cells to chainCells, skipping any that chainCells.contains already
     * reports, which depends on BoardCell's equals. pendingCells is left filled; callers clear it
     * when a shape fails.
     */
    private boolean tryPattern(int col, int row, Ball o, int[][] offsets) {
        boolean hasChained = false;
        if (collectPattern(o, col, row, offsets)) {
            for (BoardCell b: pendingCells) {
                if (!chainCells.contains(b)) {
                    chainCells.add(b);
                }
            }
            hasChained = true;
        }
        return hasChained;
    }

    private boolean isBall(TextureRegion o) {
        return o.equals(redBall) || o.equals(violetBall) || o.equals(greenBall) ||
                o.equals(pinkBall) || o.equals(orangeBall);
    }

    /**
     * Requires every offset to hold a ball with the same region as origin. An off-grid or empty
     * position gives null from getFilledCell and fails the check. Cells found before a miss stay
     * in pendingCells, so every caller clears it. The copies carry origin as their ball.
     */
    private boolean collectPattern(Ball origin, int col, int row, int[][] offsets) {
        for (int[] ofs: offsets) {
            BoardCell c = getFilledCell(ofs[1] + col, ofs[0] + row);
            if (!sameBall(c, origin)) {
                return false;
            }
            BoardCell b = new BoardCell(c.getRow(), c.getCol());
            b.setX(c.getX());
            b.setY(c.getY());
            b.setBall(origin);
            pendingCells.add(b);
        }
        return true;
    }

    private boolean matchesGoal(Ball o, TextureRegion tool) {
        if (tool == null) {
            return true;
        }
        if ((o.getTexture()).equals(tool)) {
            return true;
        }
        return false;
    }

    /**
     * Compares regions with equals; a null cell, meaning off grid or empty, never matches.
     */
    private boolean sameBall(BoardCell cell, Ball origin) {
        if (cell == null) {
            return false;
        }
        return cell.getBall().getTexture().equals(origin.getTexture());
    }

    /**
     * Flies toy i from the cleared area towards targetPos. The bend x comes from the first hinted
     * cell on a hammer move, else the first cleared cell. A row above 1 halves that cell's x.
     * Otherwise a column of 6 to 8 adds 100, 9 or 10 adds 50, above 10 leaves the x at 0, and 5 or
     * less adds 200. For row 0, column 7 and x 500, the bend x is 600.
     */
    private void startToyTween(final int i) {
        toyFlightDone = false;
        float destroyX = 0, destroyY = 0;
        if (hammerActive) {
            destroyY = hintCells.get(0).getY();
            if (hintCells.get(0).getRow() > 1) {
                destroyX = hintCells.get(0).getX() / 2;
            } else if (hintCells.get(0).getCol() > 5) {
                if (hintCells.get(0).getCol() <= 8) {
                    destroyX = hintCells.get(0).getX() + 100;
                } else if (hintCells.get(0).getCol() <= 10) {
                    destroyX = hintCells.get(0).getX() + 50;
                }
            } else {
                destroyX = hintCells.get(0).getX() + 200;
            }
        } else {
            destroyY = clearedCells.get(0).getY();
            if (clearedCells.get(0).getRow() > 1) {
                destroyX = clearedCells.get(0).getX() / 2;
            } else if (clearedCells.get(0).getCol() > 5) {
                if (clearedCells.get(0).getCol() <= 8) {
                    destroyX = clearedCells.get(0).getX() + 100;
                } else if (clearedCells.get(0).getCol() <= 10) {
                    destroyX = clearedCells.get(0).getX() + 50 ;
                }
            } else {
                destroyX = clearedCells.get(0).getX() + 200;
            }
        }
        float finalX = destroyX;
        // The bend point's y sits halfway between the start y and targetPos y.
        float finalY = destroyY + (targetPos[1] - destroyY) / 2;
        // The scale and path tweens run side by side, so the timeline and onToyFlightDone end with
        // the longer 3 s tween. The target is offset by the region size times newScale: a region
        // 220 wide gives 220 × 0.318182 ≈ 70 pixels.
        float newScale = 0.318182f;
        Timeline destroyFor = Timeline.createSequence()
                .beginParallel()
                .push   (Tween.to(toySprites[i], 4, 3.0f)
                        .target(newScale, newScale)
                        .ease(Bounce.OUT))
                .push   (Tween.to(toySprites[i], 3, 1.51f)
                        .waypoint(finalX, finalY)
                        .target(
                                targetPos[0] - (toySprites[i].getRegionWidth() * newScale),
                                targetPos[1] - (toySprites[i].getRegionHeight() * newScale))
                        .ease(Linear.INOUT).path(TweenPaths.catmullRom))
                .setCallback(onToyFlightDone)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .end();
        destroyFor.start(toyTimeline);
    }

    /**
     * Copies each collected cell into clearedCells and empties it on the live grid. Only coloured
     * balls score, so a tool caught by the hammer is removed without points: four coloured balls
     * and one tool give 4 × 50 = 200.
     */
    private void clearHammerCells(int col, int row, List<BoardCell> b) {
        int points = 0;
        for (BoardCell c: b) {
            BoardCell bc = new BoardCell(c.getRow(), c.getCol());
            bc.setX(c.getX());
            bc.setY(c.getY());
            bc.setBall(new Ball(c.getBall().getTexture(), "A"));
            clearedCells.add(bc);
            if (isBall(c.getBall().getTexture())) {
                points++;
            }
            for (BoardCell m: boardCells) {
                if (m.getCol() == bc.getCol() && m.getRow() == bc.getRow()) {
                    m.setBall(null);
                }
            }
        }
        score += points * pointsPerCell;
    }

    /**
     * Advances the break tweens only while drawing them, so they pause whenever wallBreaksVisible
     * is false. Null slots are skipped: setupWallBreaks only assigns sprites for marble and stone
     * walls at layer 1 to 3.
     */
    private void drawWallBreaks(SpriteBatch batch) {
        if (wallBreaksVisible && wallCells.size() > 0) {
            wallBreakTimeline.update(Gdx.graphics.getDeltaTime());
            for (int i = 0; i < wallCells.size(); i++) {
                if (wallSprites[i] != null) {
                    wallSprites[i].draw(batch);
                }
            }
        }
    }

    private void drawGrowingStars(SpriteBatch batch, TextureRegion spriteType, float centreX, float centreY) {
        if (growScale < 1f) {
            // Every cleared ball calls this each frame against the one shared growScale, so the
            // step is divided by the cleared count. When every cleared cell holds a ball, the
            // combined step per frame stays 1.75 times Gdx.graphics.getDeltaTime(); with 4 cells each call adds
            // 0.4375 times it.
            growScale += Gdx.graphics.getDeltaTime() * 1.75f / clearedCells.size();
            if (growScale >= 1f) {
                growScale = 1f;
            }
            Sprite goBalloon = new Sprite(spriteType);
            goBalloon.setPosition(centreX, centreY);
            goBalloon.setScale(growScale);
            goBalloon.draw(batch);
        }
    }

    /**
     * Fills orthoScanned with one flag per offset, true when that position holds a ball of o's
     * region. Off-grid offsets are set false without a lookup.
     */
    private void scanOrtho(Ball o, int col, int row, int[][] offsets) {
        int index = 0;
        for (int[] ofs: offsets) {
            if (ofs[1] + col >= 0 && ofs[1] + col <= boardWidth - 1 &&
                    ofs[0] + row >= 0 && ofs[0] + row <= boardHeight - 1) {
                BoardCell c = getFilledCell(ofs[1] + col, ofs[0] + row);
                orthoScanned[index] = false;
                if (sameBall(c, o)) {
                    orthoScanned[index] = true;
                }
            } else {
                orthoScanned[index] = false;
            }
            index++;
        }
    }

    /**
     * Only marble and wood walls have a sound; glass, stone or any other value returns without
     * playing.
     */
    private void playWallSound(String wallType) {
        if (soundOn) {
            Sound wallSound;
            if (wallType == marbleWall) {
                wallSound = marbleSound;
            } else {
                if (wallType != woodWall) {
                    return;
                }
                wallSound = woodSound;
            }
            wallSound.play();
        }
    }

    /**
     * Records and removes each chosen cell the same way clearHammerCells does, but adds no score.
     */
    private void clearDestroyCells(List<BoardCell> b) {
        for (BoardCell c: b) {
            BoardCell bc = new BoardCell(c.getRow(), c.getCol());
            bc.setX(c.getX());
            bc.setY(c.getY());
            bc.setBall(new Ball(c.getBall().getTexture(), "A"));
            clearedCells.add(bc);
            isBall(c.getBall().getTexture());
            for (BoardCell m: boardCells) {
                if (m.getCol() == bc.getCol() && m.getRow() == bc.getRow()) {
                    m.setBall(null);
                }
            }
        }
    }

    /**
     * Tries X-shaped nine-cell patterns, each made of two five-cell diagonals crossing at their
     * middle cells, with the struck cell placed at different points along one diagonal. The scan
     * flags choose which variants to try: neighbours at both ends of one diagonal first, then the
     * cell itself for the centred X, then single neighbours. The first fit creates a magic wand on
     * the struck cell.
     */
    private boolean checkDiagonalMatch(int col, int row, Ball o) {
        Arrays.fill(diagScanned, false);
        scanDiagonal(o, col, row, diagOffsets);
        pendingCells.clear();

        // Indices 2 and 4 are the two neighbours on the diagonal where row minus column stays
        // constant.
        if ((diagScanned[2] && diagScanned[4])) {
            int[][] QuadFiveUpLeft = {
                    {0, 0}, {-1, -1}, {1, 1}, {2, 2}, {3, 3}, {0, 2}, {-1, 3}, {2, 0}, {3, -1}
            };
            if (tryPattern(col, row, o, QuadFiveUpLeft)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] QuadFiveUpRight = {
                    {0, 0}, {1, 1}, {2, 2}, {3, 3}, {4, 4}, {3, 1}, {4, 0}, {1, 3}, {0, 4}
            };
            if (tryPattern(col, row, o, QuadFiveUpRight)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] QuadFiveDownRight = {
                    {0, 0}, {1, 1}, {-1, -1}, {-2, -2}, {-3, -3}, {-2, 0}, {-3, 1}, {0, -2}, {1, -3}
            };
            if (tryPattern(col, row, o, QuadFiveDownRight)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] QuadFiveDownLeft = {
                    {0, 0}, {-1, -1}, {-2, -2}, {-3, -3}, {-4, -4}, {-3, -1}, {-4, 0}, {-1, -3}, {0, -4}
            };
            if (tryPattern(col, row, o, QuadFiveDownLeft)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }

        // Indices 1 and 3 are the two neighbours on the diagonal where row plus column stays
        // constant.
        if ((diagScanned[1] && diagScanned[3])) {
            int[][] QuadFiveDownLeft = {
                    {0, 0}, {1, -1}, {-1, 1}, {-2, 2}, {-3, 3}, {-2, 0}, {-3, -1}, {0, 2}, {1, 3}
            };
            if (tryPattern(col, row, o, QuadFiveDownLeft)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] QuadFiveUpLeft = {
                    {0, 0}, {-1, 1}, {-2, 2}, {-3, 3}, {-4, 4}, {-3, 1}, {-4, 0}, {-1, 3}, {0, 4}
            };
            if (tryPattern(col, row, o, QuadFiveUpLeft)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] QuadFiveDownRight = {
                    {0, 0}, {-1, 1}, {1, -1}, {2, -2}, {3, -3}, {2, 0}, {3, 1}, {0, -2}, {-1, -3}
            };
            if (tryPattern(col, row, o, QuadFiveDownRight)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] QuadFiveUpRight = {
                    {0, 0}, {1, -1}, {2, -2}, {3, -3}, {4, -4}, {3, -1}, {4, 0}, {1, -3}, {0, -4}
            };
            if (tryPattern(col, row, o, QuadFiveUpRight)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }

        // diagScanned[0] is the struck cell itself; QuadNine is the X centred on it, reaching two
        // cells along each diagonal in both directions.
        if (diagScanned[0]) {
            int[][] QuadNine = {
                    {0, 0}, {-1, 1}, {-2, 2}, {1, 1}, {2, 2}, {1, -1}, {2, -2}, {-1, -1}, {-2, -2}
            };
            if (tryPattern(col, row, o, QuadNine)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }

        if (diagScanned[1]) {
            int[][] QuadFiveUpLeft = {
                    {0, 0}, {-1, 1}, {-2, 2}, {-3, 3}, {-4, 4}, {-3, 1}, {-4, 0}, {-1, 3}, {0, 4}
            };
            if (tryPattern(col, row, o, QuadFiveUpLeft)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        if (diagScanned[2]) {
            int[][] QuadFiveUpRight = {
                    {0, 0}, {1, 1}, {2, 2}, {3, 3}, {4, 4}, {3, 1}, {4, 0}, {1, 3}, {0, 4}
            };
            if (tryPattern(col, row, o, QuadFiveUpRight)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        if (diagScanned[3]) {
            int[][] QuadFiveDownRight = {
                    {0, 0}, {1, -1}, {2, -2}, {3, -3}, {4, -4}, {3, -1}, {4, 0}, {1, -3}, {0, -4}
            };
            if (tryPattern(col, row, o, QuadFiveDownRight)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        if (diagScanned[4]) {
            int[][] QuadFiveDownLeft = {
                    {0, 0}, {-1, -1}, {-2, -2}, {-3, -3}, {-4, -4}, {-3, -1}, {-4, 0}, {-1, -3}, {-0, -4}
            };
            if (tryPattern(col, row, o, QuadFiveDownLeft)) {
                applyMatch(col, row, magicWand, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        return false;
    }

    /**
     * Returns 0 to range - 1 from a new Random on each call; range must be positive, or nextInt
     * throws.
     */
    private int randomInt(int range) {
        final Random random = new Random();
        return random.nextInt(range);
    }

    /**
     * Records, clears and scores the same way clearHammerCells does. If all 10 wand cells hold
     * coloured balls, the move scores 500.
     */
    private void clearWandCells(int col, int row, List<BoardCell> b) {
        int points = 0;
        for (BoardCell c: b) {
            BoardCell bc = new BoardCell(c.getRow(), c.getCol());
            bc.setX(c.getX());
            bc.setY(c.getY());
            bc.setBall(new Ball(c.getBall().getTexture(), "A"));
            clearedCells.add(bc);
            if (isBall(c.getBall().getTexture())) {
                points++;
            }
            for (BoardCell m: boardCells) {
                if (m.getCol() == bc.getCol() && m.getRow() == bc.getRow()) {
                    m.setBall(null);
                }
            }
        }
        score += points * pointsPerCell;
    }

    /**
     * startCounterTween runs before scoreLayoutText is first laid out, and only once each time
     * activateTool shows the counter.
     */
    private void drawScoreCounter(SpriteBatch batch) {
        if (!counterHidden) {
            if (!counterStarted) {
                counterStarted = true;
                startCounterTween();
            }
            // The counter text is centred on the sprite's region and shifted 10 pixels right and
            // up. For a region 200 wide and text 80 wide, it starts at x + 10 + 100 - 40 = x + 70.
            counterTimeline.update(Gdx.graphics.getDeltaTime());
            counterSprite.draw(batch);
            scoreLayout.setText(scoreFont, scoreLayoutText);
            scoreFont.draw(
                    batch,
                    scoreLayoutText,
                    counterSprite.getX() + 10 + counterSprite.getRegionWidth() / 2 - scoreLayout.width / 2,
                    counterSprite.getY() + 10 + counterSprite.getRegionHeight() / 2 + scoreLayout.height / 2);
        }
    }

    /**
     * Called once per cleared cell each frame against the shared fadeScale, so its step is split
     * by the cleared count. Together the calls take the scale from 1 to the 0.1 cutoff in about
     * 0.9 / 1.75 ≈ 0.51 s; there it snaps to 0 and drawing stops.
     */
    private void drawFadingBall(SpriteBatch batch, TextureRegion spriteType, float centreX, float centreY) {
        if (fadeScale > 0f) {
            fadeScale -= Gdx.graphics.getDeltaTime() * 1.75f / clearedCells.size();
            if (fadeScale <= 0.1) {
                fadeScale = 0;
            }
            Sprite goBalloon = new Sprite(spriteType);
            goBalloon.setPosition(centreX, centreY);
            goBalloon.setScale(fadeScale);
            goBalloon.draw(batch);
        }
    }

    /**
     * Works like scanOrtho but writes diagScanned from the diagonal probes.
     */
    private void scanDiagonal(Ball o, int col, int row, int[][] offsets) {
        int index = 0;
        for (int[] ofs: offsets) {
            if (ofs[1] + col >= 0 && ofs[1] + col <= boardWidth - 1 &&
                    ofs[0] + row >= 0 && ofs[0] + row <= boardHeight - 1) {
                BoardCell c = getFilledCell(ofs[1] + col, ofs[0] + row);
                diagScanned[index] = false;
                if (sameBall(c, o)) {
                    diagScanned[index] = true;
                }
            } else {
                diagScanned[index] = false;
            }
            index++;
        }
    }

    /**
     * Tries plus-shaped nine-cell patterns, each a five-cell column line and a five-cell row line
     * crossing at their middle cells. The variants place the struck cell at different points along
     * one line. Flags from scanOrtho choose which variants to try, and the first fit creates a
     * double arrow on the struck cell.
     */
    private boolean checkOrthoMatch(int col, int row, Ball o) {
        Arrays.fill(orthoScanned, false);
        scanOrtho(o, col, row, orthoOffsets);
        pendingCells.clear();

        // Indices 2 and 4 are the neighbours in the previous and next row of the same column.
        if ((orthoScanned[2] && orthoScanned[4])) {
            int[][] FiveUpLeft = {
                    {0, 0}, {1, 0}, {-1, 0}, {-2, 0}, {-3, 0}, {-1, 1}, {-1, 2}, {-1, -1}, {-1, -2}
            };
            if (tryPattern(col, row, o, FiveUpLeft)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] FiveUpRight = {
                    {0, 0}, {-1, 0}, {-2, 0}, {-3, 0}, {-4, 0}, {-2, 1}, {-2, 2}, {-2, -1}, {-2, -2}
            };
            if (tryPattern(col, row, o, FiveUpRight)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] FiveDownRight = {
                    {0, 0}, {-1, 0}, {1, 0}, {2, 0}, {3, 0}, {1, 1}, {1, 2}, {1, -1}, {1, -2}
            };
            if (tryPattern(col, row, o, FiveDownRight)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] FiveDownLeft = {
                    {0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {2, 1}, {2, 2}, {2, -1}, {2, -2}
            };
            if (tryPattern(col, row, o, FiveDownLeft)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }

        // Indices 1 and 3 are the neighbours in the next and previous column of the same row.
        if ((orthoScanned[1] && orthoScanned[3])) {
            int[][] FiveDownLeft = {
                    {0, 0}, {0, -1}, {0, 1}, {0, 2}, {0, 3}, {-1, 1}, {-2, 1}, {1, 1}, {2, 1}
            };
            if (tryPattern(col, row, o, FiveDownLeft)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] FiveUpLeft = {
                    {0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}, {-1, 2}, {-2, 2}, {1, 2}, {2, 2}
            };
            if (tryPattern(col, row, o, FiveUpLeft)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] FiveDownRight = {
                    {0, 0}, {0, 1}, {0, -1}, {0, -2}, {0, -3}, {1, -1}, {2, -1}, {-1, -1}, {-2, -1}
            };
            if (tryPattern(col, row, o, FiveDownRight)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
            int[][] FiveUpRight = {
                    {0, 0}, {0, -1}, {0, -2}, {0, -3}, {0, -4}, {-1, -2}, {-2, -2}, {1, -2}, {2, -2}
            };
            if (tryPattern(col, row, o, FiveUpRight)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }

        // orthoScanned[0] is the struck cell itself; Nine is the plus centred on it, reaching two
        // cells each way.
        if (orthoScanned[0]) {
            int[][] Nine = {
                    {0, 0}, {0, 1}, {0, 2}, {0, -1}, {0, -2}, {-1, 0}, {-2, 0}, {1, 0}, {2, 0}
            };
            if (tryPattern(col, row, o, Nine)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }

        if (orthoScanned[1]) {
            int[][] FiveUpLeft = {
                    {0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}, {-1, 2}, {-2, 2}, {1, 2}, {2, 2}
            };
            if (tryPattern(col, row, o, FiveUpLeft)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        if (orthoScanned[2]) {
            int[][] FiveUpRight = {
                    {0, 0}, {-1, 0}, {-2, 0}, {-3, 0}, {-4, 0}, {-2, 1}, {-2, 2}, {-2, -1}, {-2, -2}
            };
            if (tryPattern(col, row, o, FiveUpRight)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        if (orthoScanned[3]) {
            int[][] FiveDownRight = {
                    {0, 0}, {0, -1}, {0, -2}, {0, -3}, {0, -4}, {-1, -2}, {-2, -2}, {1, -2}, {2, -2}
            };
            if (tryPattern(col, row, o, FiveDownRight)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        if (orthoScanned[4]) {
            int[][] FiveDownLeft = {
                    {0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {2, 1}, {2, 2}, {2, -1}, {2, -2}
            };
            if (tryPattern(col, row, o, FiveDownLeft)) {
                applyMatch(col, row, doubleArrow, o);
                return true;
            } else {
                pendingCells.clear();
            }
        }
        return false;
    }

    /**
     * A completed zone spawns its toy once, because zoneDone is set here. createToySprites only
     * builds the array on its first call until onToyFlightDone resets toysCreated, so it sizes it
     * from all zones completed but not yet done at that moment.
     */
    private void drawToys(SpriteBatch batch) {
        // index numbers the toys started in this pass, so the zones completed together fill slots
        // 0, 1 and so on of the array createToySprites built.
        int index = 0;
        for (int i = 0; i < zoneCompleted.length; i++) {
            if (zoneCompleted[i] && !zoneDone[i]) {
                createToySprites();
                playToySound();
                startToyTween(index);
                index++;
                zoneDone[i] = true;
            }
        }
        // Until onToyFlightDone fires, the toy tweens advance and draw. After that, each frame
        // calls disposeToys and drops the array, and disposeToys skips the null array on later
        // frames. toyFlightDone stays true until the next startToyTween.
        if (!toyFlightDone) {
            toyTimeline.update(Gdx.graphics.getDeltaTime());
            if (toySprites != null) {
                for (int i = 0; i < toySprites.length; i++) {
                    toySprites[i].draw(batch);
                }
            }
        } else {
            disposeToys();
            toySprites = null;
        }
    }

    /**
     * Raises the +10 popup by 120 pixels per second, split across the cleared cells. If every
     * cleared cell holds a coloured ball, the calls together reach 70 in about 0.58 s. The first
     * call that finds popupY at 70 or more clears chainCells, clearedCells and pendingCells. That
     * ends this move's animations and also stops the drawClearedCells loop, whose bound is read
     * again on each pass.
     */
    private void drawPlusTen(SpriteBatch batch, TextureRegion spriteType, float centreX, float centreY) {
        if (popupY < 50 + 20) {
            popupY += Gdx.graphics.getDeltaTime() * 120 / clearedCells.size();
            Sprite plusTenBalloon = new Sprite(spriteType);
            plusTenBalloon.setPosition(
                    !hasFinalStep ? centreX + 70 : centreX, centreY + 6 + popupY);
            plusTenBalloon.draw(batch);
        } else {
            chainCells.clear();
            clearedCells.clear();
            pendingCells.clear();
        }
    }

    /**
     * Tests each of the four 2 by 2 squares that contain the struck cell, within its grid guard.
     * Every square that fits is merged into chainCells, and a failed square clears pendingCells so
     * the next test starts empty.
     */
    private boolean checkQuadMatch(int col, int row, Ball o) {
        matchUpLeft = false;
        matchUpRight = false;
        matchDownRight = false;
        matchDownLeft = false;

        if (col < boardWidth - 1 && boardHeight > 0) {
            if (collectPattern(o, col, row, quadUpLeftOffsets)) {
                matchUpLeft = true;
                mergePending();
            } else {
                pendingCells.clear();
            }
        }
        if (col < boardWidth - 1 && row < boardHeight - 1) {
            if (collectPattern(o, col, row, quadUpRightOffsets)) {
                matchUpRight = true;
                mergePending();
            } else {
                pendingCells.clear();
            }
        }
        if (col > 0 && row < boardHeight - 1) {
            if (collectPattern(o, col, row, quadDownRightOffsets)) {
                matchDownRight = true;
                mergePending();
            } else {
                pendingCells.clear();
            }
        }
        if (col > 0 && row > 0) {
            if (collectPattern(o, col, row, quadDownLeftOffsets)) {
                matchDownLeft = true;
                mergePending();
            } else {
                pendingCells.clear();
            }
        }

        if (matchUpLeft || matchUpRight || matchDownRight || matchDownLeft) {
            playMatchSound();
        } else {
            return false;
        }

        TextureRegion tool = null;

        // Two overlapping squares create a hammer
        if (matchUpLeft && matchUpRight) {
            tool = hammer;
        }
        if (matchUpRight && matchDownRight) {
            tool = hammer;
        }
        if (matchDownRight && matchDownLeft) {
            tool = hammer;
        }
        if (matchDownLeft && matchUpLeft) {
            tool = hammer;
        }

        // A plain square counts only when no hammer was made and goalColorTextures[0] is null or matches
        // the colour.
        if (tool == null) {
            if (
                    (goalColorTextures[0] == null) ||
                            (o.getTexture()).equals(goalColorTextures[0])) {
                plainMatches++;
            }
        }

        // applyMatch clears the merged chain and puts the hammer, if one was made, on the struck
        // cell.
        applyMatch(col, row, tool, o);

        return true;
    }

    /**
     * Draws the fade for every cleared copy, 6 pixels in from its cell corner, and the stars and
     * +10 popup only for coloured balls. The shared scale and popup values advance inside these
     * calls, so this must run exactly once per frame.
     */
    private void drawClearedCells(SpriteBatch batch) {
        if (!clearedCells.isEmpty()) {
            for (int i = 0; i < clearedCells.size(); i++) {
                drawFadingBall(
                        batch,
                        clearedCells.get(i).getBall().getTexture(),
                        clearedCells.get(i).getX() + 6,
                        clearedCells.get(i).getY() + 6);
                if (isBall(clearedCells.get(i).getBall().getTexture())) {
                    drawGrowingStars(
                            batch,
                            magicStars,
                            clearedCells.get(i).getX(),
                            clearedCells.get(i).getY());
                    drawPlusTen(
                            batch,
                            plusTen,
                            clearedCells.get(i).getX(),
                            clearedCells.get(i).getY());
                }
            }
        }
    }

    /**
     * Returns the pixel position of the cleared copy at (row, col), or {0, 0} when none matches,
     * because a new float array starts zeroed.
     */
    private float[] findClearedPosition(int row, int col) {
        float[] coords = new float[2];
        for (BoardCell cell : clearedCells) {
            if (row == cell.getRow() && col == cell.getCol()) {
                coords[0] = cell.getX();
                coords[1] = cell.getY();
                break;
            }
        }
        return coords;
    }

    /**
     * With layerCount 0 the loop never runs and every cell counts as used, so claimZones completes
     * any unfinished zone the first time it runs.
     */
    private boolean isCellFullyUsed(int zoneIndex, int cellIndex) {
        // Check if every layer in the cell is used
        for (int layer = 0; layer < layerCount; layer++) {
            if (!zoneLayerUsed[zoneIndex][cellIndex][layer]) {
                return false; // If any layer is not used, return false
            }
        }
        return true; // All layers are used, return true
    }

    /**
     * Clears the whole row and column through (col, row). Coloured balls are recorded and scored;
     * tool balls on those lines are removed with no record and no points. A row and column holding
     * 15 coloured balls score 750.
     */
    private void clearArrowLines(int col, int row) {
        int points = 0;
        for (BoardCell m: boardCells) {
            // A cell is kept when it shares the struck column or the struck row.
            if (m.getCol() != col && m.getRow() != row) {
                continue;
            }
            if (m.getBall() != null) {
                if (isBall(m.getBall().getTexture())) {
                    BoardCell c = new BoardCell(m.getRow(), m.getCol());
                    c.setX(m.getX());
                    c.setY(m.getY());
                    c.setBall(new Ball(m.getBall().getTexture(), "A"));
                    clearedCells.add(c);
                    points++;
                }
                m.setBall(null);
            }
        }
        score += points * pointsPerCell;
    }

    /**
     * For cells left of centre, targetX is screenWidth/2 minus 200 to 1, minus half of getWidth(); for
     * the others it is screenWidth/2 plus 0 to 199. With screenWidth 720, that is 160 to 359
     * before the half offset, or 360 to 559.
     */
    private void setupBurstTween() {
        // Earlier burst tweens are stopped and burstFinished reset before one timeline is started
        // per cleared cell.
        killTweens(burstTimeline);
        burstFinished = false;
        burstSprites = new Sprite[clearedCells.size()];
        System.out.println("burstCellGrid.size()  setupDestroyTween(): " + clearedCells.size());
        for (int i = 0; i < clearedCells.size(); i++) {
            burstSprites[i] =
                    new Sprite(clearedCells.get(i).getBall().getTexture());
            burstSprites[i].setPosition(
                    clearedCells.get(i).getX() + 6, clearedCells.get(i).getY() + 6);
            burstSprites[i].setAlpha(1f);
            int targetX;
            if (clearedCells.get(i).getX() + 6 < screenWidth / 2) {
                targetX = (screenWidth / 2 + randomInt(200) - 200 - ((int)burstSprites[i].getWidth() / 2));
            } else {
                targetX = screenWidth / 2 + randomInt(200);
            }

            // The two parallel tweens last 4.1 s and 4.35 s, so onBurstFinished fires 4.35 s after
            // the start.
            Timeline destroyFor =
                    Timeline.createSequence()
                            .beginParallel()
                            .push(Tween.to(burstSprites[i], 3, 4.1f)
                                    .target((float) targetX, (float) screenHeight)
                                    .ease(Back.OUT))
                            .push(Tween.to(burstSprites[i], 8, 4.35f).target(0.27f).ease(Linear.INOUT))
                            .end()
                            .setCallback(onBurstFinished)
                            .setCallbackTriggers(TweenCallback.COMPLETE);
            destroyFor.start(burstTimeline);
        }
        burstSetup = true;
    }

    /**
     * Shows this move's points: 6 cleared cells give the text 300. A random side picks one of two
     * rows of posActions. Both rows differ only in their first waypoint, at one third or two
     * thirds of the screen width, and both end at the top centre. The two parallel tweens both run
     * for 4.1 s.
     */
    private void startCounterTween() {
        killTweens(counterTimeline);
        scoreLayoutText = Integer.toString(clearedCells.size() * pointsPerCell);
        int[][][] posActions = {
                {
                        {screenWidth / 3 - counterSprite.getRegionWidth() / 2, screenHeight / 3},
                        {screenWidth / 2 - counterSprite.getRegionWidth() / 2, (int) (screenHeight * 2.5f / 3)},
                        {screenWidth / 2 - counterSprite.getRegionWidth() / 2, screenHeight}
                },
                {
                        {screenWidth * 2 / 3 - counterSprite.getRegionWidth() / 2, screenHeight / 3},
                        {screenWidth / 2 - counterSprite.getRegionWidth() / 2, (int) (screenHeight * 2.5f / 3)},
                        {screenWidth / 2 - counterSprite.getRegionWidth() / 2, screenHeight}
                }};
        int counterSpot = randomInt(posActions.length);
        // The counter enters at 1.1/3 of the screen height, less half its region height. With
        // screenHeight 1280 and a region 100 high, that is about 469.3 - 50 ≈ 419.3.
        float spriteY = screenHeight * 1.1f / 3 - counterSprite.getRegionHeight() / 2;
        // Start from the left or the right screen edge
        if (counterSpot == 0) {
            counterSprite.setPosition(
                    0,
                    spriteY);
        } else if (counterSpot == 1) {
            counterSprite.setPosition(
                    screenWidth,
                    spriteY);
        }
        counterSprite.setRotation(-21);
        Timeline counterEnter = Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(counterSprite, 7, 4.1f)
                        .target(21)
                        .ease(Linear.INOUT))
                .push(Tween.to(counterSprite, 3, 4.1f)
                        .waypoint(posActions[counterSpot][0][0], posActions[counterSpot][0][1])
                        .waypoint(posActions[counterSpot][1][0], posActions[counterSpot][1][1])
                        .waypoint(posActions[counterSpot][2][0], posActions[counterSpot][2][1])
                        .target(screenWidth / 2 - counterSprite.getWidth() / 2.0f, screenHeight)
                        .ease(Linear.INOUT)
                        .path(TweenPaths.catmullRom))
                .setCallback(onCounterDone)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .end();
        counterEnter.start(counterTimeline);
    }

    /**
     * Builds one sprite per zone completed but not yet done, each loading its own texture from the
     * PNG, which disposeToys later frees. All toys start at one point: the first hinted cell on a
     * hammer move, else the first cleared cell. That point is pulled left so the sprite fits
     * within screenWidth, and down so its top stays within 118 pixels above the last board cell's
     * y.
     */
    private void createToySprites() {
        if (!toysCreated) {
            toysCreated = true;
            int index = 0;
            for (int i = 0; i < zoneCompleted.length; i++) {
                if (zoneCompleted[i] && !zoneDone[i]) {
                    index++;
                }
            }
            toySprites = new Sprite[index];
            for (int i = 0; i < index; i++) {
                toySprites[i] =
                        new Sprite(
                                new Texture(
                                        Gdx.files.internal("data/toysprite1.png")));
                toySprites[i].getTexture().setFilter(
                        Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                float atX, atY;
                if (hammerActive) {
                    atX = hintCells.get(0).getX();
                    atY = hintCells.get(0).getY();
                    if ((atX + toySprites[i].getRegionWidth()) > screenWidth) {
                        atX = screenWidth - toySprites[i].getRegionWidth();
                    }
                    if ((atY + toySprites[i].getRegionHeight()) >
                            boardCells.get(boardCells.size() - 1).getY() + 118) {
                        atY =
                                (boardCells.get(boardCells.size() - 1).getY() + 118) -
                                        toySprites[i].getRegionHeight();
                    }
                    toySprites[i].setPosition(atX, atY);
                } else {
                    atX = clearedCells.get(0).getX();
                    atY = clearedCells.get(0).getY();
                    if ((atX + toySprites[i].getRegionWidth()) > screenWidth) {
                        atX = screenWidth - toySprites[i].getRegionWidth();
                    }
                    if ((atY + toySprites[i].getRegionHeight()) >
                            boardCells.get(boardCells.size() - 1).getY() + 118) {
                        atY =
                                (boardCells.get(boardCells.size() - 1).getY() + 118) -
                                        toySprites[i].getRegionHeight();
                    }
                    toySprites[i].setPosition(atX, atY);
                }
            }
        }
    }

    /**
     * Starts five staggered star timelines. Each waits 0.15 s longer than the one before (0 up to
     * 0.6 s) and starts 50 degrees more rotated (0 up to 200). Each runs two 2.5 s tweens side by
     * side, and the last star's relative target is 5 instead of 4. starsTweened keeps render from
     * restarting them every frame.
     */
    private void startStarTweens() {
        float rotation = 0, delay = 0;
        for (int i = 0; i <= starSpriteArray.length - 1; i++) {
            if (i == starSpriteArray.length - 1) {
                starSpriteArray[i].setScale(0f);
                starSpriteArray[i].setAlpha(1f);
                starSpriteArray[i].setRotation(rotation);
                starSpriteArray[i].setPosition(starPositions[i][0], starPositions[i][1]);
                Timeline.createSequence()
                        .pushPause(delay)
                        .beginParallel()
                        .push   (Tween.to(starSpriteArray[i], 8, 2.5f).target(0f))
                        .push   (Tween.to(starSpriteArray[i], 4, 2.5f)
                                .targetRelative(5f, 5f)
                                .ease(Quint.OUT))
                        .end()
                        .start(starTimeline);
            } else {
                starSpriteArray[i].setScale(0f);
                starSpriteArray[i].setAlpha(1f);
                starSpriteArray[i].setRotation(rotation);
                starSpriteArray[i].setPosition(starPositions[i][0], starPositions[i][1]);
                Timeline.createSequence()
                                .pushPause(delay)
                                .beginParallel()
                                .push   (Tween.to(starSpriteArray[i], 8, 2.5f).target(0f))
                                .push   (Tween.to(starSpriteArray[i], 4, 2.5f)
                                        .targetRelative(4f, 4f)
                                        .ease(Quint.OUT))
                                .end()
                                .start(starTimeline);
            }
            delay += 0.15f;
            rotation += 50f;
        }
        starsTweened = true;
    }

    /**
     * Returns a random half, rounded down, of the cells whose ball has baseType: 31 candidates
     * give 15. The candidates are staged and shuffled in pendingCells.
     */
    private List<BoardCell> pickHalfOfBalls() {
        List<BoardCell> linked = new ArrayList<>();
        for (BoardCell m: boardCells) {
            if (m.getBall() != null && m.getBall().getType() == baseType) {
                BoardCell n = new BoardCell(m.getRow(), m.getCol());
                n.setX(m.getX());
                n.setY(m.getY());
                n.setBall(m.getBall());
                pendingCells.add(n);
            }
        }
        Collections.shuffle(pendingCells);
        for (BoardCell n: pendingCells) {
            if (linked.size() >= pendingCells.size() / 2) {
                break;
            }
            linked.add(n);
        }
        return linked;
    }

    /**
     * Breaks at most one layer per wall tile per call, taken by the first cleared cell on that
     * tile. A tile matches when its getColumn equals the cell's row and its getRow equals the
     * cell's column.
     */
    private void breakWalls() {
        wallCells.clear();
        brokenWallsList.clear();
        int clearedWalls = 0;
        for (Tile wallLayer: wallLayers) {
            if (wallLayer.getLayers() > 0) {
                for (int i = 0; i < clearedCells.size(); i++) {
                    if (clearedCells.get(i).getRow() == wallLayer.getColumn() &&
                            clearedCells.get(i).getCol() == wallLayer.getRow()) {
                        BoardCell b = new BoardCell(wallLayer.getColumn(), wallLayer.getRow());
                        b.setX(clearedCells.get(i).getX());
                        b.setY(clearedCells.get(i).getY());
                        b.setBall(new Ball(clearedCells.get(i).getBall().getTexture(), "A"));
                        wallCells.add(b);
                        // The snapshot keeps the layer count read before breakLayer runs;
                        // setupWallBreaks looks it up to choose the break sprite.
                        brokenWallsList.add(
                                new Tile(
                                        wallLayer.getColumn(),
                                        wallLayer.getRow(),
                                        wallLayer.getLayers()));
                        wallLayer.breakLayer();
                        break;
                    }
                }
            }
        }
        int wallsLeft = 0;
        for (Tile layersRemain: wallLayers) {
            if (layersRemain.getLayers() > 0) {
                wallsLeft++;
            } else {
                clearedWalls++;
            }
        }
        // clearedWallCount holds the number of tiles with no layers left. With an empty wallLayers
        // list, wallsLeft is 0 and the level counts as cleared.
        clearedWallCount = clearedWalls;
        if (wallsLeft == 0) {
            wallsCleared = true;
        }
        // The sound and break animations only start when at least one layer broke in this call.
        if (brokenWallsList.size() > 0) {
            playWallSound(wallLayerType);
            setupWallBreaks();
        }
    }

    /**
     * For each unfinished zone, every one of its four cells found in clearedCells marks one more
     * of its layers used, so a cell must be cleared in layerCount separate calls. With layerCount
     * 2, a zone completes once each of its four cells has been cleared in two different calls;
     * zonesCompleted then grows by one and the zone is not checked again.
     */
    private void claimZones() {
        // Define the local offsets for each cell in a zone (0,0), (1,0), (0,1), (1,1)
        int[][] cellOffsets = {
                {0, 0}, {1, 0}, {0, 1}, {1, 1} // Relative offsets within a zone
        };
        // Loop over each zone
        int zoneIndex = 0;
        for (int[] zone: zones) {
            if (!zoneCompleted[zoneIndex]) { // Only check zones that are not completed
                int cellIndex = 0;
                // Loop over the 4 cells in the zone
                for (int[] offset: cellOffsets) {
                    // Compare the offset zone cell with the cleared cells
                    for (BoardCell cell: clearedCells) {
                        if (zone[0] + offset[0] == cell.getRow() &&
                                zone[1] + offset[1] == cell.getCol()) {
                            // Mark this point as claimed
                            GridPoint2 claimedPoint =
                                    new GridPoint2(cell.getRow(), cell.getCol());
                            claimedPoints.add(claimedPoint);
                            // Mark this cell in the zone as used
                            zoneCellUsed[zoneIndex][cellIndex] = true;
                            // Check each layer in the current cell
                            for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
                                if (!zoneLayerUsed
                                        [zoneIndex][cellIndex][layerIndex]) {
                                    // Mark this specific layer as used
                                    zoneLayerUsed
                                            [zoneIndex][cellIndex][layerIndex] =
                                            true;
                                    break;
                                }
                            }
                            break; // Stop checking further cleared cells once one matches
                        }
                    }
                    cellIndex++;
                }
                // After checking all cells in the zone, check if all cells are fully
                // used
                if (isCellFullyUsed(zoneIndex, 0) &&
                        isCellFullyUsed(zoneIndex, 1) &&
                        isCellFullyUsed(zoneIndex, 2) &&
                        isCellFullyUsed(zoneIndex, 3)) {
                    zoneCompleted[zoneIndex] = true;
                    zonesCompleted++;
                }
            }
            zoneIndex++;
        }
    }

    /**
     * Adds pending cells to chainCells unless one at the same pixel position is already there. Two
     * squares sharing an edge through the struck cell therefore give 6 cells, not 8.
     */
    private void mergePending() {
        for (BoardCell c : pendingCells) {
            boolean inList = false;
            for (BoardCell d : chainCells) {
                if (d.getX() == c.getX() && d.getY() == c.getY()) {
                    inList = true;
                    break;
                }
            }
            if (!inList) {
                chainCells.add(c);
            }
        }
    }

    private void playMatchSound() {
        if (soundOn) {
            matchSound.play();
        }
    }

    /**
     * Linear search that returns the live cell, not a copy, or null when the position is off the
     * grid or empty.
     */
    public BoardCell getFilledCell(int col, int row) {
        for (BoardCell m : boardCells) {
            if (m.getCol() == col && m.getRow() == row && m.getBall() != null) {
                return m;
            }
        }
        return null;
    }

    /**
     * Creates one break sprite per wall hit, chosen by wallLayerType and the pre-break layer count
     * (1 to 3) for marble or stone walls. Any other type or count leaves the slot null, with no
     * tween. Each sprite is placed at its cleared cell's position and animated, then
     * wallBreaksVisible lets drawWallBreaks run.
     */
    public void setupWallBreaks() {
        wallSprites = new Sprite[wallCells.size()];
        for (int i = 0; i < wallSprites.length; i++) {
            int wallLayer =
                    getLayerLevel(wallCells.get(i).getRow(),
                            wallCells.get(i).getCol(), brokenWallsList);
            System.out.println("wallLayerType : " + wallLayerType);
            System.out.println("layerLevel : " + wallLayer);
            if (wallLayerType == marbleWall) {
                if (wallLayer == 3) {
                    wallSprites[i] = new Sprite(atlas.findRegion("marblebreak3"));
                } else if (wallLayer == 2) {
                    wallSprites[i] = new Sprite(atlas.findRegion("marblebreak2"));
                } else if (wallLayer == 1) {
                    wallSprites[i] = new Sprite(atlas.findRegion("marblebreak1"));
                }
            } else if (wallLayerType == stoneWall) {
                if (wallLayer == 3) {
                    wallSprites[i] = new Sprite(atlas.findRegion("brickbreak3"));
                } else if (wallLayer == 2) {
                    wallSprites[i] = new Sprite(atlas.findRegion("brickbreak2"));
                } else if (wallLayer == 1) {
                    wallSprites[i] = new Sprite(atlas.findRegion("brickbreak1"));
                }
            }
            if (wallSprites[i] != null) {
                float[] centre = findClearedPosition(wallCells.get(i).getRow(), wallCells.get(i).getCol());
                wallSprites[i].setPosition(centre[0], centre[1]);
                startWallBreakTween(i);
            }
        }
        wallBreaksVisible = true;
    }

    public void setTargetPosition(float x, float y) {
        targetPos[0] = x;
        targetPos[1] = y;
    }

    /**
     * Draws one effect branch per frame, checked in the order hammer, arrow, wand, destroy, then
     * plain clearing. Once a hammer or arrow finishes, its flag clears and later frames take the
     * plain branch while the cleared cells keep animating. Toys, the counter and wall breaks are
     * drawn after the branch on every enabled frame.
     */
    public void render(SpriteBatch batch) {
        if (!enabled) {
            return;
        }
        if (hammerActive) {
            drawClearedCells(batch);
            drawHammerSwing(batch, hammer, cellX + 6, cellY + 6);
        } else if (arrowActive) {
            drawClearedCells(batch);
            drawArrowFire(batch, cellX + 27.5f, cellY + 27.5f);
        } else if (wandActive) {
            drawClearedCells(batch);
            if (!starsTweened) {
                startStarTweens();
            }
            starTimeline.update(Gdx.graphics.getDeltaTime());
            for (Sprite starSprite : starSpriteArray) {
                starSprite.draw(batch);
            }
        } else if (destroyMode) {
            // The burst sprites are built from clearedCells first, and the lists are cleared
            // straight after, so no other code animates those cells in destroy mode.
            if (!burstSetup) {
                setupBurstTween();
                chainCells.clear();
                clearedCells.clear();
                pendingCells.clear();
            }
            if (!burstFinished) {
                burstTimeline.update(Gdx.graphics.getDeltaTime());
                for (Sprite burstSprite : burstSprites) {
                    burstSprite.draw(batch);
                }
            } else {
                // Dropping the array once the shared burstFinished flag is set stops the drawing;
                // the next destroy move rebuilds it.
                burstSprites = null;
            }
        } else {
            drawClearedCells(batch);
        }
        drawToys(batch);
        drawScoreCounter(batch);
        drawWallBreaks(batch);
    }

    /**
     * Scratch flags written by scanOrtho and scanDiagonal, one per probe offset.
     */
    private boolean[] orthoScanned = new boolean[5];
    private boolean[] diagScanned = new boolean[5];

    public void setWallLayerType(String currentWallLayerType) {
        wallLayerType = currentWallLayerType;
    }

    /**
     * brokenWalls and seenGrid are sized from the list and layerCount, and wallsCleared resets.
     * breakWalls later calls breakLayer on the tiles of this same list object.
     */
    public void setWallLayers(List<Tile> wallLayer) {
        this.wallLayers = wallLayer;
        brokenWalls = new boolean[wallLayer.size()];
        seenGrid = new boolean[wallLayer.size()][layerCount];
        wallsCleared = false;
    }

    public void setEnabled(boolean isOn) {
        enabled = isOn;
    }

    public void setGoalColorTextures(TextureRegion[] toolsArray) {
        goalColorTextures = toolsArray;
    }

    /**
     * Rebuilds all per-zone tables, which drops any progress made so far; zoneLayerUsed is sized
     * by the current layerCount.
     */
    public void setZones(int[][] myZones) {
        zones = myZones; // Set the zones for completion logic
        zoneCompleted = new boolean[myZones.length]; // Track which zones are
        // completed
        zoneDone = new boolean[myZones.length]; // Track which zones are done
        // (i.e. toys spawned)
        zoneCellUsed = new boolean[myZones.length][4]; // Track used cells for each
        // zone
        zoneLayerUsed =
                new boolean
                        [myZones.length][4][layerCount]; // Track each layer in each cell
    }

    /**
     * Starts a move at (col, row). It replaces boardCells with the given list and resets all
     * per-move animation state. The four limits bound how far the arrow animation slides. Returns
     * false when a tool cleared nothing.
     */
    public boolean activateTool(int col, int row, Ball movedBall, Ball otherBall, List<BoardCell> cells, float ls, float bs, float rs, float ts) {
        boardCells = cells;
        leftLimit = ls;
        bottomLimit = bs;
        rightLimit = rs;
        topLimit = ts;
        leftDone = false;
        rightDone = false;
        topDone = false;
        bottomDone = false;
        arrowActive = false;
        wandActive = false;
        destroyMode = false;
        starsTweened = false;
        burstSetup = false;
        popupY = 0;
        fadeScale = 1f;
        growScale = 0.3f;
        hammerActive = false;

        // Seeds the arrow heads from the struck cell: bottom and left start at its corner, top and
        // right 66 (118 - 52) beyond it. locateCell leaves cellX and cellY unchanged when the
        // position is not in cells.
        locateCell(col, row);
        bottomSlideY = cellY;
        topSlideY = cellY + 118 - 52;
        leftSlideX = cellX;
        rightSlideX = cellX + 118 - 52;

        // Tool moves are recognised by the moved ball's region. Hammer, arrow and wand moves also
        // reset counterStarted and clear counterHidden, so drawScoreCounter starts a new counter.
        if (movedBall.getTexture().equals(hammer)) {
            counterStarted = false;
            counterHidden = false;
            playHammerHitSound();
            hammerActive = true;
            swingCount = 0;
            swingDown = false;
            swingAngle = 0;
            applyTool(otherBall, col, row, hammer);
            // An empty clearedCells means the tool hit nothing, so the move returns before any
            // zone or wall is touched.
            if (clearedCells.size() <= 0) {
                return false;
            }
        } else if (movedBall.getTexture().equals(doubleArrow)) {
            counterStarted = false;
            counterHidden = false;
            playFireSound();
            arrowActive = true;
            applyTool(otherBall, col, row, doubleArrow);
            if (clearedCells.size() <= 0) {
                return false;
            }
        } else if (movedBall.getTexture().equals(magicWand)) {
            counterStarted = false;
            counterHidden = false;
            playMagicSound();
            wandActive = true;
            applyTool(otherBall, col, row, magicWand);
            if (clearedCells.size() <= 0) {
                return false;
            }
        } else if (movedBall.getTexture().equals(destroyBig)) {
            counterStarted = false;
            counterHidden = true;
            playFireSound();
            destroyMode = true;
            burstSetup = false;
            applyTool(otherBall, col, row, destroyBig);
            // The destroyBig move skips claimZones and breakWalls.
            return clearedCells.size() > 0;
        } else {
            // A plain ball goes through the shape search, which claims zones and breaks walls
            // itself, gated by the goal colours.
            return checkMatches(col, row, movedBall);
        }

        // Hammer, arrow and wand moves claim zones and break walls with no goal colour check.
        claimZones();
        breakWalls();
        return true;
    }

    /**
     * Records the position in hintCells whether or not it holds a ball, using contains to skip
     * duplicates. Returns the live cell only when it is filled.
     */
    public BoardCell trackCell(int col, int row) {
        for (BoardCell m: boardCells) {
            if (m.getCol() == col && m.getRow() == row) {
                BoardCell c = new BoardCell(row, col);
                c.setX(m.getX());
                c.setY(m.getY());
                if (!hintCells.contains(c)) {
                    hintCells.add(c);
                }
                if (m.getBall() != null) {
                    return m;
                }
            }
        }
        return null;
    }

    // Clears the claimed grid points
    public void clearClaimedPoints() {
        claimedPoints.clear();
    }

    public void setWallsCleared(boolean levelClear) {
        wallsCleared = levelClear;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stores the pixel position of the first cell at (col, row); nothing changes when none
     * matches.
     */
    public void locateCell(int col, int row) {
        for (BoardCell m: boardCells) {
            if (m.getCol() == col && m.getRow() == row) {
                cellY = m.getY();
                cellX = m.getX();
                break;
            }
        }
    }

    public void resetScore() {
        score = 0;
    }

    /**
     * h is rows and w is columns, the same order the constructor uses.
     */
    public void setBoardSize(int h, int w) {
        boardHeight = h;
        boardWidth = w;
    }

    public boolean[] getZoneCompleted() {
        return zoneCompleted;
    }

    public List<GridPoint2> getClaimedPoints() {
        return claimedPoints;
    }

    public int getPlainMatches() {
        return plainMatches;
    }

    public int getHammerHits() {
        return hammerHits;
    }

    public int getZonesCompleted() {
        return zonesCompleted;
    }

    public int getClearedWallCount() {
        return clearedWallCount;
    }

    public boolean areWallsCleared() {
        return wallsCleared;
    }

    public int getArrowHits() {
        return arrowHits;
    }

    public int getWandHits() {
        return wandHits;
    }

    /**
     * Zeroes the goal counters but leaves score, zone tables and wall tiles alone; resetScore,
     * setZones and setWallLayers reset those.
     */
    public void resetCounters() {
        plainMatches = 0;
        hammerHits = 0;
        arrowHits = 0;
        wandHits = 0;
        zonesCompleted = 0;
        clearedWallCount = 0;
    }

    /**
     * Stops every tween manager, resets the shared static flags, frees the toy textures and the
     * font, and nulls the cell lists. Later calls that reach those lists, such as
     * hasNoClearedCells or a move through activateTool, would throw NullPointerException.
     */
    public void dispose() {
        counterHidden = true;
        killTweens(wallBreakTimeline);
        killTweens(starTimeline);
        killTweens(burstTimeline);
        killTweens(toyTimeline);
        killTweens(counterTimeline);
        counterStarted = false;
        wandActive = false;
        destroyMode = false;
        toyFlightDone = false;
        burstFinished = false;
        wallBreaksVisible = false;
        toysCreated = false;
        wallsCleared = false;
        disposeToys();

        for (boolean completed: zoneCompleted) {
        }
        for (boolean done: zoneDone) {
        }

        if (scoreFont != null) {
            scoreFont.dispose();
            scoreFont = null;
        }

        if (boardCells != null) {
            boardCells.clear();
            boardCells = null;
        }

        if (chainCells != null) {
            chainCells.clear();
            chainCells = null;
        }
        if (pendingCells != null) {
            pendingCells.clear();
            pendingCells = null;
        }

        if (clearedCells != null) {
            clearedCells.clear();
            clearedCells = null;
        }
        if (hintCells != null) {
            hintCells.clear();
            hintCells = null;
        }
        System.gc();
    }

    /**
     * True when no cleared copies are waiting to animate; drawPlusTen empties the list when its
     * popup finishes, and destroy mode empties it once the burst is set up.
     */
    public boolean hasNoClearedCells() {
        return clearedCells.isEmpty();
    }
}
