package com.free.puzzlegames.gamescreen;

import anim.tween.Action;
import anim.tween.ActionListener;
import anim.tween.ActionQueue;
import anim.tween.ActionTimeline;
import anim.tween.Actions;
import anim.tween.easing.Easing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.k;
import com.free.puzzlegames.MainGame;
import com.free.puzzlegames.PlatformBridge;
import com.dravorio.board.BoardCell;
import com.dravorio.board.engine.BoardEntity;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.dravorio.level.LevelData;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends BaseScreen implements k {
    /**
     * These flags are static, so every GameScreen instance shares them, and they keep their values
     * across screens.
     */
    private static boolean addUsePending;
    private static boolean flagTutorialOn;
    private static boolean addUseLocked;
    /**
     * Starts true, so no add effect counts as running before the first use; playAddEffect sets it
     * false until the timeline callback fires.
     */
    private static boolean firstLoad = true;
    // Marks the add-time / add-move effect as finished once the timeline completes
    private static ActionListener onIntroDone = new ActionListener() {
        @Override
        public void onEvent(int actionType, Action<?> action) {
            // Only the trigger passed to setCallbackTriggers(8) in playAddEffect is handled, so
            // firstLoad stays false for the whole add effect and turns true only at its end.
            if (actionType == 8) {
                GameScreen.firstLoad = true;
            }
        }
    };
    // Marks the stop-spawn notice animation as finished once the timeline completes
    private static ActionListener onTutorialOn = new ActionListener() {
        @Override
        public void onEvent(int actionType, Action<?> action) {
            // Matches setCallbackTriggers(8) in playStopSpawnAnim, so flagTutorialOn stays false
            // until the full pop-in, hold and shrink sequence has ended.
            if (actionType == 8) {
                GameScreen.flagTutorialOn = true;
            }
        }
    };
    private boolean initialized;
    private boolean animating;
    private int cellPadding;
    private String[] boosterTypes;
    public Sprite background;
    private Sprite scorePanel;
    private Sprite logoImage;
    private Preferences preferences;
    public Sprite background2;
    private int activeIndex;
    private int progressOffset;
    private int[] ballCounts;
    private int[] ballLimits;
    public Sprite arrowImage;
    private int activeSlot;
    public Sprite closeIcon;
    private Sprite addEffectSprite;
    private Sprite addEffectGlow;
    private Sprite anchorSprite;
    public Sprite hammerImage;
    private BoardRenderer boardView;
    private BubbleBoard gameState;
    private float[] hintOffsets = new float[2];
    private float[] arrowPos = new float[2];
    private float[] arrowStart = new float[2];
    private float[] dragX = new float[2];
    private float[] destroyBounds = new float[2];
    private float[] gridPosA = new float[2];
    /**
     * Cap on how much one add-time use grants; applyAddTime may grant less.
     */
    private int maxBalls = 10;
    /**
     * Amount subtracted from both the stored add-move count and ballLimits on each add-move use.
     */
    private int addMoveStep = 1;
    private ActionQueue addFxActions = new ActionQueue();
    private ActionQueue barActions = new ActionQueue();
    private float[][] fruitPositions;
    private float[] ballXs;
    private float[] cellScaleY;
    private int ballItemCount;
    private Sprite[] bonusSprites;
    private Sprite[] candyMasks;
    private Sprite[] gemIcons;
    private Sprite[] ballIcons;
    private int dealCount;
    private float[] bannerHeader;
    private Sprite[] dealSprites;
    private Sprite[] badgeSprites;
    private Sprite[][] dealItemSprites;
    private Sprite[][] dealItemIcons;
    private String[][] bonusLabels;
    private String[][] boosterTexts;
    private String inAppMessage;
    private float bannerOffset;
    private Sprite[] dealBars;
    private float[] cellPosA;
    private float[] cellPosB;
    private float[] cellPosC;
    private float[] cellPos;
    private float[] gridPosE;
    private float dimAlpha;
    private boolean[] cellActive;
    private boolean[] cellLocked;
    private int iconSize;
    private int candyIconOffset;
    private int gemOffset;
    private int gemBonusB;
    private int gemItemCount;
    private int animDuration;
    private int pauseDuration;
    private float[][] dealPositions;
    private float[] arrowTargets;
    private float itemAlpha;
    private float stopBarWidth;
    private float[] levelStartPos;
    private float[] levelEndPos;
    private float[] startPos;
    private float[] endPos;
    private float[] targetPos;
    private float[] curPositions;
    private float[][] bannerPos;
    private float[][] cellRects;
    private float[] actionOffset;
    private float[][] barPos;
    private float[] textActionOffset;
    private float[][] fruitCellPos;
    private float[][] cellCoords;
    private Sprite[] candySprites;
    private Sprite[] gemSprites;
    private Sprite[] gemBadges;
    private Sprite[] comboTextures;
    private Sprite[] ballTextures;
    private Sprite[] starSprites;
    private Sprite[] boardSprites;
    private Sprite[] arrowSprites;
    private Sprite[] bonusPrices;
    private Sprite[] buyIcons;
    private int[] bonusCols;
    private int[] bonusRows;
    private float[] puzzlePosA;
    private float[] puzzlePosB;
    private float[] puzzlePosC;
    private float[] puzzlePos;
    private float[][] gridPosB;
    private float[][] colorTableA;
    private float[][] ballPosBases;
    private float[][] cellPositions;
    private String rankLabelA;
    private String rankLabelS;
    private String timeText;
    private String outOfTimeText;
    private String outOfMovesText;
    private String noSpaceText;
    private List<BoardCell> pendingRewards;
    private List<BoardCell> collectedRewards;
    private List<BoardEntity> activeEntities;
    private LevelData levelData;
    private String complimentTimeKey;
    private String complimentTimeDontNote;
    private String complimentGemCountKey;
    private int swipeBonus;
    private int timeBonus;
    private PlatformBridge analytics;
    private int bonusCount2;
    private int indexB;
    private int levelNumber;

    public GameScreen(int levelType, int levelNumberOffset, PlatformBridge pb, MainGame game) {
        super(game);
        fruitPositions = new float[3][2];
        ballXs = new float[2];
        cellScaleY = new float[2];
        // Sizes the four per-item sprite arrays below, so any index into them must stay below 9.
        ballItemCount = 9;
        bonusSprites = new Sprite[ballItemCount];
        candyMasks = new Sprite[ballItemCount];
        gemIcons = new Sprite[ballItemCount];
        ballIcons = new Sprite[ballItemCount];
        // bonusLabels and boosterTexts each hold exactly five rows, one per deal; changing
        // dealCount means resizing both tables.
        dealCount = 5;
        bannerHeader = new float[2];
        dealSprites = new Sprite[dealCount];
        badgeSprites = new Sprite[dealCount];
        dealItemSprites = new Sprite[dealCount][2];
        dealItemIcons = new Sprite[dealCount][2];
        bonusLabels = new String[][]{{"3", "2"}, {"2", "3"}, {"3", "2"}, {"2", "3"}, {"3", "3"}};
        boosterTexts = new String[][]{{GameConstants.firstBoosterName, GameConstants.thirdBoosterName}, {GameConstants.firstBoosterName, GameConstants.secondBoosterName}, {GameConstants.thirdBoosterName, GameConstants.secondBoosterName}, {GameConstants.fourthBoosterName, GameConstants.fifthBoosterName}, {GameConstants.fifthBoosterName, GameConstants.thirdBoosterName}};
        inAppMessage = "Sale is over. Please check later";
        bannerOffset = 0.0f;
        dealBars = new Sprite[5];
        cellPosA = new float[2];
        cellPosB = new float[2];
        cellPosC = new float[2];
        cellPos = new float[2];
        gridPosE = new float[2];
        dimAlpha = 0.7f;
        cellActive = new boolean[6];
        cellLocked = new boolean[3];
        iconSize = 30;
        candyIconOffset = 30;
        gemOffset = 20;
        gemBonusB = 14;
        gemItemCount = 0;
        animDuration = 45;
        pauseDuration = 10;
        dealPositions = new float[3][2];
        arrowTargets = new float[2];
        itemAlpha = 1.0f;
        stopBarWidth = 186.0f;
        levelStartPos = new float[2];
        levelEndPos = new float[2];
        startPos = new float[2];
        endPos = new float[2];
        targetPos = new float[2];
        curPositions = new float[2];
        bannerPos = new float[3][2];
        cellRects = new float[4][2];
        actionOffset = new float[2];
        barPos = new float[2][2];
        textActionOffset = new float[2];
        fruitCellPos = new float[3][2];
        cellCoords = new float[6][2];
        candySprites = new Sprite[3];
        gemSprites = new Sprite[3];
        gemBadges = new Sprite[3];
        comboTextures = new Sprite[2];
        ballTextures = new Sprite[4];
        starSprites = new Sprite[4];
        boardSprites = new Sprite[3];
        arrowSprites = new Sprite[3];
        bonusPrices = new Sprite[3];
        buyIcons = new Sprite[3];
        bonusCols = new int[3];
        bonusRows = new int[3];
        puzzlePosA = new float[2];
        puzzlePosB = new float[2];
        puzzlePosC = new float[2];
        puzzlePos = new float[2];
        gridPosB = new float[3][2];
        colorTableA = new float[3][2];
        ballPosBases = new float[3][2];
        cellPositions = new float[3][2];
        rankLabelA = "A";
        rankLabelS = "S";
        timeText = "00:00";
        outOfTimeText = "Out of time";
        outOfMovesText = "Out of moves";
        noSpaceText = "No more free space";
        pendingRewards = new ArrayList<>();
        collectedRewards = new ArrayList<>();
        activeEntities = new ArrayList<>();
        levelData = new LevelData();
        complimentTimeKey = "COMPLIMENT_TIME_KEY";
        complimentTimeDontNote = "COMPLIMENT_TIME_DONT_NOTE";
        complimentGemCountKey = "COMPLIMENT_GEM_COUNT";
        swipeBonus = 3;
        timeBonus = 1440;
        analytics = pb;
        // levelNumber and bonusCount2 both take levelNumberOffset, and levelType goes only to
        // indexB.
        bonusCount2 = levelNumberOffset;
        indexB = levelType;
        levelNumber = bonusCount2;
    }

    private void applyStopSpawn() {
        // Runs on every use, while the sprites below are built only the first time.
        gameState.setDropDelay(3);
        if (scorePanel == null) {
            scorePanel = new Sprite(new TextureRegion(GameConstants.atlas.a("stopspawnbig")));
            logoImage = new Sprite(new TextureRegion(GameConstants.atlas.a("stopspawnnotes")));
            // Positions depend on screen width and the board's top edge at first use; they are not
            // recomputed later.
            ballXs[0] = GameConstants.screenWidth / 2 - scorePanel.e() - 30.0f;
            ballXs[1] = boardView.getTopY() + 30.0f;
            cellScaleY[0] = GameConstants.screenWidth / 2 - logoImage.e() / 2.0f;
            cellScaleY[1] = boardView.getTopY() + 30.0f;
        }
        playStopSpawnAnim();
        // The stored count goes down first, then the in-memory limit; ballCounts is then read back
        // from preferences so the shown count follows what was written.
        preferences.putInteger(GameConstants.stopSpawnKey, preferences.b(GameConstants.stopSpawnKey) - 1);
        preferences.a();
        ballLimits[activeSlot] = ballLimits[activeSlot] - 1;
        ballCounts[activeSlot] = preferences.b(boosterTypes[activeSlot]);
        // Clearing both flags ends the pending use, so the next booster tap is accepted.
        addUsePending = false;
        addUseLocked = false;
    }

    private void playStopSpawnAnim() {
        // Reset before starting so the flag reads false for the whole 2.5 s run (0.25 s pop-in, 2
        // s pause, 0.25 s shrink).
        flagTutorialOn = false;
        this.logoImage.e(1.0f, 0.1f);
        this.logoImage.b(cellScaleY[0], cellScaleY[1]);
        this.scorePanel.b(ballXs[0], ballXs[1]);
        ActionTimeline.createSequence().beginParallel().push(Actions.to(this.logoImage, 4, 0.25f).target(1.0f, 1.0f).ease(Easing.popIn)).end().pushPause(2.0f).beginParallel().push(Actions.to(this.logoImage, 4, 0.25f).target(0.0f, 0.0f)).end().setCallback(onTutorialOn).setCallbackTriggers(8).start(barActions);
    }

    private void useAddItem() {
        // Time levels get extra time and other levels get a move back; each path logs its own
        // analytics label with the level number.
        if (levelData.isTimeLevel(levelNumber)) {
            analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelNumber) + "  Add Time Utilized");
            analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(levelNumber) + "  Add Time Utilized");
            applyAddTime();
        } else {
            analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelNumber) + "  Add Move Utilized");
            analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(levelNumber) + "  Add Move Utilized");
            applyAddMove();
        }
        // Re-read after the apply call so the displayed count reflects the preference value it
        // just wrote.
        ballCounts[activeSlot] = preferences.b(boosterTypes[activeSlot]);
        addUsePending = false;
        addUseLocked = false;
    }

    private void applyAddTime() {
        // Grant at most maxBalls, limited by what is left
        int amount = maxBalls;
        // With maxBalls 10, limit 15 and count 4 grant 4; count 12 and limit 6 grant 6; limit 3
        // and count 7 grant 3; when both are 10 or more, 10 is granted.
        if (ballLimits[activeSlot] >= maxBalls && ballCounts[activeSlot] < maxBalls) {
            amount = ballCounts[activeSlot];
        } else if (ballCounts[activeSlot] >= maxBalls && ballLimits[activeSlot] < maxBalls) {
            amount = ballLimits[activeSlot];
        } else if (ballCounts[activeSlot] < maxBalls && ballLimits[activeSlot] < maxBalls) {
            amount = ballLimits[activeSlot];
        }
        // cellPadding adds up every grant made on this screen; it is never reset here.
        cellPadding = amount + cellPadding;
        preferences.putInteger(GameConstants.addTimeKey, preferences.b(GameConstants.addTimeKey) - amount);
        preferences.a();
        // The stored total and the in-memory limit both drop by the same amount, keeping the two
        // in step.
        ballLimits[activeSlot] = ballLimits[activeSlot] - amount;
        playAddEffect();
    }

    private void applyAddMove() {
        // The same step is taken from the board's shot count, the stored add-move count and
        // ballLimits.
        gameState.reduceShots(addMoveStep);
        preferences.putInteger(GameConstants.addMoveKey, preferences.b(GameConstants.addMoveKey) - addMoveStep);
        preferences.a();
        ballLimits[activeSlot] = ballLimits[activeSlot] - addMoveStep;
        playAddEffect();
    }

    private void playAddEffect() {
        // Marks the add effect as running; onIntroDone sets it back to true when the timeline
        // reaches its callback.
        firstLoad = false;
        // The effect sprite starts 40 px to the right of the anchor, and the glow starts right on
        // it.
        addEffectSprite.b(anchorSprite.c() + 40.0f, anchorSprite.d());
        addEffectSprite.f(0.0f);
        addEffectSprite.h(0.5f);
        addEffectSprite.e(1.0f);
        addEffectGlow.b(anchorSprite.c(), anchorSprite.d());
        addEffectGlow.h(1.0f);
        addEffectGlow.e(0.7f);
        // Clears earlier add-effect actions first, so a fast second use does not leave two
        // timelines moving the same sprites.
        disposeActionQueue(addFxActions);
        ActionTimeline.createSequence().beginParallel().push(Actions.to(this.addEffectSprite, 8, 1.2f).targetValue(0.0f)).push(Actions.to(this.addEffectSprite, 4, 0.81f).target(1.25f, 1.25f)).push(Actions.to(this.addEffectSprite, 7, 1.2f).target(21.0f, 21.0f)).push(Actions.to(this.addEffectGlow, 8, 1.0f).targetValue(1.0f)).push(Actions.to(this.addEffectGlow, 4, 1.2f).target(1.1f, 1.1f)).end().setCallback(onIntroDone).setCallbackTriggers(8).start(this.addFxActions);
    }

    private void loadInstructionBoard() {
        // The aspect2 flag picks the board texture and leaves the other sprites the same.
        if (GameConstants.useAspect2) {
            background2 = new Sprite(new Texture(Gdx.e.b("data/instructionboard_aspect2.png")));
        } else {
            background2 = new Sprite(new Texture(Gdx.e.b("data/instructionboard.png")));
        }
        arrowImage = new Sprite(new Texture(Gdx.e.b("data/instructionboardheading.png")));
        closeIcon = new Sprite(new Texture(Gdx.e.b("data/proceed.png")));
        hammerImage = new Sprite(new Texture(Gdx.e.b("data/instructionboardhelpbutton.png")));
        background2.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        closeIcon.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hammerImage.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Runs only after every instruction-board texture has been loaded and filtered.
        buildInstructions();
    }

}
