/*
 * Runs the start map of a level-select game: a camera that scrolls up and down over four stacked
 * backgrounds holding fifteen parent-level sprites. Over the map it shows popups for a level
 * board, settings, a three-tab store, a rating prompt, a life screen and a reward popup. show()
 * builds the camera, sprites, fonts and input chain. render() then advances the tween managers,
 * applies fling momentum and draws the map plus whichever popup flag is set, while touchUp sends
 * each tap through handleTouch to one popup's handler. Popups open by setting static flags and
 * building their sprites lazily on first use, and they close through tween callbacks that clear
 * those flags when the hide animation completes. Gem, power-up, lock and toggle values live in a
 * Preferences store and are flushed after each change, and picking an unlocked level fills a
 * progress bar before render() hands over to a new GameScreen.
 */
package com.free.puzzlegames.gamescreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.dravorio.tween.SpriteAccessor;
import com.free.puzzlegames.MainGame;
import com.free.puzzlegames.PlatformBridge;
import com.game.screen.ScreenManager;
import java.util.ArrayList;
import java.util.Collections;

/**
 * show() registers this object twice in one multiplexer: wrapped in a GestureDetector for fling,
 * and directly as an InputProcessor for touch and key events. Every handler here returns false, so
 * neither processor consumes an event and both see each touch.
 */
public class StartScreen extends BaseScreen implements
		GestureDetector.GestureListener, InputProcessor {

	/**
	 * These flags are static because the static callbacks below can only reach static state. They
	 * outlive any one StartScreen, so dispose() clears many of them before the next instance is built.
	 */
	private static boolean levelBoardShown;
	private static boolean levelBalloonsShown;
	private static boolean loadingShown;
	private static boolean feedbackPressed;
	private static boolean laterPressed;
	/**
	 * Starts true so the flying heart is not drawn until playHeartTween clears it.
	 * heartTweenCallback sets it back when the flight completes, and dispose() restores the true
	 * default.
	 */
	private static boolean heartTweenHidden = true;
	/**
	 * Set by heartTweenCallback when the heart reaches the time bar. drawLifeScreen clears it and
	 * calls processAdditionalLife once, so the gems are deducted when the animation ends rather
	 * than when the buy button is tapped.
	 */
	private static boolean lifePurchasePending;
	private static boolean settingsOpen;
	/**
	 * Raised by levelBalloonsHiddenCallback after a balloon's hide timeline completes. render()
	 * clears it and calls resetLevelBoard, which is what finally drops levelBoardOpen back to
	 * false.
	 */
	private static boolean levelBoardClosed;
	/**
	 * False means the next drawStore call must lay out the frame and replay showStore. openStore
	 * and storeClosedCallback both clear it, so every fresh open of the store animates in again.
	 */
	private static boolean storeInitialized;
	private static boolean ratingInitialized;
	private static boolean gemStoreInitialized;
	private static boolean rewardPopupClosed;
	private static boolean comboStoreInitialized;
	private static boolean saleStoreInitialized;
	private static boolean storeOpen;
	private static boolean ratingOpen;
	private static boolean lifeScreenOpen;
	private static boolean notificationOn;
	/**
	 * handleStoreTouch sets one of these three tab flags true and the other two false. drawStore,
	 * handleStoreTouch, keyDown and resize test them in gems, combo, sale order and act on the
	 * first one that is true.
	 */
	private static boolean gemsTabSelected;
	private static boolean comboTabSelected;
	private static boolean saleTabSelected;

	/**
	 * Attached by hideRewardPopup with a COMPLETE trigger. drawRewardPopup reads the flag on a
	 * later frame, then clears game.rewardPopupActive and its own initialised flag.
	 */
	private static TweenCallback rewardPopupClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.rewardPopupClosed = true;
		}
	};
	/**
	 * Attached to the heart flight timeline that playHeartTween starts on heartTweens.
	 */
	private static TweenCallback heartTweenCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// The callbacks that test for COMPLETE pair with the COMPLETE trigger set when their tween is built;
			// other types are ignored.
			if (type == TweenCallback.COMPLETE) {
				StartScreen.heartTweenHidden = true;
				StartScreen.lifePurchasePending = true;
			}
		}
	};
	/**
	 * Each balloon's hide timeline in hideLevelBalloons carries this callback, so it can fire once
	 * per balloon. Every firing sets the same flag, and render() handles it on the next
	 * level-board frame.
	 */
	private static TweenCallback levelBalloonsHiddenCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				StartScreen.levelBoardClosed = true;
			}
		}
	};
	/**
	 * Attached to every balloon's show timeline in showLevelBalloons. Once the first one
	 * completes, startBalloonPulse may begin pulsing the selected balloon.
	 */
	private static TweenCallback levelBalloonsShownCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				StartScreen.levelBalloonsShown = true;
			}
		}
	};
	/**
	 * Fires when the four board tweens built in openLevelBoard complete. render() neither advances
	 * nor draws the level balloons until this flag is set.
	 */
	private static TweenCallback levelBoardShownCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				StartScreen.levelBoardShown = true;
			}
		}
	};
	/**
	 * Runs when the whole hide timeline from hideSettings completes, so taps keep going to
	 * handleSettingsTouch during the close animation.
	 */
	private static TweenCallback settingsClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.settingsOpen = false;
		}
	};
	/**
	 * Clearing ratingInitialized too means the next time ratingOpen is set, drawRating replays
	 * showRating from above the screen.
	 */
	private static TweenCallback ratingClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.ratingOpen = false;
			StartScreen.ratingInitialized = false;
		}
	};
	/**
	 * Clearing storeInitialized too means the next drawStore after a reopen rebuilds the layout
	 * and replays the open animation.
	 */
	private static TweenCallback storeClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.storeOpen = false;
			StartScreen.storeInitialized = false;
		}
	};
	/**
	 * Each tab's hide timeline clears only that tab's initialised flag, so switching back to the
	 * tab re-runs its layout and open tweens.
	 */
	private static TweenCallback gemStoreClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.gemStoreInitialized = false;
		}
	};
	private static TweenCallback comboStoreClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.comboStoreInitialized = false;
		}
	};
	private static TweenCallback saleStoreClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.saleStoreInitialized = false;
		}
	};
	/**
	 * Attached to the loading sprite's timeline in showLoading with a COMPLETE trigger.
	 */
	private static TweenCallback loadingShownCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.loadingShown = true;
		}
	};
	private static TweenCallback openDeveloperPageCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			Gdx.net.openURI("https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID");
		}
	};
	/**
	 * Attached to the rate button's press tween, so the app page opens through Gdx.net.openURI
	 * only after the bounce finishes.
	 */
	private static TweenCallback openAppPageCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
		}
	};
	/**
	 * Only raises a flag. ratingTweens is advanced inside drawRating, which reads and clears the
	 * flag later in the same call and then makes the platform calls.
	 */
	private static TweenCallback feedbackCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.feedbackPressed = true;
		}
	};
	/**
	 * Like feedbackCallback, this is read by drawRating, which then asks the platform to remind
	 * later and slides the rating popup away.
	 */
	private static TweenCallback laterCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.laterPressed = true;
		}
	};
	/**
	 * Does nothing. showLifeScreenTweens attaches it to its open timeline with a COMPLETE trigger.
	 */
	private static TweenCallback emptyCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
		}
	};
	/**
	 * Attached to the life screen's hide timeline. Clearing lifeScreenOpen returns render() to the
	 * map and stops handleTouch from sending taps to the life screen.
	 */
	private static TweenCallback lifeScreenClosedCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			StartScreen.lifeScreenOpen = false;
		}
	};

	private TextureAtlas ratingAtlas;
	private Sound clickSound;
	private OrthographicCamera camera;
	private TextureAtlas levelPopupAtlas;
	private TextureAtlas settingsAtlas;
	private TextureAtlas popupBoardAtlas;
	private Texture whiteOverlay;
	private Texture darkOverlay;
	private Texture progressFillTexture;
	private Texture progressBackTexture;
	/**
	 * createColorTexture adds every pixmap it makes to this list. dispose() frees them after their
	 * textures and then clears the list.
	 */
	private ArrayList<Pixmap> colorPixmaps = new ArrayList<>();
	private BitmapFont priceFont;
	private BitmapFont saleOverFont;
	private BitmapFont lifeTimerFont;
	private BitmapFont lifeCountFont;
	private BitmapFont lifeScreenTimerFont;
	private Sprite loadingSprite;
	private Sprite popupBoard;
	private Sprite musicSetting;
	private Sprite soundSetting;
	private Sprite notificationSetting;
	/**
	 * Y of the middle settings row (sound). calcSettingsCoordinates places music one
	 * settingsRowSpacing above it, notification one below and privacy two below.
	 */
	private float settingsRowY;
	private float settingsRowSpacing;
	/**
	 * Set when the reward popup's yes button starts a rewarded video. pause() reads it to close
	 * the popup state without the hide tween.
	 */
	private boolean rewardVideoPlaying;
	private boolean rewardPopupInitialized;
	private float musicToggleX;
	private float musicToggleY;
	private float soundToggleX;
	private float soundToggleY;
	private float notificationToggleX;
	private float notificationToggleY;
	private float privacyX;
	private float privacyY;
	/**
	 * Width in world units of the green progress fill. Each loading frame loadingTarget climbs by
	 * 20 up to a cap of 500, and loadingProgress moves 7% of the remaining gap toward it.
	 */
	private float loadingProgress;
	private float loadingTarget;
	private Sprite settingsTitle;
	private Sprite musicToggle;
	private Sprite soundToggle;
	private Sprite notificationToggle;
	private Sprite privacySetting;
	private Sprite settingsOkButton;
	private Sprite settingsIcon;
	private Sprite storeIcon;
	private Sprite moreAppsIcon;
	private Sprite lifeBar;
	private Sprite popupClose;
	private Sprite storeBoard;
	private Sprite storeHeading;
	private Sprite storeClose;
	private Sprite ratingBoard;
	private boolean levelLoading;
	/**
	 * selectedParentLevel indexes parentLevels (0 to 14) and selectedSubLevel indexes the level
	 * balloons. getLevelIndex combines the two into one flat level number.
	 */
	private int selectedParentLevel;
	private int selectedSubLevel;
	/**
	 * Level-board tweens are advanced by whole seconds derived from these two fields, not by the
	 * frame delta used everywhere else.
	 */
	private long levelBoardElapsed;
	private long levelBoardStartTime;
	private boolean parentPulseStarted;
	private boolean levelBoardOpen;
	private boolean balloonPulseStarted;
	private int saleItemCount;
	private Sprite[] saleBars;
	private Sprite[] saleGems;
	private Sprite[] saleBuyButtons;
	private Sprite[] saleCounts;
	private String[] saleAmounts;
	private String[] salePriceLabels;
	private Sprite bigSaleSprite;
	/**
	 * The gem, combo and sale tabs share these two arrays. Each calc*Coordinates method replaces
	 * both with arrays sized for its own tab, so buy-button hit tests read whichever tab was laid
	 * out last.
	 */
	private float[][] itemBarPositions;
	private float[][] itemBuyPositions;
	/**
	 * Raw screen coordinates from Gdx.input, with y growing downward. touchDragged scrolls the
	 * camera by their y difference and then moves dragStart to the current point.
	 */
	private Vector2 dragStart;
	private Vector2 dragCurrent;
	private boolean dragHappening;
	/**
	 * Set by fling and shrunk a little each frame in render(). Opening settings, the store or the
	 * life screen sets it to zero so the map stops moving behind the popup.
	 */
	private float scrollVelocity;
	private Sprite swingSprite;
	private Sprite swingRotateSprite;
	/**
	 * Set once the progress bar is nearly full. The next render() call builds a GameScreen for the
	 * selected level instead of drawing.
	 */
	private boolean startLevel;
	private boolean levelPopupLoaded;
	private boolean settingsLoaded;
	private boolean musicOn;
	private boolean soundOn;
	private String gameStartStatus;
	/**
	 * The life count the heart sprite was last drawn for. drawLifeScreen swaps the heart region
	 * when game.lifeCount no longer matches it.
	 */
	private int shownLifeCount;
	private Sprite lifeBoard;
	private Sprite heartTweenSprite;
	private Sprite lifeHeading;
	private Sprite heartSprite;
	private Sprite lifeTimeBar;
	private Sprite watchVideoButton;
	private Sprite buyLifeButton;
	private Sprite lifeClose;
	private Sprite[] lifeMessages = new Sprite[3];
	private float[] lifeBoardPosition = new float[2];
	private float[] lifeClosePosition = new float[2];
	private float[] lifeHeadingPosition = new float[2];
	private float[] heartPosition = new float[2];
	private float[] timeBarPosition = new float[2];
	private float[] watchVideoPosition = new float[2];
	private float[] buyLifePosition = new float[2];
	private float[][] lifeMessagePositions;
	private GlyphLayout glyphLayout;
	private TextureRegion[] backgrounds;
	private Sprite[] comingSoonLetters;
	private Sprite[] soonLetters;
	private Sprite[] parentLocks;
	private Sprite[] balloons;
	private Sprite[] levelBalloons;
	private Sprite[] levelNumbers;
	/**
	 * The level balloons' on-screen corners as ints. findTouchedLevel hit-tests against them, and
	 * showLevelBalloons tweens each balloon toward its entry.
	 */
	private int[][] levelBalloonPositions;
	private Sprite[] parentLevels;
	private Sprite[] levelNames;
	private Sprite[] levelHomeImages;
	private Sprite[] levelLocks;
	private float[][] comingSoonPositions;
	private float[][] soonPositions;
	private float[] rewardPopupPosition;
	private float[] rewardYesPosition;
	private float[] rewardNoPosition;
	private float[] rewardedVideoButtonPosition;
	private float[] rewardedVideoInstructionPosition;
	private float[] rewardedVideoGemsPosition;
	private float[] settingsTitlePosition;
	private float[] storeClosePosition;
	private float[] settingsOkPosition;
	private TweenManager comingSoonTweens;
	private TweenManager lifeScreenTweens;
	private TweenManager heartTweens;
	private TweenManager rewardPopupTweens;
	private TweenManager rewardVideoButtonTweens;
	private TweenManager storeTweens;
	private TweenManager ratingTweens;
	private TweenManager loadingTweens;
	private TweenManager balloonTweens;
	private TweenManager levelBoardTweens;
	private TweenManager levelBalloonTweens;
	private TweenManager balloonPulseTweens;
	private TweenManager settingsIconTweens;
	private TweenManager lifeBarTweens;
	private TweenManager settingsTweens;
	private TweenManager settingsButtonTweens;
	private TweenManager swingTweens;
	private TweenManager parentPulseTweens;
	/**
	 * Fixed world corners of the fifteen parent sprites. They are used for placement, for hit
	 * tests and to derive the lock and balloon positions.
	 */
	private int[][] parentLevelPositions;
	private int[][] parentLockPositions;
	private int[] swingPosition;
	private int[] swingRotatePosition;
	private int[][] balloonPositions;
	private int[] settingsIconPosition;
	private int[] storeIconPosition;
	private int[] moreAppsPosition;
	private int[] lifeBarPosition;
	private float[] storeBoardPosition;
	private float[] storeHeadingPosition;
	private float[][] storeTabPositions;
	private Sprite[] storeTabs;
	private float[] ratingBoardPosition;
	private Sprite[] ratingButtons;
	private float[][] ratingButtonPositions;
	/**
	 * Preference keys and values written as plain strings. KEY_GAME_START_STATUS is saved as FRESH
	 * on exit, and loadGameStartStatus chooses between RESUME and FRESH.
	 */
	public String KEY_RESTART_GAME_1_SCREEN;
	public String SPLASH_SCREEN;
	public String GAME_SCREEN;
	public String START_SCREEN;
	public String SHOP_SCREEN;
	public String KEY_GAME_START_STATUS;
	public String FRESH;
	public String RESTART;
	public String RESUME;
	private int gemItemCount;
	private Sprite[] gemBars;
	private Sprite[] gemIcons;
	private Sprite[] gemBuyButtons;
	private Sprite[] gemCounts;
	private int comboItemCount;
	private Sprite[] comboBars;
	private Sprite[] comboBuyButtons;
	private Sprite[][] comboIcons;
	private Sprite[][] comboCounts;
	/**
	 * comboAmounts and comboPowers are parallel tables: row i is combo pack i, and column p pairs
	 * a power name with its quantity string. processPurchases credits the same pairs through
	 * hard-coded key pairs, so a change to either table needs the matching change there.
	 */
	private String[][] comboAmounts;
	private String[][] comboPowers;
	private String saleOverMessage;
	/**
	 * These are instance fields because they reach this screen's balloons and balloonTweens. Each
	 * one builds a drift that names itself as the callback, so the drifts keep chaining.
	 */
	private final TweenCallback leftBalloonCallback;
	private final TweenCallback rightBalloonCallback;
	/**
	 * The reads and writes made through prefs in this class all use this one store, named
	 * My_state.
	 */
	private Preferences prefs;
	private PlatformBridge platform;

	/**
	 * Only arrays and layout tables are allocated here. The camera, sprites and fonts come later
	 * in show(), so nothing that reads them may run before that.
	 */
	public StartScreen(PlatformBridge platform, MainGame mainGame) {
		super(mainGame);
		lifeMessagePositions = new float[3][2];
		glyphLayout = new GlyphLayout();
		backgrounds = new TextureRegion[4];
		comingSoonLetters = new Sprite[6];
		soonLetters = new Sprite[4];
		parentLocks = new Sprite[15];
		balloons = new Sprite[2];
		// Balloons, numbers and locks are sized by game.levelsPerParent. loadLevelPopup and
		// calcLevelBalloonPositions index entries 0 to 9 directly, so game.levelsPerParent must be
		// at least 10.
		levelBalloons = new Sprite[game.levelsPerParent];
		levelNumbers = new Sprite[game.levelsPerParent];
		levelBalloonPositions = new int[game.levelsPerParent][2];
		parentLevels = new Sprite[15];
		levelNames = new Sprite[15];
		levelHomeImages = new Sprite[15];
		levelLocks = new Sprite[game.levelsPerParent];
		comingSoonPositions = new float[6][2];
		soonPositions = new float[6][2];
		rewardPopupPosition = new float[2];
		rewardYesPosition = new float[2];
		rewardNoPosition = new float[2];
		rewardedVideoButtonPosition = new float[2];
		rewardedVideoInstructionPosition = new float[2];
		rewardedVideoGemsPosition = new float[2];
		settingsTitlePosition = new float[2];
		storeClosePosition = new float[2];
		settingsOkPosition = new float[2];
		comingSoonTweens = new TweenManager();
		lifeScreenTweens = new TweenManager();
		heartTweens = new TweenManager();
		rewardPopupTweens = new TweenManager();
		rewardVideoButtonTweens = new TweenManager();
		storeTweens = new TweenManager();
		ratingTweens = new TweenManager();
		loadingTweens = new TweenManager();
		balloonTweens = new TweenManager();
		levelBoardTweens = new TweenManager();
		levelBalloonTweens = new TweenManager();
		balloonPulseTweens = new TweenManager();
		settingsIconTweens = new TweenManager();
		lifeBarTweens = new TweenManager();
		settingsTweens = new TweenManager();
		settingsButtonTweens = new TweenManager();
		swingTweens = new TweenManager();
		parentPulseTweens = new TweenManager();
		// Fifteen parents, five per background screen. x scales with screenWidth, and y is a fixed
		// offset inside screen 0, 1 or 2, plus screenHeight per screen. With screenWidth 1080,
		// parent 0 sits at x 570 (0.5277778 × 1080 truncated) and y 6.
		parentLevelPositions = new int[][]{{(int) (game.screenWidth * 0.5277778F), 6},
				{(int) (game.screenWidth * 0.019444443F), 470},
				{(int) (game.screenWidth * 0.7222222F), 670}, {(int) (game.screenWidth * 0.02962963F), 1212},
				{(int) (game.screenWidth * 0.7407407F), 1440},
				{(int) (game.screenWidth * 0.2777778F), game.screenHeight + 6},
				{(int) (game.screenWidth * 0.6481481F), game.screenHeight + 470},
				{(int) (game.screenWidth * 0.02962963F), game.screenHeight + 670},
				{(int) (game.screenWidth * 0.6759259F), game.screenHeight + 1212},
				{(int) (game.screenWidth * 0.019444443F), game.screenHeight + 1440},
				{(int) (game.screenWidth * 0.5277778F), game.screenHeight * 2 + 6},
				{(int) (game.screenWidth * 0.019444443F), game.screenHeight * 2 + 500},
				{(int) (game.screenWidth * 0.7222222F), game.screenHeight * 2 + 700},
				{(int) (game.screenWidth * 0.02962963F), game.screenHeight * 2 + 1212},
				{(int) (game.screenWidth * 0.6944444F), game.screenHeight * 2 + 1440}};
		// Each lock is a hand-tuned offset from its parent's corner. Entry 0 uses the absolute y
		// 6, which equals parent 0's y.
		parentLockPositions = new int[][]{{parentLevelPositions[0][0] + 130, 6},
				{parentLevelPositions[1][0] + 221, parentLevelPositions[1][1] + 21},
				{parentLevelPositions[2][0] + 20, parentLevelPositions[2][1] - 50},
				{parentLevelPositions[3][0] + 199, parentLevelPositions[3][1]},
				{parentLevelPositions[4][0] + 200, parentLevelPositions[4][1] + 10},
				{parentLevelPositions[5][0] + 230, parentLevelPositions[5][1] + 6},
				{parentLevelPositions[6][0] + 25, parentLevelPositions[6][1] + 30},
				{parentLevelPositions[7][0] + 230, parentLevelPositions[7][1] + 50},
				{parentLevelPositions[8][0] + 250, parentLevelPositions[8][1] + 100},
				{parentLevelPositions[9][0] + 180, parentLevelPositions[9][1]},
				{parentLevelPositions[10][0] + 103, parentLevelPositions[10][1] + 14},
				{parentLevelPositions[11][0] + 192, parentLevelPositions[11][1] + 45},
				{parentLevelPositions[12][0], parentLevelPositions[12][1] + 55},
				{parentLevelPositions[13][0] + 190, parentLevelPositions[13][1]},
				{parentLevelPositions[14][0] + 190, parentLevelPositions[14][1] + 20}};
		// Absolute world position rather than a scaled one. With screenHeight 1920, y 4230 lies in
		// the third background, which spans 3840 to 5760.
		swingPosition = new int[]{390, 4230};
		swingRotatePosition = new int[]{swingPosition[0] - 45, swingPosition[1] + 61};
		// The left balloon floats 200 above parent 6. The right balloon sits 30 left of parent 2
		// at a fixed y of 850.
		balloonPositions = new int[][]{{parentLevelPositions[6][0], parentLevelPositions[6][1] + 200},
				{parentLevelPositions[2][0] - 30, 850}};
		settingsIconPosition = new int[2];
		storeIconPosition = new int[2];
		moreAppsPosition = new int[2];
		lifeBarPosition = new int[2];
		storeBoardPosition = new float[2];
		storeHeadingPosition = new float[2];
		storeTabPositions = new float[3][2];
		storeTabs = new Sprite[3];
		ratingBoardPosition = new float[2];
		ratingButtons = new Sprite[3];
		ratingButtonPositions = new float[3][2];
		KEY_RESTART_GAME_1_SCREEN = "KEY_RESTART_GAME_1_SCREEN";
		SPLASH_SCREEN = "SPLASH_SCREEN";
		GAME_SCREEN = "GAME_SCREEN";
		START_SCREEN = "START_SCREEN";
		SHOP_SCREEN = "SHOP_SCREEN";
		KEY_GAME_START_STATUS = "KEY_GAME_START_STATUS";
		FRESH = "FRESH";
		RESTART = "RESTART";
		RESUME = "RESUME";
		// Nine gem packs. loadGemStoreSprites reads game.gemPackLabels and handleStoreTouch reads
		// game.gemSkus with indices 0 to 8, so both arrays need at least nine entries.
		gemItemCount = 9;
		gemBars = new Sprite[gemItemCount];
		gemIcons = new Sprite[gemItemCount];
		gemBuyButtons = new Sprite[gemItemCount];
		gemCounts = new Sprite[gemItemCount];
		// Five combo packs, each holding two powers. comboIcons and comboCounts are therefore 5 by
		// 2 arrays.
		comboItemCount = 5;
		comboBars = new Sprite[comboItemCount];
		comboBuyButtons = new Sprite[comboItemCount];
		comboIcons = new Sprite[comboItemCount][2];
		comboCounts = new Sprite[comboItemCount][2];
		comboAmounts = new String[][]{{"3", "2"}, {"2", "3"}, {"3", "2"}, {"2", "3"}, {"3", "3"}};
		// The power names come from game, and loadComboStoreSprites matches each one by equals()
		// against the same five names to choose an icon region.
		comboPowers = new String[][]{{game.hammerPower, game.magicWandPower}, {game.hammerPower, game.arrowPower},
				{game.magicWandPower, game.arrowPower}, {game.stopSpawnPower, game.destroyPower},
				{game.destroyPower, game.magicWandPower}};
		saleOverMessage = "Sale is over. Please check later";
		// Each balloon drifts randomly and schedules its next drift when done
		leftBalloonCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// The right balloon uses a base duration of 1.0 instead of 1.2, plus the same half
				// of MathUtils.random().
				float duration = MathUtils.random() * 0.5F + 1.2F;
				float direction;
				if (MathUtils.randomBoolean()) {
					direction = 0.1F;
				} else {
					direction = -0.1F;
				}
				// The offset is a tenth of balloons[0].getHeight() with a random sign: with getHeight() of 200 it
				// is +20 or -20, passed twice to the tween.
				float offset = balloons[0].getHeight() * direction;
				// repeatYoyo(1, 0) sends the balloon out and back once. Because this drift names
				// the same callback, finishing one drift builds the next with a new random
				// duration and sign, and show() starts the first with Tween.call.
				Tween.to(balloons[0], 6, duration).target(offset, offset).ease(Sine.INOUT).repeatYoyo(1, 0.0F)
						.setCallback(leftBalloonCallback).start(balloonTweens);
			}
		};
		rightBalloonCallback = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				float duration = MathUtils.random() * 0.5F + 1.0F;
				float direction;
				if (MathUtils.randomBoolean()) {
					direction = 0.1F;
				} else {
					direction = -0.1F;
				}
				float offset = balloons[1].getHeight() * direction;
				Tween.to(balloons[1], 6, duration).target(offset, offset).ease(Sine.INOUT).repeatYoyo(1, 0.0F)
						.setCallback(rightBalloonCallback).start(balloonTweens);
			}
		};
		System.out.println("StartScreen - Constructor ");
		// Opened in the constructor so that show(), initPreferences and every handler can read and
		// write the same store right away.
		prefs = Gdx.app.getPreferences("My_state");
		this.platform = platform;
	}

	/**
	 * drawStore and resize() call this before setPositionForStoreButtons or showStore. The tab
	 * row's y written here is also the anchor for calcGemStoreCoordinates and the other tab
	 * layouts, so it must run first.
	 */
	private void calcCoordinatesForStoreScreen() {
		System.out.println("calcCoordinatesForStoreScreen()");
		// The board is centred on the camera. With the camera at (540, 960) and a 1000 by 1600
		// board, the board's corner is (40, 160).
		storeBoardPosition[0] = camera.position.x - storeBoard.getWidth() / 2.0F;
		storeBoardPosition[1] = camera.position.y - storeBoard.getHeight() / 2.0F;
		storeHeadingPosition[0] = camera.position.x - storeHeading.getWidth() / 2.0F;
		// The heading straddles the board's top edge, with its middle on that edge.
		storeHeadingPosition[1] = storeBoardPosition[1] + storeBoard.getHeight() - storeHeading.getHeight() / 2.0F;
		// The middle tab is centred, and the other two sit 10 away on either side. With camera.position.x
		// at 540 and 300-wide tabs, the middle tab starts at 390, the left at 80 and the right at
		// 700. All three sit 270 below camera.position.y plus half the board's height.
		storeTabPositions[1][0] = camera.position.x - storeTabs[1].getWidth() / 2.0F;
		storeTabPositions[1][1] = camera.position.y + storeBoard.getHeight() / 2.0F - 270.0F;
		float tabGap = 10;
		storeTabPositions[0][0] = storeTabPositions[1][0] - tabGap - storeTabs[0].getWidth();
		storeTabPositions[0][1] = camera.position.y + storeBoard.getHeight() / 2.0F - 270.0F;
		storeTabPositions[2][0] = storeTabPositions[1][0] + storeTabs[1].getWidth() + tabGap;
		storeTabPositions[2][1] = camera.position.y + storeBoard.getHeight() / 2.0F - 270.0F;
		// Near the board's top-right corner: 20 in from the right edge after half of the close
		// sprite's getRegionWidth(), and 10 below the top after half of its getHeight().
		storeClosePosition[0] = storeBoardPosition[0] + storeBoard.getWidth() - storeClose.getRegionWidth() / 2 - 20.0F;
		storeClosePosition[1] = storeBoardPosition[1] + storeBoard.getHeight() - storeClose.getHeight() / 2.0F - 10.0F;
	}

	/**
	 * Copies the precomputed store positions onto the sprites with no animation. resize() reuses
	 * it to re-place an open store.
	 */
	private void setPositionForStoreButtons() {
		System.out.print("setPositionForStoreButtons()");
		storeBoard.setPosition(storeBoardPosition[0], storeBoardPosition[1]);
		storeClose.setPosition(storeClosePosition[0], storeClosePosition[1]);
		storeHeading.setPosition(storeHeadingPosition[0], storeHeadingPosition[1]);
		storeTabs[0].setPosition(storeTabPositions[0][0], storeTabPositions[0][1]);
		storeTabs[1].setPosition(storeTabPositions[1][0], storeTabPositions[1][1]);
		storeTabs[2].setPosition(storeTabPositions[2][0], storeTabPositions[2][1]);
	}

	/**
	 * The frame and tab sprites start slightly shrunk, and one parallel Back.OUT timeline targets
	 * 1 for all of them. storeClose gets no preset value, so its tween starts from wherever it was
	 * last left.
	 */
	private void showStore() {
		setPositionForStoreButtons();
		storeBoard.setScale(0.97F);
		storeHeading.setScale(0.97F);
		storeTabs[0].setScale(0.9F);
		storeTabs[1].setScale(0.9F);
		storeTabs[2].setScale(0.9F);
		Timeline.createSequence().beginParallel().push(Tween.to(storeBoard, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(storeHeading, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(storeClose, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(storeTabs[0], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(storeTabs[1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(storeTabs[2], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
		for (int index = 0; index < gemItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(gemBars[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(gemIcons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(gemCounts[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(gemBuyButtons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
		}
	}

	/**
	 * Only the frame's timeline carries storeClosedCallback. When it completes, storeOpen goes
	 * false and render() stops calling drawStore. The callers hide the active tab's rows at the
	 * same time.
	 */
	private void hideStore() {
		Timeline.createSequence().beginParallel().push(Tween.to(storeBoard, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(storeHeading, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(storeClose, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(storeTabs[0], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
				.push(Tween.to(storeTabs[1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
				.push(Tween.to(storeTabs[2], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).setCallback(storeClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).end()
				.start(storeTweens);
		for (int index = 0; index < gemItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(gemBars[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(gemIcons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(gemCounts[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(gemBuyButtons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).end().start(storeTweens);
		}
	}

	/**
	 * Every row shares the storebar, storegem and storebuy regions. Only the count label differs:
	 * its region is gemsitemcount followed by game.gemPackLabels[i].
	 */
	private void loadGemStoreSprites() {
		for (int index = 0; index < gemItemCount; index++) {
			gemBars[index] = new Sprite(game.storeAtlas.findRegion("storebar"));
			gemIcons[index] = new Sprite(game.storeAtlas.findRegion("storegem"));
			gemBuyButtons[index] = new Sprite(game.storeAtlas.findRegion("storebuy"));
			gemCounts[index] = new Sprite(
					game.storeAtlas.findRegion("gemsitemcount" + game.gemPackLabels[index]));
		}
	}

	/**
	 * Stacks nine bars downward from the tab row: bar 0 sits 20 below the tabs and each next bar
	 * 10 below the one before. With tabs at y 1400 and bars 120 high, bars start at 1260, 1130,
	 * 1000 and so on. Buy buttons sit 15 in from the bar's right edge, centred on its height.
	 */
	private void calcGemStoreCoordinates() {
		itemBarPositions = new float[gemItemCount][2];
		itemBuyPositions = new float[gemItemCount][2];
		for (int index = 0; index < gemItemCount; index++) {
			itemBarPositions[index][0] = camera.position.x - gemBars[0].getWidth() / 2.0F;
			if (index == 0) {
				itemBarPositions[index][1] = storeTabPositions[0][1] - 20 - gemBars[index].getHeight();
			} else {
				itemBarPositions[index][1] = itemBarPositions[index - 1][1] - 10 - gemBars[index].getHeight();
			}
			itemBuyPositions[index][0] = itemBarPositions[index][0] + gemBars[index].getWidth()
					- gemBuyButtons[index].getWidth() - 15.0F;
			itemBuyPositions[index][1] = itemBarPositions[index][1] + gemBars[index].getHeight() / 2.0F
					- gemBuyButtons[index].getHeight() / 2.0F;
		}
	}

	/**
	 * The gem icon sits 10 in from the bar's corner. Buy buttons take the positions
	 * calcGemStoreCoordinates produced, so that method must run first.
	 */
	private void setGemStorePositions() {
		for (int index = 0; index < gemItemCount; index++) {
			gemBars[index].setPosition(itemBarPositions[index][0], itemBarPositions[index][1]);
			gemIcons[index].setPosition(itemBarPositions[index][0] + 10.0F, itemBarPositions[index][1] + 10.0F);
			// The count label starts 30 past the middle of the gem icon, on the icon's getY() line.
			gemCounts[index].setPosition(gemIcons[index].getX() + gemIcons[index].getWidth() / 2.0F + 30.0F, gemIcons[index].getY());
			gemBuyButtons[index].setPosition(itemBuyPositions[index][0], itemBuyPositions[index][1]);
		}
	}

	/**
	 * The rows are first placed and preset to 0.9, then each row runs its own Back.OUT timeline on
	 * storeTweens toward 1.
	 */
	private void showGemStore() {
		setGemStorePositions();
		for (int index = 0; index < gemItemCount; index++) {
			gemBars[index].setScale(0.9F);
			gemIcons[index].setScale(0.9F);
			gemCounts[index].setScale(0.9F);
			gemBuyButtons[index].setScale(0.9F);
		}
		for (int index = 0; index < gemItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(gemBars[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(gemIcons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(gemCounts[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(gemBuyButtons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
		}
	}

	/**
	 * Each of the nine row timelines carries gemStoreClosedCallback. Every completion clears the
	 * same gemStoreInitialized flag.
	 */
	private void hideGemStore() {
		for (int index = 0; index < gemItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(gemBars[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(gemIcons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(gemCounts[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(gemBuyButtons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.setCallback(gemStoreClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).end().start(storeTweens);
		}
	}

	/**
	 * Chooses each icon by comparing the pack's power string with game's five power names; a power
	 * that matches none leaves that icon null. Counts come from comboitemcount followed by the
	 * quantity string, for example comboitemcount3.
	 */
	private void loadComboStoreSprites() {
		for (int index = 0; index < comboItemCount; index++) {
			comboBars[index] = new Sprite(game.storeAtlas.findRegion("storebar"));
			comboBuyButtons[index] = new Sprite(game.storeAtlas.findRegion("storebuy"));
			for (int part = 0; part < comboIcons[index].length; part++) {
				if (comboPowers[index][part].equals(game.hammerPower)) {
					comboIcons[index][part] = new Sprite(
							game.storeAtlas.findRegion("storecombohammer"));
				} else if (comboPowers[index][part].equals(game.arrowPower)) {
					comboIcons[index][part] = new Sprite(
							game.storeAtlas.findRegion("storecomboarrow"));
				} else if (comboPowers[index][part].equals(game.magicWandPower)) {
					comboIcons[index][part] = new Sprite(
							game.storeAtlas.findRegion("storecombomagicwand"));
				} else if (comboPowers[index][part].equals(game.stopSpawnPower)) {
					comboIcons[index][part] = new Sprite(
							game.storeAtlas.findRegion("storecombostopspawn"));
				} else if (comboPowers[index][part].equals(game.destroyPower)) {
					comboIcons[index][part] = new Sprite(
							game.storeAtlas.findRegion("storecombodestroy"));
				}
				comboCounts[index][part] = new Sprite(
						game.storeAtlas.findRegion("comboitemcount" + comboAmounts[index][part]));
			}
		}
	}

	/**
	 * Same stacking as the gem tab but for five rows: 20 below the tab row first, then 10 between
	 * bars. Buy buttons sit 15 in from the right edge.
	 */
	private void calcComboStoreCoordinates() {
		itemBarPositions = new float[comboItemCount][2];
		itemBuyPositions = new float[comboItemCount][2];
		for (int index = 0; index < comboItemCount; index++) {
			itemBarPositions[index][0] = camera.position.x - comboBars[0].getWidth() / 2.0F;
			if (index == 0) {
				itemBarPositions[index][1] = storeTabPositions[0][1] - 20 - comboBars[index].getHeight();
			} else {
				itemBarPositions[index][1] = itemBarPositions[index - 1][1] - 10 - comboBars[index].getHeight();
			}
			itemBuyPositions[index][0] = itemBarPositions[index][0] + comboBars[index].getWidth()
					- comboBuyButtons[index].getWidth() - 15.0F;
			itemBuyPositions[index][1] = itemBarPositions[index][1] + comboBars[index].getHeight() / 2.0F
					- comboBuyButtons[index].getHeight() / 2.0F;
		}
	}

	private void setComboStorePositions() {
		for (int index = 0; index < comboItemCount; index++) {
			comboBars[index].setPosition(itemBarPositions[index][0], itemBarPositions[index][1]);
			for (int part = 0; part < comboIcons[index].length; part++) {
				float iconX;
				// Icon 0 starts 30 in from the bar's left edge (20 plus 10), and icon 1 starts 20
				// in plus two icon widths. With the bar at x 40 and 80-wide icons, icon 0 lands at
				// 70 and icon 1 at 40 + 20 + 160 = 220.
				if (part == 0) {
					iconX = itemBarPositions[index][0] + 20.0F + (part + 1) * 10
							+ part * (comboIcons[index][part].getWidth() + comboIcons[index][part].getWidth());
				} else {
					iconX = itemBarPositions[index][0] + (part + 1) * 10
							+ part * (comboIcons[index][part].getWidth() + comboIcons[index][part].getWidth());
				}
				comboIcons[index][part].setPosition(iconX,
						itemBarPositions[index][1] + comboBars[index].getHeight() / 2.0F - comboIcons[index][part].getHeight() / 2.0F);
				// Each count sits 10 right of its icon, on the icon's getY() line.
				comboCounts[index][part].setPosition(comboIcons[index][part].getX() + comboIcons[index][part].getWidth() + 10.0F,
						comboIcons[index][part].getY());
			}
			comboBuyButtons[index].setPosition(itemBuyPositions[index][0], itemBuyPositions[index][1]);
		}
	}

	/**
	 * Places the rows, presets every bar, buy button, icon and count to 0.9, then starts one
	 * timeline per bar pair and one per icon pair.
	 */
	private void showComboStore() {
		setComboStorePositions();
		for (int index = 0; index < comboItemCount; index++) {
			comboBars[index].setScale(0.9F);
			comboBuyButtons[index].setScale(0.9F);
			for (int part = 0; part < comboIcons[index].length; part++) {
				comboIcons[index][part].setScale(0.9F);
				comboCounts[index][part].setScale(0.9F);
			}
		}
		for (int index = 0; index < comboItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(comboBars[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(comboBuyButtons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
			for (int part = 0; part < comboIcons[index].length; part++) {
				Timeline.createSequence().beginParallel().push(Tween.to(comboIcons[index][part], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
						.push(Tween.to(comboCounts[index][part], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end()
						.start(storeTweens);
			}
		}
	}

	/**
	 * comboStoreClosedCallback rides only on the icon-and-count timelines, so it fires once per
	 * icon, ten times in all, each time clearing the same flag.
	 */
	private void hideComboStore() {
		for (int index = 0; index < comboItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(comboBars[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(comboBuyButtons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).end()
					.start(storeTweens);
			for (int part = 0; part < comboIcons[index].length; part++) {
				Timeline.createSequence().beginParallel().push(Tween.to(comboIcons[index][part], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
						.push(Tween.to(comboCounts[index][part], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
						.setCallback(comboStoreClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).end().start(storeTweens);
			}
		}
	}

	/**
	 * Stops every tween manager this screen owns. dispose() calls it near the end, so none of
	 * their callbacks fire after the screen is torn down.
	 */
	private void killAllTweens() {
		killTweens(comingSoonTweens);
		killTweens(lifeScreenTweens);
		killTweens(heartTweens);
		killTweens(ratingTweens);
		killTweens(storeTweens);
		killTweens(loadingTweens);
		killTweens(balloonTweens);
		killTweens(levelBoardTweens);
		killTweens(rewardVideoButtonTweens);
		killTweens(rewardPopupTweens);
		killTweens(levelBalloonTweens);
		killTweens(balloonPulseTweens);
		killTweens(settingsIconTweens);
		killTweens(lifeBarTweens);
		killTweens(settingsTweens);
		killTweens(settingsButtonTweens);
		killTweens(parentPulseTweens);
		killTweens(swingTweens);
	}

	/**
	 * Called from resume(). Each of the three platform getters returns an index, and any index of
	 * zero or more credits preferences once. Gem packs add game.gemPackAmounts[i] to GEMS_COUNT,
	 * combo packs add both quantities from comboAmounts row i to the matching power keys, and sale
	 * items map through game.saleGemPackIndices to a gem amount.
	 */
	private void processPurchases() {
		int gemPack = platform.getLifeCount();
		if (gemPack >= 0) {
			System.out.println("gemsCount before buying : " + prefs.getInteger(game.GEMS_COUNT));
			// For example, with 50 gems stored and a gemPackAmounts entry of 100 for the returned
			// index, GEMS_COUNT becomes 150 and is flushed at once.
			prefs.putInteger(game.GEMS_COUNT, prefs.getInteger(game.GEMS_COUNT) + game.gemPackAmounts[gemPack]);
			prefs.flush();
			System.out.println("gemsCount after  buying : " + prefs.getInteger(game.GEMS_COUNT));
		}
		int combo = platform.getGemCount();
		if (combo >= 0) {
			// Each branch passes the key pair that matches row combo of comboPowers. An index
			// above 4 passes the outer check but credits nothing.
			if (combo == 0) {
				addComboItems(combo, game.hammerCountKey, game.magicWandCountKey);
			} else if (combo == 1) {
				addComboItems(combo, game.hammerCountKey, game.arrowCountKey);
			} else if (combo == 2) {
				addComboItems(combo, game.magicWandCountKey, game.arrowCountKey);
			} else if (combo == 3) {
				addComboItems(combo, game.stopSpawnCountKey, game.destroyCountKey);
			} else if (combo == 4) {
				addComboItems(combo, game.destroyCountKey, game.magicWandCountKey);
			}
		}
		int sale = platform.getAttemptCount();
		if (sale >= 0) {
			System.out.println("gemsCount before buying : " + prefs.getInteger(game.GEMS_COUNT));
			System.out.println("gemsCount before buying+ sale item gem : "
					+ game.gemPackAmounts[game.saleGemPackIndices[sale]]);
			prefs.putInteger(game.GEMS_COUNT, prefs.getInteger(game.GEMS_COUNT) + game.gemPackAmounts[game.saleGemPackIndices[sale]]);
			prefs.flush();
			System.out.println("gemsCount after  buying : " + prefs.getInteger(game.GEMS_COUNT));
		}
	}

	/**
	 * The reward popup is not listed because it only appears inside the level board or the life
	 * screen, which already count. fling, touchDown and touchDragged use this test to stop
	 * scrolling while any popup is open.
	 */
	private boolean isPopupOpen() {
		return levelBoardOpen || settingsOpen || storeOpen || ratingOpen || lifeScreenOpen;
	}

	/**
	 * Kills any heart flight still running and starts a new one. The flight follows a Catmull-Rom
	 * curve through the waypoints to the time bar, and heartTweenCallback then hides the sprite
	 * and queues the life purchase.
	 */
	private void playHeartTween() {
		killTweens(heartTweens);
		heartTweenHidden = false;
		// Centring: the heart's x plus half its getWidth(), minus half the animated sprite's getWidth(). With
		// the heart at 300, getWidth() of 120 and an animated getWidth() of 60, the start x is 330.
		float[] start = {heartPosition[0] + heartSprite.getWidth() / 2.0F - heartTweenSprite.getWidth() / 2.0F,
				heartPosition[1] + heartSprite.getHeight() / 2.0F - heartTweenSprite.getHeight() / 2.0F};
		// The middle waypoints are offsets from the start point or heights above the time bar, so
		// the arc follows wherever calcLifeScreenCoordinates placed the heart and the bar.
		float[][] path = {{start[0], start[1]}, {start[0] + 120.0F, start[1] + 190.0F},
				{start[0] + 180.0F, timeBarPosition[1] + 260.0F}, {start[0] + 270.0F, timeBarPosition[1] + 90.0F},
				{start[0] + 300.0F, timeBarPosition[1] + 30.0F}, {timeBarPosition[0], timeBarPosition[1]}};
		heartTweenSprite.setPosition(path[0][0], path[0][1]);
		Timeline.createSequence().beginParallel()
				.push(Tween.to(heartTweenSprite, 3, 2.7F).waypoint(path[1][0], path[1][1]).waypoint(path[2][0], path[2][1])
						.waypoint(path[3][0], path[3][1]).waypoint(path[4][0], path[4][1]).waypoint(path[5][0], path[5][1])
						.target(path[5][0], path[5][1]).ease(Linear.INOUT).path(TweenPaths.catmullRom))
				.end().setCallback(heartTweenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(heartTweens);
	}

	/**
	 * Deducts game.lifeGemCost from GEMS_COUNT and flushes, then adds one life unless the count
	 * already equals game.maxLifeCount. handleLifeScreenTouch checks the gem balance before it
	 * starts the heart flight that leads here.
	 */
	private void processAdditionalLife() {
		prefs.putInteger(game.GEMS_COUNT, prefs.getInteger(game.GEMS_COUNT) - game.lifeGemCost);
		prefs.flush();
		System.out.println("processAdditionalLife - prefs.getInteger(game.GEMS_COUNT,0) : "
				+ prefs.getInteger(game.GEMS_COUNT, 0));
		if (game.getLifeCount() != game.maxLifeCount) {
			game.setLifeCount(game.getLifeCount() + 1);
		}
	}

	/**
	 * The sale tab is fixed at one item. getSaleItemCount, getSaleAmounts and getSalePriceLabels
	 * must agree in length, because handleStoreTouch sizes the sale arrays from the count.
	 */
	private String[] getSalePriceLabels() {
		return new String[]{"$ 0.99"};
	}

	private String[] getSaleAmounts() {
		return new String[]{"30"};
	}

	private int getSaleItemCount() {
		return 1;
	}

	/**
	 * Placed 300 below camera.position.y, centred on camera.position.x; loadingShownCallback fires when its
	 * tween ends.
	 */
	private void showLoading() {
		loadingSprite.setPosition(camera.position.x - loadingSprite.getRegionWidth() / 2, camera.position.y - loadingSprite.getRegionHeight() / 2 - 300.0F);
		Timeline.createSequence().beginParallel().push(Tween.to(loadingSprite, 8, 0.1F).target(1.0F).ease(Quint.OUT)).end().setCallback(loadingShownCallback).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(loadingTweens);
	}

	/**
	 * Clears the three tab flags and storeInitialized so the next drawStore rebuilds everything.
	 * Also copies three platform string arrays into game.gemPrices, game.comboPrices and
	 * game.salePrices, which the draw methods print by item index.
	 */
	private void openStore() {
		scrollVelocity = 0.0F;
		gemStoreInitialized = false;
		comboStoreInitialized = false;
		saleStoreInitialized = false;
		game.gemPrices = platform.getPurchasedIds();
		game.comboPrices = platform.getCachedIds();
		game.salePrices = platform.getProductNames();
		platform.trackScreen("Start - " + game.storeEventName);
		platform.sendEventWithLabel(game.screenName, "Start - " + game.storeEventName);
		storeInitialized = false;
		storeOpen = true;
		gemsTabSelected = true;
	}

	/**
	 * Always includes the generic Welcome Back entry, then one entry for each stored balance above
	 * its threshold, and returns the first entry after a shuffle as {title, body}. If no balance
	 * passes its threshold, the list holds one entry and the generic message is returned.
	 */
	private String[] getWelcomeBackMessage() {
		ArrayList<String[]> messages = new ArrayList<>();
		String[] message = {"Welcome Back", "Welcome Back to play zone. We Missed you a lot !!!"};
		messages.add(message);
		if (prefs.getInteger(game.GEMS_COUNT) > 30) {
			message = new String[2];
			message[0] = "More Gems";
			message[1] = "We were looking for you for the past 10 days to hand over your treasure of 30 gems";
			messages.add(message);
		}
		if (prefs.getInteger(game.movesCountKey) > 5) {
			message = new String[2];
			message[0] = "More Moves";
			message[1] = "Good that you are back, You have additional 5 moves in the game";
			messages.add(message);
		}
		if (prefs.getInteger(game.timeCountKey) > 10) {
			message = new String[2];
			message[0] = "You saved time";
			message[1] = "Got some extra time. Try some more levels.";
			messages.add(message);
		}
		if (prefs.getInteger(game.hammerCountKey) > 1) {
			message = new String[2];
			message[0] = "Hammer";
			message[1] = "Bang the game !";
			messages.add(message);
		}
		if (prefs.getInteger(game.arrowCountKey) > 1) {
			message = new String[2];
			message[0] = "Arrows";
			message[1] = "Arrows are back. Fire it";
			messages.add(message);
		}
		if (prefs.getInteger(game.magicWandCountKey) > 1) {
			message = new String[2];
			message[0] = "Magic Wand";
			message[1] = "Magic spell is back. Do Magic !";
			messages.add(message);
		}
		if (prefs.getInteger(game.stopSpawnCountKey) > 1) {
			message = new String[2];
			message[0] = "Stop spawn";
			message[1] = "Welcome Back. Stop spawn power can be used in addition";
			messages.add(message);
		}
		if (prefs.getInteger(game.destroyCountKey) > 1) {
			message = new String[2];
			message[0] = "Destroy";
			message[1] = "Back with Great power. 50% wipe off the board can be used.";
			messages.add(message);
		}
		// Collections.shuffle uses its own default randomness, so the pick differs from one exit
		// to the next.
		Collections.shuffle(messages);
		return messages.get(0);
	}

	/**
	 * Kept as the one entry point that the close tap and the back key both use.
	 */
	private void closeLevelBoard() {
		hideLevelBoard();
	}

	/**
	 * Moves the camera in world y, then recomputes the HUD icons because setIconPositions anchors
	 * them to the camera's current position.
	 */
	private void scrollCamera(float amount) {
		camera.translate(0.0F, amount);
		camera.update();
		setIconPositions();
	}

	/**
	 * Parses each quantity with Integer.valueOf, so a non-numeric entry in comboAmounts would
	 * throw NumberFormatException here. For combo 0, 3 is added to the hammer key and 2 to the
	 * magic wand key before a single flush.
	 */
	private void addComboItems(int comboIndex, String firstKey, String secondKey) {
		System.out.println(firstKey + " before buying : " + prefs.getInteger(firstKey));
		System.out.println(secondKey + " before buying : " + prefs.getInteger(secondKey));
		prefs.putInteger(firstKey, prefs.getInteger(firstKey) + Integer.valueOf(comboAmounts[comboIndex][0]).intValue());
		prefs.putInteger(secondKey, prefs.getInteger(secondKey) + Integer.valueOf(comboAmounts[comboIndex][1]).intValue());
		prefs.flush();
		System.out.println(firstKey + " after buying : " + prefs.getInteger(firstKey));
		System.out.println(secondKey + " after buying : " + prefs.getInteger(secondKey));
	}

	/**
	 * Skips a null manager. killAllTweens and resetLevelBoard rely on this.
	 */
	private void killTweens(TweenManager manager) {
		if (manager != null) {
			manager.killAll();
		}
	}

	/**
	 * dispose() passes atlases that may never have been loaded, because their popups were never
	 * opened.
	 */
	private void disposeAtlas(TextureAtlas atlas) {
		if (atlas != null) {
			atlas.dispose();
		}
	}

	/**
	 * Writes the status under KEY_GAME_START_STATUS. keyDown saves FRESH here before the app
	 * exits.
	 */
	private void saveGameStartStatus(String status) {
		prefs.putString(KEY_GAME_START_STATUS, status);
		prefs.flush();
	}

	/**
	 * A null sprite counts as a miss. The box spans getRegionWidth() by getRegionHeight() from (left, bottom), and both edges
	 * count as inside.
	 */
	private boolean isInside(float x, float y, float left, float bottom, Sprite sprite) {
		return sprite != null && x >= left && x <= left + sprite.getRegionWidth() && y >= bottom && y <= bottom + sprite.getRegionHeight();
	}

	/**
	 * Unlike the other overload, this has no null check, so the sprite must be loaded. Sizes come
	 * from getWidth() and getHeight().
	 */
	private boolean isInside(float x, float y, int[] position, Sprite sprite) {
		// Here position is the int corner array of a HUD icon, a parent or a level balloon.
		return x >= position[0] && x <= position[0] + sprite.getWidth() && y >= position[1]
				&& y <= position[1] + sprite.getHeight();
	}

	/**
	 * The board is laid out at 0.7142 of its getHeight() height, the same factor showLifeScreenTweens
	 * tweens it to. With getHeight() of 1400, boardBottom is about 500 below camera.position.y, and the board
	 * itself is placed another 270 lower.
	 */
	private void calcLifeScreenCoordinates() {
		lifeBoardPosition[0] = camera.position.x - lifeBoard.getWidth() / 2.0F;
		lifeBoardPosition[1] = camera.position.y - lifeBoard.getHeight() / 2.0F * 0.7142F - 270.0F;
		float boardBottom = camera.position.y - lifeBoard.getHeight() / 2.0F * 0.7142F;
		lifeHeadingPosition[0] = camera.position.x - lifeHeading.getWidth() / 2.0F;
		lifeHeadingPosition[1] = lifeBoard.getHeight() * 0.7142F + boardBottom - lifeHeading.getHeight() * 0.7142F / 2.0F - 50.0F;
		lifeClosePosition[0] = lifeBoardPosition[0] + lifeBoard.getWidth() - lifeClose.getRegionWidth() / 2 - 20.0F;
		lifeClosePosition[1] = boardBottom + lifeBoard.getHeight() * 0.7142F - lifeClose.getHeight() * 0.7142F / 2.0F - 60.0F;
		// The heart sits 61 left of camera.position.x. The time bar sits 21 right of camera.position.x and 30
		// higher than the heart.
		heartPosition[0] = camera.position.x - heartSprite.getWidth() - 61.0F;
		heartPosition[1] = camera.position.y;
		timeBarPosition[0] = camera.position.x + 21.0F;
		timeBarPosition[1] = heartPosition[1] + 30.0F;
		// Message 0 sits 50 below the heading, message 1 sits 300 above the board's placed bottom,
		// and message 2 sits 30 above the time bar.
		lifeMessagePositions[0][0] = camera.position.x - lifeMessages[0].getWidth() / 2.0F;
		lifeMessagePositions[0][1] = lifeHeadingPosition[1] - 50.0F - lifeMessages[0].getHeight();
		lifeMessagePositions[1][0] = camera.position.x - lifeMessages[1].getWidth() / 2.0F;
		lifeMessagePositions[1][1] = lifeBoardPosition[1] + 300.0F;
		lifeMessagePositions[2][0] = timeBarPosition[0];
		lifeMessagePositions[2][1] = timeBarPosition[1] + lifeTimeBar.getHeight() + 30.0F;
		// Watch video sits 160 above message 1, and buy life sits 42 above watch video. Both are
		// centred using buyLifeButton's width.
		watchVideoPosition[0] = camera.position.x - buyLifeButton.getWidth() / 2.0F;
		watchVideoPosition[1] = lifeMessagePositions[1][1] + 160.0F;
		buyLifePosition[0] = camera.position.x - buyLifeButton.getWidth() / 2.0F;
		buyLifePosition[1] = watchVideoPosition[1] + watchVideoButton.getHeight() + 42;
	}

	/**
	 * Applies the precomputed positions. Call it after calcLifeScreenCoordinates, as
	 * openLifeScreen and resize() do.
	 */
	private void setLifeScreenPositions() {
		lifeBoard.setPosition(lifeBoardPosition[0], lifeBoardPosition[1]);
		lifeHeading.setPosition(lifeHeadingPosition[0], lifeHeadingPosition[1]);
		lifeClose.setPosition(lifeClosePosition[0], lifeClosePosition[1]);
		heartSprite.setPosition(heartPosition[0], heartPosition[1]);
		buyLifeButton.setPosition(buyLifePosition[0], buyLifePosition[1]);
		watchVideoButton.setPosition(watchVideoPosition[0], watchVideoPosition[1]);
		lifeTimeBar.setPosition(timeBarPosition[0], timeBarPosition[1]);
		for (int index = 0; index < 3; index++) {
			lifeMessages[index].setPosition(lifeMessagePositions[index][0], lifeMessagePositions[index][1]);
		}
	}

	/**
	 * The board's value for accessor type 4 starts at (1, 0.69), and its timeline targets (1,
	 * 0.7142), the same factor calcLifeScreenCoordinates lays out with. The other parts start at
	 * 0.9 or 0.97 and target 1.
	 */
	private void showLifeScreenTweens() {
		lifeBoard.setScale(1.0F, 0.69F);
		lifeHeading.setScale(0.97F);
		lifeTimeBar.setScale(0.9F);
		watchVideoButton.setScale(0.9F);
		buyLifeButton.setScale(0.9F);
		lifeMessages[0].setScale(0.9F);
		lifeMessages[1].setScale(0.9F);
		lifeMessages[2].setScale(0.9F);
		heartSprite.setScale(0.9F);
		// repeat(-1, 0.3F) repeats this bounce without end, with a 0.3-second gap. It stops only
		// when lifeScreenTweens is killed, which happens in the next startLifeButtonsPulse or in
		// dispose().
		Tween.to(heartSprite, 4, 0.63F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallbackTriggers(TweenCallback.COMPLETE).repeat(-1, 0.3F).start(lifeScreenTweens);
		Timeline.createSequence().beginParallel().push(Tween.to(lifeBoard, 4, 0.41F).target(1.0F, 0.7142F).ease(Back.OUT))
				.push(Tween.to(lifeClose, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(lifeHeading, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(heartSprite, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(lifeTimeBar, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(watchVideoButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(buyLifeButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(lifeMessages[0], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(lifeMessages[1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(lifeMessages[2], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).setCallback(emptyCallback).setCallbackTriggers(TweenCallback.COMPLETE).end()
				.start(lifeScreenTweens);
	}

	/**
	 * Each part eases toward a slightly smaller value, and lifeScreenClosedCallback clears
	 * lifeScreenOpen when the timeline completes. Until then, taps still go to the life screen.
	 */
	private void hideLifeScreen() {
		Timeline.createSequence().beginParallel().push(Tween.to(lifeBoard, 4, 0.41F).target(1.0F, 0.68F).ease(Back.IN))
				.push(Tween.to(lifeClose, 4, 0.41F).target(1.0F, 0.68F).ease(Back.IN))
				.push(Tween.to(lifeHeading, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(heartSprite, 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
				.push(Tween.to(lifeTimeBar, 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
				.push(Tween.to(watchVideoButton, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(buyLifeButton, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(lifeMessages[0], 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(lifeMessages[1], 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
				.push(Tween.to(lifeMessages[2], 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN)).setCallback(lifeScreenClosedCallback)
				.setCallbackTriggers(TweenCallback.COMPLETE).end().start(lifeScreenTweens);
	}

	/**
	 * Order matters: sprites load, positions are computed and applied, then startLifeButtonsPulse
	 * kills lifeScreenTweens. Only after that does showLifeScreenTweens add the open animation, so
	 * killing afterwards would cancel it.
	 */
	private void openLifeScreen() {
		scrollVelocity = 0.0F;
		lifeScreenOpen = true;
		platform.trackScreen("Start - " + game.lifeScreenEventName);
		platform.sendEventWithLabel(game.screenName, "Start - " + game.lifeScreenEventName);
		// Syncing shownLifeCount here stops drawLifeScreen from swapping the heart region on the
		// first frame.
		shownLifeCount = game.lifeCount;
		lifeBar.setScale(0.81F);
		Tween.to(lifeBar, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(lifeBarTweens);
		loadLifeScreenSprites();
		calcLifeScreenCoordinates();
		setLifeScreenPositions();
		startLifeButtonsPulse();
		showLifeScreenTweens();
	}

	/**
	 * Each button gets two parallel tweens on the same target, both repeated with
	 * repeatYoyo(10000). The buy button's pause is 0.5 seconds longer, so it starts half a second
	 * after the watch button.
	 */
	private void startLifeButtonsPulse() {
		killTweens(lifeScreenTweens);
		watchVideoButton.setScale(0.98F, 0.98F);
		buyLifeButton.setScale(0.98F, 0.98F);
		Timeline.createSequence().pushPause(0.5F).beginParallel()
				.push(Tween.to(watchVideoButton, 4, 0.7F).target(1.02F, 1.02F).ease(Sine.INOUT).repeatYoyo(10000, 0.0F))
				.push(Tween.to(watchVideoButton, 4, 0.7F).target(1.02F, 1.02F).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)).repeatYoyo(10000, 0.0F)).end()
				.start(lifeScreenTweens);
		Timeline.createSequence().pushPause(1.0F).beginParallel()
				.push(Tween.to(buyLifeButton, 4, 0.7F).target(1.02F, 1.02F).ease(Sine.INOUT).repeatYoyo(10000, 0.0F))
				.push(Tween.to(buyLifeButton, 4, 0.7F).target(1.02F, 1.02F).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)).repeatYoyo(10000, 0.0F)).end()
				.start(lifeScreenTweens);
	}

	/**
	 * Builds new toggle sprites that show the current flags. Their positions are lost, so
	 * calcSettingsCoordinates must run afterward.
	 */
	private void loadToggleSprites() {
		musicToggle = musicOn ? new Sprite(new TextureRegion(settingsAtlas.findRegion("toggleon")))
				: new Sprite(new TextureRegion(settingsAtlas.findRegion("toggleoff")));
		soundToggle = soundOn ? new Sprite(new TextureRegion(settingsAtlas.findRegion("toggleon")))
				: new Sprite(new TextureRegion(settingsAtlas.findRegion("toggleoff")));
		notificationToggle = notificationOn
				? new Sprite(new TextureRegion(settingsAtlas.findRegion("toggleon")))
				: new Sprite(new TextureRegion(settingsAtlas.findRegion("toggleoff")));
	}

	/**
	 * The level board and settings share this atlas. The null check makes whichever opens second
	 * reuse the first load.
	 */
	private void loadPopupBoard() {
		if (popupBoardAtlas == null) {
			popupBoardAtlas = new TextureAtlas("data/startscreencommonpopupboard.pack");
			popupBoard = new Sprite(popupBoardAtlas.findRegion("popupboard"));
			popupClose = new Sprite(popupBoardAtlas.findRegion("close"));
		}
	}

	/**
	 * The keys match those read by loadToggles and written by initPreferences.
	 */
	private void saveToggles() {
		prefs.putBoolean("musicToggle", musicOn);
		prefs.putBoolean("soundToggle", soundOn);
		prefs.putBoolean("notificationToggle", notificationOn);
		prefs.flush();
	}

	/**
	 * The settings sound flag is checked on every play. clickSound is created in show(), so calls
	 * before show() are not expected.
	 */
	private void playClickSound() {
		if (soundOn) {
			clickSound.play();
		}
	}

	/**
	 * render() calls this once the balloons' hide timelines complete. Clearing levelBoardOpen
	 * returns render() and handleTouch to the map and lets the parent pulse restart.
	 */
	private void resetLevelBoard() {
		levelBoardOpen = false;
		levelBoardShown = false;
		balloonPulseStarted = false;
		levelBalloonsShown = false;
		killTweens(balloonPulseTweens);
		killTweens(levelBalloonTweens);
		killTweens(levelBoardTweens);
		killTweens(rewardVideoButtonTweens);
	}

	/**
	 * Toggles are saved before the hide animation starts, so a back press that closes settings
	 * also persists them.
	 */
	private void closeSettings() {
		saveToggles();
		hideSettings();
	}

	/**
	 * Re-reads the toggles from prefs, builds every settings sprite on the first open but only
	 * fresh toggle sprites afterward, then lays everything out before showSettings uses the
	 * targets.
	 */
	private void openSettings() {
		settingsIcon.setScale(0.7F);
		Tween.to(settingsIcon, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(settingsIconTweens);
		loadToggles();
		if (!settingsLoaded) {
			loadSettingsSprites();
		} else {
			loadToggleSprites();
		}
		calcSettingsCoordinates();
		showSettings();
	}

	/**
	 * Rows are fixed: music at settingsRowY + 140, sound at settingsRowY, notification at -140 and
	 * privacy at -280. Toggles are centred on their row's label height. With the camera at y 960
	 * and 100-high labels, settingsRowY is 910, and with screenWidth 1080 the toggles sit 140
	 * right of centre.
	 */
	private void calcSettingsCoordinates() {
		settingsRowY = camera.position.y - musicSetting.getHeight() / 2.0F;
		settingsRowSpacing = 140.0F;
		settingsTitlePosition[0] = camera.position.x - settingsTitle.getWidth() / 2.0F;
		settingsTitlePosition[1] = camera.position.y + popupBoard.getWidth() / 2.0F - 150.0F;
		settingsOkPosition[0] = camera.position.x - settingsOkButton.getWidth() / 2.0F;
		settingsOkPosition[1] = camera.position.y - popupBoard.getHeight() / 2.0F + 200.0F;
		musicToggleX = camera.position.x + game.screenWidth * 0.12962963F;
		soundToggleX = camera.position.x + game.screenWidth * 0.12962963F;
		notificationToggleX = camera.position.x + game.screenWidth * 0.12962963F;
		privacyX = camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth();
		musicToggleY = settingsRowY + settingsRowSpacing + musicSetting.getHeight() / 2.0F - musicToggle.getHeight() / 2.0F;
		soundToggleY = settingsRowY + soundSetting.getHeight() / 2.0F - soundToggle.getHeight() / 2.0F;
		notificationToggleY = settingsRowY - settingsRowSpacing + notificationSetting.getHeight() / 2.0F
				- notificationToggle.getHeight() / 2.0F;
		privacyY = settingsRowY - settingsRowSpacing - settingsRowSpacing + notificationSetting.getHeight() / 2.0F
				- notificationToggle.getHeight() / 2.0F;
	}

	/**
	 * Snaps every settings sprite to its final spot with no tweens. resize() uses this while
	 * settings are open.
	 */
	private void setSettingsPositions() {
		popupBoard.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		popupClose.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		settingsTitle.setPosition(settingsTitlePosition[0], settingsTitlePosition[1]);
		notificationSetting.setPosition(camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth(),
				settingsRowY - settingsRowSpacing);
		musicSetting.setPosition(camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth(),
				settingsRowY + settingsRowSpacing);
		soundSetting.setPosition(camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth(), settingsRowY);
		soundToggle.setPosition(soundToggleX, soundToggleY);
		musicToggle.setPosition(musicToggleX, musicToggleY);
		notificationToggle.setPosition(notificationToggleX, notificationToggleY);
		privacySetting.setPosition(privacyX, privacyY);
		settingsOkButton.setPosition(settingsOkPosition[0], settingsOkPosition[1]);
	}

	/**
	 * Every item starts stacked at (camera.position.x, camera.position.y) and tweens out to the targets from
	 * calcSettingsCoordinates, so that must run first.
	 */
	private void showSettings() {
		popupBoard.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		popupClose.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		settingsTitle.setPosition(camera.position.x - settingsTitle.getWidth() / 2.0F, camera.position.y - settingsTitle.getHeight() / 2.0F);
		notificationSetting.setPosition(camera.position.x - notificationSetting.getWidth() / 2.0F,
				camera.position.y - notificationSetting.getHeight() / 2.0F);
		musicSetting.setPosition(camera.position.x - musicSetting.getWidth() / 2.0F, camera.position.y - musicSetting.getHeight() / 2.0F);
		soundSetting.setPosition(camera.position.x - soundSetting.getWidth() / 2.0F, camera.position.y - soundSetting.getHeight() / 2.0F);
		soundToggle.setPosition(camera.position.x - soundSetting.getWidth() / 2.0F, camera.position.y - soundSetting.getHeight() / 2.0F);
		musicToggle.setPosition(camera.position.x - musicToggle.getWidth() / 2.0F, camera.position.y - musicToggle.getHeight() / 2.0F);
		notificationToggle.setPosition(camera.position.x - soundSetting.getWidth() / 2.0F, camera.position.y - soundSetting.getHeight() / 2.0F);
		settingsOkButton.setPosition(camera.position.x - soundSetting.getWidth() / 2.0F, camera.position.y - soundSetting.getHeight() / 2.0F);
		privacySetting.setPosition(camera.position.x - privacySetting.getWidth() / 2.0F, camera.position.y - privacySetting.getHeight() / 2.0F);
		popupBoard.setAlpha(1.0F);
		popupBoard.setScale(0.0F);
		popupClose.setAlpha(1.0F);
		popupClose.setScale(0.0F);
		// The Tween.set entries apply their values one after another at the start, and then a
		// single beginParallel block starts every item's tweens together. popupBoard and
		// popupClose go from 0 to 1 through targetRelative.
		Timeline.createSequence().push(Tween.set(musicSetting, 4).target(0.63F, 0.63F)).push(Tween.set(musicSetting, 8).target(0.4F))
				.push(Tween.set(soundSetting, 4).target(0.63F, 0.63F)).push(Tween.set(soundSetting, 8).target(0.4F))
				.push(Tween.set(notificationSetting, 4).target(0.63F, 0.63F)).push(Tween.set(notificationSetting, 8).target(0.4F))
				.push(Tween.set(settingsTitle, 4).target(0.63F, 0.63F)).push(Tween.set(settingsTitle, 8).target(0.4F))
				.push(Tween.set(musicToggle, 4).target(0.63F, 0.63F)).push(Tween.set(musicToggle, 8).target(0.4F))
				.push(Tween.set(soundToggle, 4).target(0.63F, 0.63F)).push(Tween.set(soundToggle, 8).target(0.4F))
				.push(Tween.set(notificationToggle, 4).target(0.63F, 0.63F)).push(Tween.set(notificationToggle, 8).target(0.4F))
				.push(Tween.set(settingsOkButton, 4).target(0.63F, 0.63F)).push(Tween.set(settingsOkButton, 8).target(0.4F)).beginParallel()
				.push(Tween.to(popupBoard, 4, 0.41F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(popupClose, 4, 0.41F).targetRelative(1.0F, 1.0F).ease(Back.OUT)).pushPause(0.4F)
				.push(Tween.to(settingsTitle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(settingsTitle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(settingsTitle, 3, 0.7F).target(settingsTitlePosition[0], settingsTitlePosition[1])
						.ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(musicSetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(musicSetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(musicSetting, 3, 0.7F).target(camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth(),
						settingsRowY + settingsRowSpacing).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(soundSetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(soundSetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(soundSetting, 3, 0.7F).target(camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth(),
						settingsRowY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(notificationSetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(notificationSetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(notificationSetting, 3, 0.7F).target(
						camera.position.x + game.screenWidth * 0.07F - notificationSetting.getWidth(),
						settingsRowY - settingsRowSpacing).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(musicToggle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(musicToggle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(musicToggle, 3, 0.7F).target(musicToggleX, musicToggleY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(soundToggle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(soundToggle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(soundToggle, 3, 0.7F).target(soundToggleX, soundToggleY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(notificationToggle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(notificationToggle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(notificationToggle, 3, 0.7F).target(notificationToggleX, notificationToggleY)
						.ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(settingsOkButton, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(settingsOkButton, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(settingsOkButton, 3, 0.7F).target(settingsOkPosition[0], settingsOkPosition[1])
						.ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.push(Tween.to(privacySetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
				.push(Tween.to(privacySetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(privacySetting, 3, 0.7F).target(privacyX, privacyY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
				.end().start(settingsTweens);
	}

	/**
	 * Every item returns to the camera centre with values of 0 over 0.1 to 0.3 seconds.
	 * settingsClosedCallback clears settingsOpen only after the whole timeline completes.
	 */
	private void hideSettings() {
		Timeline.createSequence().beginParallel().push(Tween.to(popupBoard, 4, 0.3F).target(0.0F, 0.0F).ease(Linear.INOUT))
				.push(Tween.to(popupClose, 4, 0.3F).target(0.0F, 0.0F).ease(Linear.INOUT))
				.push(Tween.to(popupBoard, 8, 0.3F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(popupClose, 8, 0.3F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(settingsTitle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(settingsTitle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(settingsTitle, 3, 0.3F)
						.target(camera.position.x - settingsTitle.getWidth() / 2.0F, camera.position.y - settingsTitle.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(musicSetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(musicSetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(musicSetting, 3, 0.3F)
						.target(camera.position.x - musicSetting.getWidth() / 2.0F, camera.position.y - musicSetting.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(soundSetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(soundSetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(soundSetting, 3, 0.3F)
						.target(camera.position.x - soundSetting.getWidth() / 2.0F, camera.position.y - soundSetting.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(notificationSetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(notificationSetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(notificationSetting, 3, 0.3F).target(camera.position.x - notificationSetting.getWidth() / 2.0F,
						camera.position.y - notificationSetting.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(musicToggle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(musicToggle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(musicToggle, 3, 0.3F)
						.target(camera.position.x - musicToggle.getWidth() / 2.0F, camera.position.y - musicToggle.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(soundToggle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(soundToggle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(soundToggle, 3, 0.3F)
						.target(camera.position.x - soundToggle.getWidth() / 2.0F, camera.position.y - soundToggle.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(notificationToggle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(notificationToggle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(notificationToggle, 3, 0.3F).target(camera.position.x - notificationToggle.getWidth() / 2.0F,
						camera.position.y - notificationToggle.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(settingsOkButton, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(settingsOkButton, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(settingsOkButton, 3, 0.3F).target(camera.position.x - settingsOkButton.getWidth() / 2.0F,
						camera.position.y - settingsOkButton.getHeight() / 2.0F).ease(Linear.INOUT))
				.push(Tween.to(privacySetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(privacySetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
				.push(Tween.to(privacySetting, 3, 0.3F)
						.target(camera.position.x - privacySetting.getWidth() / 2.0F, camera.position.y - privacySetting.getHeight() / 2.0F).ease(Linear.INOUT))
				.end().setCallback(settingsClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(settingsTweens);
	}

	/**
	 * The first open loads the popup atlas and its sprites; later opens only rebuild the number
	 * sprites for the newly selected parent. Balloon positions are computed before anything else
	 * is placed, because the level name's y derives from balloon 0.
	 */
	private void openLevelBoard() {
		if (!levelPopupLoaded) {
			loadLevelPopup();
		} else {
			loadLevelNumbers();
		}
		calcLevelBalloonPositions();
		// calcLevelBalloonPositions has just refreshed these three positions through
		// calcRewardedVideoPositions.
		game.rewardedVideoButton.setPosition(rewardedVideoButtonPosition[0], rewardedVideoButtonPosition[1]);
		game.rewardedVideoInstruction.setPosition(rewardedVideoInstructionPosition[0], rewardedVideoInstructionPosition[1]);
		game.rewardedVideoGems.setPosition(rewardedVideoGemsPosition[0], rewardedVideoGemsPosition[1]);
		popupBoard.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		// The home image and name are taken from the selected parent's slots in the fifteen-entry
		// arrays.
		levelHomeImages[getSelectedParentLevel()].setPosition(
				camera.position.x - levelHomeImages[getSelectedParentLevel()].getWidth() / 2.0F,
				camera.position.y - levelHomeImages[getSelectedParentLevel()].getHeight() / 2.0F);
		levelNames[getSelectedParentLevel()].setPosition(camera.position.x - levelNames[getSelectedParentLevel()].getWidth() / 2.0F,
				levelBalloonPositions[0][1] - levelNames[getSelectedParentLevel()].getHeight() - 50.0F);
		// Board, home image, name and close start at 0 and reach 1 through the targetRelative
		// tweens below.
		popupBoard.setScale(0.0F);
		popupBoard.setAlpha(1.0F);
		levelHomeImages[getSelectedParentLevel()].setScale(0.0F);
		levelHomeImages[getSelectedParentLevel()].setAlpha(1.0F);
		levelNames[getSelectedParentLevel()].setScale(0.0F);
		levelNames[getSelectedParentLevel()].setAlpha(1.0F);
		popupClose.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		popupClose.setAlpha(1.0F);
		popupClose.setScale(0.0F);
		// These four tweens use a duration of 21 because the render loop advances levelBoardTweens
		// with the whole-number levelBoardElapsed. The other managers are advanced with Gdx.graphics.getDeltaTime().
		Timeline.createSequence().beginParallel().push(Tween.to(popupBoard, 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(popupClose, 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(levelHomeImages[getSelectedParentLevel()], 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
				.push(Tween.to(levelNames[getSelectedParentLevel()], 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT)).end()
				.setCallback(levelBoardShownCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(levelBoardTweens);
		showLevelBalloons();
		// Marks time zero for levelBoardElapsed. render() derives whole seconds from this moment
		// plus 700 ms.
		levelBoardStartTime = TimeUtils.millis();
	}

	/**
	 * The no-animation counterpart of openLevelBoard and showLevelBalloons, used by resize() after
	 * recomputing the balloon positions.
	 */
	private void setLevelBoardPositions() {
		popupBoard.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		popupClose.setPosition(camera.position.x - popupBoard.getWidth() / 2.0F, camera.position.y - popupBoard.getHeight() / 2.0F);
		game.rewardedVideoButton.setPosition(rewardedVideoButtonPosition[0], rewardedVideoButtonPosition[1]);
		game.rewardedVideoInstruction.setPosition(rewardedVideoInstructionPosition[0], rewardedVideoInstructionPosition[1]);
		game.rewardedVideoGems.setPosition(rewardedVideoGemsPosition[0], rewardedVideoGemsPosition[1]);
		for (int index = 0; index < levelBalloons.length; index++) {
			levelBalloons[index].setPosition(levelBalloonPositions[index][0], levelBalloonPositions[index][1]);
			levelNumbers[index].setPosition(
					levelBalloonPositions[index][0] - 7 + levelBalloons[index].getWidth() / 2.0F
							- levelNumbers[index].getWidth() / 2.0F,
					levelBalloonPositions[index][1] + levelBalloons[index].getHeight() / 2.0F
							- levelNumbers[index].getHeight() / 2.0F);
			levelLocks[index].setPosition(levelBalloonPositions[index][0] + levelBalloons[index].getWidth() / 2.0F - 20.0F,
					levelBalloonPositions[index][1] + 20);
		}
		levelNames[getSelectedParentLevel()].setPosition(camera.position.x - levelNames[getSelectedParentLevel()].getWidth() / 2.0F,
				levelBalloonPositions[0][1] - levelNames[getSelectedParentLevel()].getHeight() - 50.0F);
		levelHomeImages[getSelectedParentLevel()].setPosition(
				camera.position.x - levelHomeImages[getSelectedParentLevel()].getWidth() / 2.0F,
				camera.position.y - levelHomeImages[getSelectedParentLevel()].getHeight() / 2.0F);
	}

	/**
	 * Each balloon, its number and its lock start at the camera centre and fly out to their slots.
	 * The number lands 7 left of the balloon's centre, and the lock lands 20 left of centre and 20
	 * above the balloon's bottom.
	 */
	private void showLevelBalloons() {
		for (int index = 0; index < levelBalloons.length; index++) {
			levelBalloons[index].setPosition(camera.position.x - levelBalloons[index].getWidth() / 2.0F,
					camera.position.y - levelBalloons[index].getHeight() / 2.0F);
			levelNumbers[index].setPosition(camera.position.x - 7.0F - levelNumbers[index].getWidth() / 2.0F,
					camera.position.y - levelNumbers[index].getHeight() / 2.0F);
			levelLocks[index].setPosition(camera.position.x - levelLocks[index].getWidth() / 2.0F, camera.position.y - levelLocks[index].getHeight() / 2.0F);
			Timeline.createSequence().push(Tween.set(levelBalloons[index], 4).target(0.63F, 0.63F))
					.push(Tween.set(levelBalloons[index], 8).target(0.4F))
					.push(Tween.set(levelNumbers[index], 4).target(0.63F, 0.63F))
					.push(Tween.set(levelNumbers[index], 8).target(0.4F))
					.push(Tween.set(levelLocks[index], 4).target(0.63F, 0.63F))
					.push(Tween.set(levelLocks[index], 8).target(0.4F)).beginParallel()
					.push(Tween.to(levelBalloons[index], 8, 0.3F).target(1.0F).ease(Linear.INOUT))
					.push(Tween.to(levelBalloons[index], 4, 0.81F).target(0.79F, 0.79F).ease(TweenEquations.easeInOutElastic))
					.push(Tween.to(levelBalloons[index], 3, 0.7F)
							.target((float) levelBalloonPositions[index][0], (float) levelBalloonPositions[index][1])
							.ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
					.push(Tween.to(levelNumbers[index], 8, 0.3F).target(1.0F).ease(Linear.INOUT))
					.push(Tween.to(levelNumbers[index], 4, 0.81F).target(0.79F, 0.79F).ease(TweenEquations.easeInOutElastic))
					.push(Tween.to(levelNumbers[index], 3, 0.7F)
							.target(levelBalloonPositions[index][0] - 7 + levelBalloons[index].getWidth() / 2.0F
									- levelNumbers[index].getWidth() / 2.0F,
									levelBalloonPositions[index][1] + levelBalloons[index].getHeight() / 2.0F
											- levelNumbers[index].getHeight() / 2.0F)
							.ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
					.push(Tween.to(levelLocks[index], 8, 0.3F).target(1.0F).ease(Linear.INOUT))
					.push(Tween.to(levelLocks[index], 4, 0.81F).target(0.7F, 0.7F).ease(TweenEquations.easeInOutElastic))
					.push(Tween.to(levelLocks[index], 3, 0.7F)
							.target(levelBalloonPositions[index][0] + levelBalloons[index].getWidth() / 2.0F - 20.0F,
									levelBalloonPositions[index][1] + 20)
							.ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
					.end().setCallback(levelBalloonsShownCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(levelBalloonTweens);
		}
	}

	/**
	 * Stops the selected-balloon pulse, shrinks the board pieces toward the centre on
	 * levelBoardTweens and the balloons on levelBalloonTweens. levelBoardOpen stays true until the
	 * balloons' callback lets render() call resetLevelBoard.
	 */
	private void hideLevelBoard() {
		killTweens(balloonPulseTweens);
		Timeline.createSequence().beginParallel().push(Tween.to(popupBoard, 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
				.push(Tween.to(popupBoard, 8, 21.0F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(popupClose, 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
				.push(Tween.to(popupClose, 8, 21.0F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(levelHomeImages[getSelectedParentLevel()], 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
				.push(Tween.to(levelHomeImages[getSelectedParentLevel()], 8, 21.0F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(levelHomeImages[getSelectedParentLevel()], 3, 21.0F)
						.target(camera.position.x - levelHomeImages[getSelectedParentLevel()].getWidth() / 2.0F,
								camera.position.y - levelHomeImages[getSelectedParentLevel()].getHeight() / 2.0F)
						.ease(Linear.INOUT))
				.push(Tween.to(levelNames[getSelectedParentLevel()], 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
				.push(Tween.to(levelNames[getSelectedParentLevel()], 8, 21.0F).target(0.0F).ease(Linear.INOUT))
				.push(Tween.to(levelNames[getSelectedParentLevel()], 3, 21.0F)
						.target(camera.position.x - levelNames[getSelectedParentLevel()].getWidth() / 2.0F,
								camera.position.y - levelNames[getSelectedParentLevel()].getHeight() / 2.0F)
						.ease(Linear.INOUT))
				.end().start(levelBoardTweens);
		hideLevelBalloons();
		// Back-dating by 160 puts levelBoardElapsed at (160 + 700) / 1000 = 0 at this moment. It
		// reaches 1 once another 140 has passed on TimeUtils.millis().
		levelBoardStartTime = TimeUtils.millis() - 160L;
	}

	/**
	 * Every balloon's timeline carries levelBalloonsHiddenCallback, so the board reset follows the
	 * first balloon that finishes.
	 */
	private void hideLevelBalloons() {
		for (int index = 0; index < levelBalloons.length; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(levelBalloons[index], 8, 0.3F).target(0.0F).ease(Linear.INOUT))
					.push(Tween.to(levelBalloons[index], 4, 0.5F).target(0.0F, 0.0F).ease(Linear.INOUT))
					.push(Tween.to(levelBalloons[index], 3, 0.5F).target(camera.position.x - levelBalloons[index].getWidth() / 2.0F,
							camera.position.y - levelBalloons[index].getHeight() / 2.0F).ease(Linear.INOUT))
					.push(Tween.to(levelNumbers[index], 8, 0.3F).target(0.0F).ease(Linear.INOUT))
					.push(Tween.to(levelNumbers[index], 4, 0.5F).target(0.0F, 0.0F).ease(Linear.INOUT))
					.push(Tween.to(levelNumbers[index], 3, 0.5F).target(camera.position.x - levelNumbers[index].getWidth() / 2.0F,
							camera.position.y - levelNumbers[index].getHeight() / 2.0F).ease(Linear.INOUT))
					.push(Tween.to(levelLocks[index], 8, 0.3F).target(0.0F).ease(Linear.INOUT))
					.push(Tween.to(levelLocks[index], 4, 0.5F).target(0.0F, 0.0F).ease(Linear.INOUT))
					.push(Tween.to(levelLocks[index], 3, 0.5F).target(camera.position.x - levelLocks[index].getWidth() / 2.0F,
							camera.position.y - levelLocks[index].getHeight() / 2.0F).ease(Linear.INOUT))
					.end().setCallback(levelBalloonsHiddenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(levelBalloonTweens);
		}
	}

	/**
	 * With levelsPerParent 10, parent 2 and sub-level 4 give index 24. GameScreen and the level
	 * lock keys use this 0-based index, while the analytics label adds 1.
	 */
	private int getLevelIndex() {
		return selectedParentLevel * game.levelsPerParent + selectedSubLevel;
	}

	private int getSelectedSubLevel() {
		return selectedSubLevel;
	}

	private int getSelectedParentLevel() {
		return selectedParentLevel;
	}

	/**
	 * render() calls this every frame. The flag limits it to one start until
	 * handleStartScreenTouch clears it for a new selection.
	 */
	private void startParentPulse() {
		if (!parentPulseStarted) {
			Tween.to(parentLevels[getSelectedParentLevel()], 4, 0.9F).target(0.84F, 0.84F).ease(Linear.INOUT).repeatYoyo(-1, 0.0F)
					.start(parentPulseTweens);
			parentPulseStarted = true;
		}
	}

	/**
	 * Waits until levelBalloonsShownCallback has fired, then pulses the selected balloon and its
	 * number without end. hideLevelBoard and resetLevelBoard kill balloonPulseTweens.
	 */
	private void startBalloonPulse() {
		if (levelBalloonsShown && !balloonPulseStarted) {
			Timeline.createSequence().push(Tween.set(levelBalloons[getSelectedSubLevel()], 4).target(0.79F, 0.79F))
					.push(Tween.set(levelNumbers[getSelectedSubLevel()], 4).target(0.79F, 0.79F)).beginParallel()
					.push(Tween.to(levelBalloons[getSelectedSubLevel()], 4, 0.9F).target(0.9F, 0.9F).ease(Linear.INOUT)).repeatYoyo(-1, 0.0F)
					.push(Tween.to(levelNumbers[getSelectedSubLevel()], 4, 0.9F).target(0.9F, 0.9F).ease(Linear.INOUT)).repeatYoyo(-1, 0.0F)
					.end().start(balloonPulseTweens);
			balloonPulseStarted = true;
		}
	}

	/**
	 * Builds the map sprites from game.startScreenAtlas and the two overlay textures, lays out the
	 * coming-soon lettering above the last level screen, then starts its tweens and places the HUD
	 * icons. The camera must already exist, because setIconPositions reads it.
	 */
	private void loadStartScreenSprites() {
		comingSoonLetters[0] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_c")));
		comingSoonLetters[1] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_co")));
		comingSoonLetters[2] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_com")));
		comingSoonLetters[3] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_comi")));
		comingSoonLetters[4] = new Sprite(
				new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_comin")));
		comingSoonLetters[5] = new Sprite(
				new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_coming")));
		soonLetters[0] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_coming_s")));
		soonLetters[1] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_coming_so")));
		soonLetters[2] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_coming_soo")));
		soonLetters[3] = new Sprite(
				new TextureRegion(game.startScreenAtlas.findRegion("comingsoon_coming_soon")));
		swingSprite = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("swing")));
		swingSprite.setPosition(swingPosition[0], swingPosition[1]);
		swingRotateSprite = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("swingrotate")));
		swingRotateSprite.setPosition(swingRotatePosition[0], swingRotatePosition[1]);
		backgrounds[0] = game.startScreenAtlas.findRegion("startscreenbackground1");
		backgrounds[1] = game.startScreenAtlas.findRegion("startscreenbackground2");
		backgrounds[2] = game.startScreenAtlas.findRegion("startscreenbackground3");
		// The fourth background reuses the second background's region.
		backgrounds[3] = game.startScreenAtlas.findRegion("startscreenbackground2");
		settingsIcon = new Sprite(game.startScreenAtlas.findRegion("settingicon"));
		game.rewardedVideoButton = new Sprite(
				game.startScreenAtlas.findRegion(game.rewardedVideoStatus));
		game.rewardedVideoInstruction = new Sprite(
				game.startScreenAtlas.findRegion("rewardedvideoinstruction"));
		game.rewardedVideoGems = new Sprite(game.startScreenAtlas.findRegion("rewardedvideogems"));
		storeIcon = new Sprite(game.startScreenAtlas.findRegion("store"));
		moreAppsIcon = new Sprite(game.startScreenAtlas.findRegion("moreapps"));
		lifeBar = new Sprite(game.startScreenAtlas.findRegion("lifebar"));
		for (int index = 0; index < parentLocks.length; index++) {
			parentLocks[index] = new Sprite(game.startScreenAtlas.findRegion("lock"));
			parentLocks[index].setPosition(parentLockPositions[index][0], parentLockPositions[index][1]);
		}
		balloons[0] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("balloon1")));
		balloons[1] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("balloon2")));
		for (int index = 0; index < parentLevels.length; index++) {
			parentLevels[index] = new Sprite(
					new TextureRegion(game.startScreenAtlas.findRegion("parentlevel" + (index + 1))));
		}
		for (int index = 0; index < parentLevels.length; index++) {
			parentLevels[index].setScale(0.9F);
			parentLevels[index].setPosition(parentLevelPositions[index][0], parentLevelPositions[index][1]);
		}
		for (int index = 0; index < balloons.length; index++) {
			balloons[index].setPosition(balloonPositions[index][0], balloonPositions[index][1]);
		}
		whiteOverlay = createColorTexture(1.0F, 1.0F, 1.0F, 0.7F);
		darkOverlay = createColorTexture(0.129F, 0.129F, 0.129F, 0.7F);
		// Splits the width left after six letter widths and 200 of margin into five gaps. With
		// screenWidth 1080 and 100-wide letters, (1080 - 800) / 5 = 56.
		int letterGap = (int) (game.screenWidth - (comingSoonLetters[0].getWidth() * 6.0F + 200.0F)) / 5;
		// The top row starts at 10% of the width, 108 at screenWidth 1080, and sits 180 above the
		// top of the level screens.
		comingSoonPositions[0][0] = (int) (game.screenWidth * 0.1);
		comingSoonPositions[0][1] = game.levelScreenCount * game.screenHeight + 180;
		for (int index = 1; index < 6; index++) {
			comingSoonPositions[index][0] = comingSoonPositions[index - 1][0] + comingSoonLetters[index].getWidth()
					+ letterGap;
			comingSoonPositions[index][1] = game.levelScreenCount * game.screenHeight + 180;
		}
		// The second row sits 130 below the first, with its first letter centred in the gap after
		// letter 1. Later letters step by a letter width plus letterGap.
		soonPositions[0][0] = comingSoonPositions[1][0] + comingSoonLetters[1].getWidth() + letterGap / 2
				- soonLetters[0].getWidth() / 2.0F;
		soonPositions[0][1] = game.levelScreenCount * game.screenHeight + 50;
		soonPositions[1][0] = soonPositions[0][0] + soonLetters[2].getWidth() + letterGap;
		soonPositions[1][1] = game.levelScreenCount * game.screenHeight + 50;
		soonPositions[2][0] = soonPositions[1][0] + soonLetters[2].getWidth() + letterGap;
		soonPositions[2][1] = game.levelScreenCount * game.screenHeight + 50;
		soonPositions[3][0] = soonPositions[2][0] + soonLetters[3].getWidth() + letterGap;
		soonPositions[3][1] = game.levelScreenCount * game.screenHeight + 50;
		startComingSoonTweens();
		setIconPositions();
	}

	/**
	 * Each letter tweens toward (x, y + 30) and back for 10000 round trips. The start is staggered
	 * by 0.11666667 seconds per index, so all six letters in the first row are moving after about
	 * 0.58 seconds.
	 */
	private void startComingSoonTweens() {
		for (int index = 0; index < comingSoonLetters.length; index++) {
			comingSoonLetters[index].setPosition(comingSoonPositions[index][0], comingSoonPositions[index][1]);
			Timeline.createSequence().pushPause(index * 0.11666667F).beginParallel()
					.push(Tween.to(comingSoonLetters[index], 3, 0.7F)
							.target(comingSoonPositions[index][0], comingSoonPositions[index][1] + 30).ease(Sine.INOUT)
							.repeatYoyo(10000, 0.0F))
					.end().start(comingSoonTweens);
		}
		for (int index = 0; index < soonLetters.length; index++) {
			soonLetters[index].setPosition(soonPositions[index][0], soonPositions[index][1]);
			Timeline.createSequence().pushPause(index * 0.11666667F).beginParallel()
					.push(Tween.to(soonLetters[index], 3, 0.7F).target(soonPositions[index][0], soonPositions[index][1] + 30)
							.ease(Sine.INOUT).repeatYoyo(10000, 0.0F))
					.end().start(comingSoonTweens);
		}
	}

	/**
	 * All four icons are placed relative to camera.position.y and camera.viewportHeight, so this must run after every
	 * camera move. With camera.position.y at 960 and camera.viewportHeight at 1920, settings and store sit at y 5 and
	 * more apps at y 170.
	 */
	private void setIconPositions() {
		settingsIconPosition[0] = 10;
		settingsIconPosition[1] = (int) (camera.position.y - camera.viewportHeight / 2.0F + 5.0F);
		storeIconPosition[0] = 190;
		storeIconPosition[1] = (int) (camera.position.y - camera.viewportHeight / 2.0F + 5.0F);
		moreAppsPosition[0] = 10;
		moreAppsPosition[1] = (int) (camera.position.y - camera.viewportHeight / 2.0F + 170.0F);
		lifeBarPosition[0] = 10;
		lifeBarPosition[1] = (int) (camera.position.y + camera.viewportHeight / 2.0F - lifeBar.getHeight() - 5.0F);
		settingsIcon.setPosition(settingsIconPosition[0], settingsIconPosition[1]);
		moreAppsIcon.setPosition(moreAppsPosition[0], moreAppsPosition[1]);
		storeIcon.setPosition(storeIconPosition[0], storeIconPosition[1]);
		lifeBar.setPosition(lifeBarPosition[0], lifeBarPosition[1]);
	}

	/**
	 * The home image for index 13 uses the parentlevel14_noring region, and the others reuse the
	 * map's parentlevel regions. Fixed balloon and lock indices get rotations of 30, 21 and -21
	 * degrees, so this needs at least ten balloons.
	 */
	private void loadLevelPopup() {
		levelPopupAtlas = new TextureAtlas("data/startscreenlevelpopup.pack");
		loadPopupBoard();
		for (int index = 0; index < levelNames.length; index++) {
			if (index == 13) {
				levelHomeImages[index] = new Sprite(
						new TextureRegion(game.startScreenAtlas.findRegion("parentlevel14_noring")));
			} else {
				levelHomeImages[index] = new Sprite(
						new TextureRegion(game.startScreenAtlas.findRegion("parentlevel" + (index + 1))));
			}
			levelNames[index] = new Sprite(
					new TextureRegion(levelPopupAtlas.findRegion("levelhomename" + (index + 1))));
		}
		for (int index = 0; index < levelBalloons.length; index++) {
			levelBalloons[index] = new Sprite(new TextureRegion(levelPopupAtlas.findRegion("levelballoon")));
			levelLocks[index] = new Sprite(new TextureRegion(game.startScreenAtlas.findRegion("lock")));
		}
		float balloonTilt = 30;
		levelBalloons[2].rotate(balloonTilt);
		levelBalloons[3].rotate(balloonTilt);
		levelBalloons[4].rotate(balloonTilt);
		levelBalloons[5].rotate(balloonTilt);
		levelBalloons[6].rotate(balloonTilt);
		float lockTilt = 21;
		levelLocks[3].rotate(lockTilt);
		levelLocks[4].rotate(lockTilt);
		levelLocks[5].rotate(lockTilt);
		levelLocks[6].rotate(lockTilt);
		float reverseLockTilt = -21;
		levelLocks[2].rotate(reverseLockTilt);
		levelLocks[0].rotate(reverseLockTilt);
		levelLocks[7].rotate(reverseLockTilt);
		levelLocks[8].rotate(reverseLockTilt);
		levelLocks[9].rotate(reverseLockTilt);
		loadingSprite = new Sprite(new TextureRegion(levelPopupAtlas.findRegion("loading")));
		loadLevelNumbers();
		levelPopupLoaded = true;
	}

	/**
	 * Region names carry the 1-based flat level number. With levelsPerParent 10 and parent 2, the
	 * numbers load level21 to level30.
	 */
	private void loadLevelNumbers() {
		for (int index = 0; index < levelNumbers.length; index++) {
			levelNumbers[index] = new Sprite(
					new TextureRegion(levelPopupAtlas.findRegion("level" + (game.levelsPerParent * selectedParentLevel + index + 1))));
		}
	}

	/**
	 * Lays out ten balloons clockwise inside the popup board: three along the top, two on the
	 * right 50 above and below centre, three along the bottom, two on the left. It computes the
	 * rewarded-video positions first because openLevelBoard places those right after.
	 */
	private void calcLevelBalloonPositions() {
		calcRewardedVideoPositions();
		// With camera x 540, a 1000-wide board region and 150-wide balloons, balloon 0 sits at 540
		// - 500 + 150 - 30 = 160.
		levelBalloonPositions[0][0] = (int) (camera.position.x - popupBoard.getRegionWidth() / 2 + (int) levelBalloons[0].getWidth() - 30.0F);
		levelBalloonPositions[0][1] = (int) (camera.position.y + popupBoard.getRegionHeight() / 2 - (int) levelBalloons[0].getHeight() - 130.0F);
		levelBalloonPositions[1][0] = (int) (camera.position.x - (int) levelBalloons[1].getWidth() / 2);
		levelBalloonPositions[1][1] = (int) (camera.position.y + popupBoard.getRegionHeight() / 2 - (int) levelBalloons[1].getHeight() - 130.0F);
		levelBalloonPositions[2][0] = (int) (camera.position.x + popupBoard.getRegionWidth() / 2 - (int) levelBalloons[2].getWidth()
				- (int) levelBalloons[2].getWidth() / 2 - 30.0F);
		levelBalloonPositions[2][1] = (int) (camera.position.y + popupBoard.getRegionHeight() / 2 - (int) levelBalloons[2].getHeight() - 130.0F);
		levelBalloonPositions[3][0] = (int) (camera.position.x + popupBoard.getRegionWidth() / 2 - (int) levelBalloons[3].getWidth()
				- (int) levelBalloons[3].getWidth() / 2 - 100.0F);
		levelBalloonPositions[3][1] = (int) (camera.position.y + 50.0F);
		levelBalloonPositions[4][0] = (int) (camera.position.x + popupBoard.getRegionWidth() / 2 - (int) levelBalloons[4].getWidth()
				- (int) levelBalloons[4].getWidth() / 2 - 100.0F);
		levelBalloonPositions[4][1] = (int) (camera.position.y - 50.0F - (int) levelBalloons[4].getHeight());
		levelBalloonPositions[5][0] = (int) (camera.position.x + popupBoard.getRegionWidth() / 2 - (int) levelBalloons[5].getWidth()
				- (int) levelBalloons[5].getWidth() / 2 - 30.0F);
		levelBalloonPositions[5][1] = (int) (camera.position.y - popupBoard.getRegionHeight() / 2 + (int) levelBalloons[5].getHeight()
				+ (int) levelBalloons[5].getHeight() / 2 - 130.0F);
		levelBalloonPositions[6][0] = (int) (camera.position.x - (int) levelBalloons[6].getWidth() / 2);
		levelBalloonPositions[6][1] = (int) (camera.position.y - popupBoard.getRegionHeight() / 2 + (int) levelBalloons[6].getHeight()
				+ (int) levelBalloons[6].getHeight() / 2 - 130.0F);
		levelBalloonPositions[7][0] = (int) (camera.position.x - popupBoard.getRegionWidth() / 2 + (int) levelBalloons[7].getWidth() - 30.0F);
		levelBalloonPositions[7][1] = (int) (camera.position.y - popupBoard.getRegionHeight() / 2 + (int) levelBalloons[7].getHeight()
				+ (int) levelBalloons[7].getHeight() / 2 - 130.0F);
		levelBalloonPositions[8][0] = (int) (camera.position.x - popupBoard.getRegionWidth() / 2 + (int) levelBalloons[8].getWidth()
				- (int) levelBalloons[8].getWidth() / 2 + 100.0F);
		levelBalloonPositions[8][1] = (int) (camera.position.y - 50.0F - (int) levelBalloons[8].getHeight());
		levelBalloonPositions[9][0] = (int) (camera.position.x - popupBoard.getRegionWidth() / 2 + (int) levelBalloons[9].getWidth()
				- (int) levelBalloons[9].getWidth() / 2 + 100.0F);
		levelBalloonPositions[9][1] = (int) (camera.position.y + 50.0F);
	}

	private void calcRewardedVideoPositions() {
		// Centred on camera x by half the region width. The integer division drops any odd pixel.
		rewardedVideoButtonPosition[0] = camera.position.x - game.rewardedVideoButton.getRegionWidth() / 2;
		// Centres the button between the bottom of the screen height and the bottom of the popup
		// board. With camera.position.y at 960, screenHeight 1920 and a board getHeight() of 1200, those edges
		// are 0 and 360, so the button's middle lands at 180.
		rewardedVideoButtonPosition[1] = camera.position.y - game.screenHeight / 2
				+ (camera.position.y - popupBoard.getHeight() / 2.0F - (camera.position.y - game.screenHeight / 2)) / 2.0F
				- game.rewardedVideoButton.getRegionHeight() / 2;
		// The instruction sits 50 left of the button and is centred on its height. The gems sprite
		// sits its own width plus 81 right of the button's x and 10 above its bottom.
		rewardedVideoInstructionPosition[0] = rewardedVideoButtonPosition[0] - game.rewardedVideoInstruction.getWidth()
				- 50.0F;
		rewardedVideoInstructionPosition[1] = rewardedVideoButtonPosition[1] + game.rewardedVideoButton.getHeight() / 2.0F
				- game.rewardedVideoInstruction.getHeight() / 2.0F;
		rewardedVideoGemsPosition[0] = rewardedVideoButtonPosition[0] + game.rewardedVideoGems.getWidth() + 81.0F;
		rewardedVideoGemsPosition[1] = rewardedVideoButtonPosition[1] + 10.0F;
	}

	/**
	 * Reuses the shared popup board, loads the settings atlas, and sets settingsLoaded before
	 * building the toggles, so openSettings takes the cheaper path on later opens.
	 */
	private void loadSettingsSprites() {
		loadPopupBoard();
		settingsAtlas = new TextureAtlas("data/startscreensettingpopupatlas.pack");
		settingsTitle = new Sprite(new TextureRegion(settingsAtlas.findRegion("setting")));
		notificationSetting = new Sprite(new TextureRegion(settingsAtlas.findRegion("notificationsetting")));
		musicSetting = new Sprite(new TextureRegion(settingsAtlas.findRegion("musicsetting")));
		soundSetting = new Sprite(new TextureRegion(settingsAtlas.findRegion("soundsetting")));
		settingsOkButton = new Sprite(new TextureRegion(settingsAtlas.findRegion("ok")));
		privacySetting = new Sprite(new TextureRegion(settingsAtlas.findRegion("privacysetting")));
		settingsLoaded = true;
		loadToggleSprites();
	}

	/**
	 * Loaded once per instance, keyed on lifeBoard. heartSprite ends as the heartfull region when
	 * game.lifeCount is 5 and heartbreak otherwise.
	 */
	private void loadLifeScreenSprites() {
		if (lifeBoard == null) {
			lifeBoard = new Sprite(game.storeAtlas.findRegion("storeboard"));
			lifeHeading = new Sprite(game.storeAtlas.findRegion("lifeboardheading"));
			lifeClose = new Sprite(game.storeAtlas.findRegion("close"));
			heartSprite = new Sprite(game.storeAtlas.findRegion("heartbreak"));
			lifeTimeBar = new Sprite(game.storeAtlas.findRegion("lifescreentimebar"));
			watchVideoButton = new Sprite(game.storeAtlas.findRegion("lifewatchavideo"));
			buyLifeButton = new Sprite(game.storeAtlas.findRegion("lifebuy"));
			heartTweenSprite = new Sprite(game.storeAtlas.findRegion("lifescreenhearttween"));
			lifeMessages[0] = new Sprite(game.storeAtlas.findRegion("lifescreenfirstmessage"));
			lifeMessages[1] = new Sprite(game.storeAtlas.findRegion("lifescreensecondmessage"));
			lifeMessages[2] = new Sprite(game.storeAtlas.findRegion("lifescreenthirdmessage"));
			heartSprite = game.lifeCount == 5
					? new Sprite(game.storeAtlas.findRegion("heartfull"))
					: new Sprite(game.storeAtlas.findRegion("heartbreak"));
		}
	}

	/**
	 * Builds a one-colour 1x1 RGBA8888 texture. Each draw stretches it to the size it asks for, as
	 * with the full-screen overlays. The texture data keeps its pixmap, which dispose frees.
	 */
	private Texture createColorTexture(float red, float green, float blue, float alpha) {
		Pixmap pixmap = new Pixmap(1, 1,
				Pixmap.Format.RGBA8888);
		pixmap.setColor(red, green, blue, alpha);
		pixmap.fill();
		PixmapTextureData textureData = new PixmapTextureData(pixmap,
				Pixmap.Format.RGBA8888, false, false, true);
		colorPixmaps.add(pixmap);
		Texture texture = new Texture(textureData);
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		return texture;
	}

	/**
	 * Advances three managers, refreshes the heart region if the life count changed since the last
	 * frame, draws the board, and charges a pending life purchase. lifeMessages[2] is drawn only
	 * when lives are below 5, beside the countdown.
	 */
	private void drawLifeScreen(SpriteBatch batch) {
		lifeBarTweens.update(Gdx.graphics.getDeltaTime());
		lifeScreenTweens.update(Gdx.graphics.getDeltaTime());
		heartTweens.update(Gdx.graphics.getDeltaTime());
		if (shownLifeCount != game.lifeCount) {
			shownLifeCount = game.lifeCount;
			if (game.lifeCount == 5) {
				heartSprite.setRegion(new TextureRegion(game.storeAtlas.findRegion("heartfull")));
			} else {
				heartSprite.setRegion(new TextureRegion(game.storeAtlas.findRegion("heartbreak")));
			}
		}
		// camera.position.x - camera.position.x is always 0, so the overlay starts at x 0 and spans one
		// screenHeight centred on camera.position.y.
		batch.draw(darkOverlay, camera.position.x - camera.position.x, camera.position.y - game.screenHeight / 2, game.screenWidth,
				game.screenHeight);
		lifeBoard.draw(batch);
		lifeClose.draw(batch);
		lifeHeading.draw(batch);
		heartSprite.draw(batch);
		lifeTimeBar.draw(batch);
		watchVideoButton.draw(batch);
		buyLifeButton.draw(batch);
		lifeMessages[0].draw(batch);
		lifeMessages[1].draw(batch);
		if (!heartTweenHidden) {
			heartTweenSprite.draw(batch);
		}
		// Handled here rather than inside the callback, so the gem deduction and preference write
		// happen in the draw pass once per completed flight.
		if (lifePurchasePending) {
			lifePurchasePending = false;
			processAdditionalLife();
		}
		// The count text is placed 45 plus half its own width right of the bar's left edge, and
		// centred on the bar's height.
		glyphLayout.setText(lifeCountFont, Integer.toString(game.lifeCount));
		lifeCountFont.draw(batch, Integer.toString(game.lifeCount),
				lifeTimeBar.getX() + 45.0F + glyphLayout.width / 2.0F + 3.0F,
				lifeTimeBar.getY() + lifeTimeBar.getHeight() / 2.0F + glyphLayout.height / 2.0F);
		String timerText;
		if (game.lifeCount == 5) {
			glyphLayout.setText(lifeScreenTimerFont, "Full");
			timerText = "Full";
		} else {
			lifeMessages[2].draw(batch);
			glyphLayout.setText(lifeScreenTimerFont, game.getLifeTimerText());
			timerText = game.getLifeTimerText();
		}
		// The timer text is centred on the bar, then moved 61 right and 3 down.
		lifeScreenTimerFont.draw(batch, timerText, lifeTimeBar.getX() + lifeTimeBar.getWidth() / 2.0F - glyphLayout.width / 2.0F + 61.0F,
				lifeTimeBar.getY() + lifeTimeBar.getHeight() / 2.0F + glyphLayout.height / 2.0F - 3.0F);
	}

	/**
	 * Hit tests run in close, watch video, buy order. Buying needs at least game.lifeGemCost gems;
	 * otherwise the store opens with a message. render() checks storeOpen before lifeScreenOpen,
	 * so the store takes over the frame while lifeScreenOpen stays true.
	 */
	private void handleLifeScreenTouch(float x, float y) {
		if (isInside(x, y, lifeClosePosition[0], lifeClosePosition[1], lifeClose)) {
			playClickSound();
			hideLifeScreen();
		} else if (isInside(x, y, watchVideoPosition[0], watchVideoPosition[1], watchVideoButton)) {
			playClickSound();
			watchVideoButton.setScale(0.9F);
			Tween.to(watchVideoButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallbackTriggers(TweenCallback.COMPLETE).start(lifeScreenTweens);
			platform.showRewardedVideo(game.screenName);
			platform.trackScreen("Start - Life-Screen Rewarded Video Clicked ");
			platform.sendEventWithLabel(game.screenName, "Start - Life-Screen Rewarded Video Clicked ");
		} else if (isInside(x, y, buyLifePosition[0], buyLifePosition[1], buyLifeButton)) {
			playClickSound();
			buyLifeButton.setScale(0.9F);
			Tween.to(buyLifeButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallbackTriggers(TweenCallback.COMPLETE).start(lifeScreenTweens);
			System.out.println("prefs.getInteger(game.GEMS_COUNT,0) : " + prefs.getInteger(game.GEMS_COUNT, 0));
			if (prefs.getInteger(game.GEMS_COUNT, 0) < game.lifeGemCost) {
				openStore();
				platform.showMessage("Gems box is empty. Collect gems by watching a video");
				platform.trackScreen("Start - Life-Screen Forwarded to store ");
				platform.sendEventWithLabel(game.screenName, "Start - Life-Screen Forwarded to store ");
			} else {
				playHeartTween();
				platform.trackScreen("Start - Life-Screen Buy Life Clicked ");
				platform.sendEventWithLabel(game.screenName, "Start - Life-Screen Buy Life Clicked ");
			}
		}
	}

	/**
	 * Converts the touch to world coordinates and sends it to exactly one handler, in this order:
	 * level board, settings, store, rating, map, life screen. The reward popup gets it when it is
	 * active inside the level board or life screen. Touches are ignored while a level loads or
	 * when the release ends a drag.
	 */
	private void handleTouch(int screenX, int screenY) {
		Vector3 touch = new Vector3(screenX, screenY, 0.0F);
		camera.unproject(touch);
		if (!levelLoading && !dragHappening) {
			if (levelBoardOpen) {
				if (!game.rewardPopupActive) {
					handleLevelBoardTouch(touch.x, touch.y);
					return;
				}
			} else {
				if (settingsOpen) {
					handleSettingsTouch(touch.x, touch.y);
					return;
				}
				if (storeOpen) {
					handleStoreTouch(touch.x, touch.y);
					return;
				}
				if (ratingOpen) {
					handleRatingTouch(touch.x, touch.y);
					return;
				}
				if (!lifeScreenOpen) {
					handleStartScreenTouch(touch.x, touch.y);
					return;
				}
				if (!game.rewardPopupActive) {
					handleLifeScreenTouch(touch.x, touch.y);
					return;
				}
			}
			handleRewardPopupTouch(touch.x, touch.y);
		}
	}

	/**
	 * On the first frame after game.rewardPopupActive turns on, this loads the sprites if needed,
	 * lays them out, slides them in from the left and adds game.rewardGems to GEMS_COUNT. When
	 * rewardPopupClosedCallback fires, the active flag is cleared and the host popup draws again
	 * next frame.
	 */
	private void drawRewardPopup(SpriteBatch batch) {
		if (!rewardPopupInitialized) {
			rewardVideoPlaying = false;
			rewardPopupInitialized = true;
			rewardPopupClosed = false;
			if (game.rewardPopup == null) {
				loadRewardPopupSprites();
			}
			calcRewardPopupCoordinates();
			setRewardPopupStartPositions();
			showRewardPopup();
			prefs.putInteger(game.GEMS_COUNT, prefs.getInteger(game.GEMS_COUNT) + game.rewardGems);
			prefs.flush();
		}
		rewardPopupTweens.update(Gdx.graphics.getDeltaTime());
		game.rewardPopup.draw(batch);
		game.rewardPopupYes.draw(batch);
		game.rewardPopupNo.draw(batch);
		if (rewardPopupClosed) {
			game.rewardPopupActive = false;
			rewardPopupInitialized = false;
		}
	}

	/**
	 * The rate button calls platform.optOutOfRating at once and opens the app page when its press tween
	 * ends. Feedback and later act through flags that drawRating reads.
	 */
	private void handleRatingTouch(float x, float y) {
		if (isInside(x, y, ratingButtonPositions[0][0], ratingButtonPositions[0][1], ratingButtons[0])) {
			playClickSound();
			platform.trackScreen("Start - " + game.rateUsEventName);
			platform.sendEventWithLabel(game.screenName, "Start - " + game.rateUsEventName);
			ratingButtons[0].setScale(0.9F);
			Tween.to(ratingButtons[0], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(openAppPageCallback).setCallbackTriggers(TweenCallback.COMPLETE)
					.start(ratingTweens);
			platform.optOutOfRating();
		} else if (isInside(x, y, ratingButtonPositions[1][0], ratingButtonPositions[1][1], ratingButtons[1])) {
			playClickSound();
			ratingButtons[1].setScale(0.9F);
			Tween.to(ratingButtons[1], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(feedbackCallback).setCallbackTriggers(TweenCallback.COMPLETE)
					.start(ratingTweens);
		} else if (isInside(x, y, ratingButtonPositions[2][0], ratingButtonPositions[2][1], ratingButtons[2])) {
			playClickSound();
			ratingButtons[2].setScale(0.9F);
			Tween.to(ratingButtons[2], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(laterCallback).setCallbackTriggers(TweenCallback.COMPLETE)
					.start(ratingTweens);
		}
	}

	/**
	 * The rating sprites are loaded and laid out once per instance, while showRating replays
	 * whenever ratingInitialized is clear. Feedback only sends the email; later also slides the
	 * popup away.
	 */
	private void drawRating(SpriteBatch batch) {
		batch.draw(darkOverlay, camera.position.x - camera.position.x, camera.position.y - game.screenHeight / 2, game.screenWidth,
				game.screenHeight);
		ratingTweens.update(Gdx.graphics.getDeltaTime());
		if (!ratingInitialized) {
			if (ratingBoard == null) {
				loadRatingSprites();
				calcRatingCoordinates();
			}
			showRating();
			ratingInitialized = true;
		}
		ratingBoard.draw(batch);
		for (Sprite button : ratingButtons) {
			button.draw(batch);
		}
		if (feedbackPressed) {
			feedbackPressed = false;
			platform.trackScreen("Start - " + game.feedbackEventName);
			platform.sendEventWithLabel(game.screenName, "Start - " + game.feedbackEventName);
			platform.sendFeedbackEmail();
		} else if (laterPressed) {
			laterPressed = false;
			platform.trackScreen("Start - " + game.laterEventName);
			platform.sendEventWithLabel(game.screenName, "Start - " + game.laterEventName);
			platform.remindRatingLater();
			hideRating();
		}
	}

	/**
	 * Close hides the frame and the active tab. A tab hit swaps all three tab regions to show the
	 * selection and clears that tab's flag so drawStore lays it out next frame. Any other hit
	 * checks the active tab's buy buttons against itemBuyPositions and opens the platform store
	 * for the matching SKU.
	 */
	private void handleStoreTouch(float x, float y) {
		if (isInside(x, y, storeClosePosition[0], storeClosePosition[1], storeClose)) {
			hideStore();
			if (gemsTabSelected) {
				hideGemStore();
			} else if (comboTabSelected) {
				hideComboStore();
			} else if (saleTabSelected) {
				hideSaleStore();
			}
		} else if (isInside(x, y, storeTabPositions[0][0], storeTabPositions[0][1], storeTabs[0])) {
			playClickSound();
			platform.trackScreen("Start - " + game.gemsTabEventName);
			platform.sendEventWithLabel(game.screenName, "Start - " + game.gemsTabEventName);
			gemsTabSelected = true;
			comboTabSelected = false;
			saleTabSelected = false;
			storeTabs[0].setRegion(new TextureRegion(game.storeAtlas.findRegion("storegemsselected")));
			storeTabs[1].setRegion(new TextureRegion(game.storeAtlas.findRegion("storecombounselected")));
			storeTabs[2].setRegion(new TextureRegion(game.storeAtlas.findRegion("storesaleunselected")));
			storeTabs[0].setScale(0.9F);
			Tween.to(storeTabs[0], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
			gemStoreInitialized = false;
		} else if (isInside(x, y, storeTabPositions[1][0], storeTabPositions[1][1], storeTabs[1])) {
			playClickSound();
			platform.trackScreen("Start - " + game.comboTabEventName);
			platform.sendEventWithLabel(game.screenName, "Start - " + game.comboTabEventName);
			gemsTabSelected = false;
			comboTabSelected = true;
			saleTabSelected = false;
			storeTabs[0].setRegion(new TextureRegion(game.storeAtlas.findRegion("storegemsunselected")));
			storeTabs[1].setRegion(new TextureRegion(game.storeAtlas.findRegion("storecomboselected")));
			storeTabs[2].setRegion(new TextureRegion(game.storeAtlas.findRegion("storesaleunselected")));
			storeTabs[1].setScale(0.9F);
			Tween.to(storeTabs[1], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
			comboStoreInitialized = false;
		} else if (isInside(x, y, storeTabPositions[2][0], storeTabPositions[2][1], storeTabs[2])) {
			playClickSound();
			platform.trackScreen("Start - " + game.saleTabEventName);
			platform.sendEventWithLabel(game.screenName, "Start - " + game.saleTabEventName);
			gemsTabSelected = false;
			comboTabSelected = false;
			saleTabSelected = true;
			storeTabs[0].setRegion(new TextureRegion(game.storeAtlas.findRegion("storegemsunselected")));
			storeTabs[1].setRegion(new TextureRegion(game.storeAtlas.findRegion("storecombounselected")));
			storeTabs[2].setRegion(new TextureRegion(game.storeAtlas.findRegion("storesaleselected")));
			storeTabs[2].setScale(0.9F);
			Tween.to(storeTabs[2], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
			saleStoreInitialized = false;
			// With a count of zero, the tab would show the bigsale sprite and saleOverMessage
			// instead of rows. getSaleItemCount currently returns 1.
			saleItemCount = getSaleItemCount();
			if (saleItemCount > 0) {
				saleBars = new Sprite[saleItemCount];
				saleGems = new Sprite[saleItemCount];
				saleBuyButtons = new Sprite[saleItemCount];
				saleCounts = new Sprite[saleItemCount];
				saleAmounts = getSaleAmounts();
				salePriceLabels = getSalePriceLabels();
			} else {
				bigSaleSprite = new Sprite(game.storeAtlas.findRegion("bigsale"));
				bigSaleSprite.setPosition(camera.position.x - bigSaleSprite.getWidth() / 2.0F, camera.position.y - bigSaleSprite.getHeight() / 2.0F);
				bigSaleSprite.setScale(0.9F);
				Tween.to(bigSaleSprite, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
			}
		} else if (gemsTabSelected) {
			for (int index = 0; index < gemItemCount; index++) {
				System.out.println("buyXY[" + index + "][0" + itemBuyPositions[index][0]);
				System.out.println("buyXY[" + index + "][1" + itemBuyPositions[index][1]);
				System.out.println("gemStoreBuySprite[" + index + "]" + gemBuyButtons[index]);
				if (isInside(x, y, itemBuyPositions[index][0], itemBuyPositions[index][1], gemBuyButtons[index])) {
					playClickSound();
					gemBuyButtons[index].setScale(0.9F);
					Tween.to(gemBuyButtons[index], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
					platform.openStore(game.gemSkus[index]);
					platform.trackScreen("Start - " + game.gemSkus[index] + " buy clicked");
					platform.sendEventWithLabel(game.screenName, "Start - " + game.gemSkus[index] + " buy clicked");
					return;
				}
			}
		} else if (comboTabSelected) {
			for (int index = 0; index < comboItemCount; index++) {
				if (isInside(x, y, itemBuyPositions[index][0], itemBuyPositions[index][1], comboBuyButtons[index])) {
					playClickSound();
					comboBuyButtons[index].setScale(0.9F);
					Tween.to(comboBuyButtons[index], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
					platform.openStore(game.comboSkus[index]);
					platform.trackScreen("Start - " + game.comboSkus[index] + " buy clicked");
					platform.sendEventWithLabel(game.screenName, "Start - " + game.comboSkus[index] + " buy clicked");
					return;
				}
			}
		} else if (saleTabSelected) {
			for (int index = 0; index < saleItemCount; index++) {
				if (isInside(x, y, itemBuyPositions[index][0], itemBuyPositions[index][1], saleBuyButtons[index])) {
					playClickSound();
					saleBuyButtons[index].setScale(0.9F);
					Tween.to(saleBuyButtons[index], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
					platform.openStore(game.saleSkus[index]);
					platform.trackScreen("Start - " + game.saleSkus[index] + " buy clicked");
					platform.sendEventWithLabel(game.screenName, "Start - " + game.saleSkus[index] + " buy clicked");
					return;
				}
			}
		}
	}

	/**
	 * Draws the overlay, then on the first frame after a reset loads or restores the frame sprites
	 * and replays showStore. After the frame it draws the selected tab, laying it out first when
	 * its own flag is clear.
	 */
	private void drawStore(SpriteBatch batch) {
		batch.draw(darkOverlay, camera.position.x - camera.position.x, camera.position.y - game.screenHeight / 2, game.screenWidth,
				game.screenHeight);
		storeTweens.update(Gdx.graphics.getDeltaTime());
		if (!storeInitialized) {
			if (storeBoard == null) {
				loadStoreSprites();
			} else {
				storeTabs[0].setRegion(new TextureRegion(game.storeAtlas.findRegion("storegemsselected")));
				storeTabs[1].setRegion(new TextureRegion(game.storeAtlas.findRegion("storecombounselected")));
				storeTabs[2].setRegion(new TextureRegion(game.storeAtlas.findRegion("storesaleunselected")));
			}
			System.out.println("processStoreSelection()");
			calcCoordinatesForStoreScreen();
			showStore();
			storeInitialized = true;
		}
		storeBoard.draw(batch);
		storeClose.draw(batch);
		storeHeading.draw(batch);
		for (Sprite tab : storeTabs) {
			tab.draw(batch);
		}
		if (gemsTabSelected) {
			if (!gemStoreInitialized) {
				// gemCounts[0] serves as the loaded marker for all gem-tab sprites, just as
				// comboCounts[0][0] and saleCounts[0] do for the other tabs.
				if (gemCounts[0] == null) {
					loadGemStoreSprites();
				}
				calcGemStoreCoordinates();
				showGemStore();
				gemStoreInitialized = true;
			}
			drawGemStore(batch);
		} else if (comboTabSelected) {
			if (!comboStoreInitialized) {
				if (comboCounts[0][0] == null) {
					loadComboStoreSprites();
				}
				calcComboStoreCoordinates();
				showComboStore();
				comboStoreInitialized = true;
			}
			drawComboStore(batch);
		} else if (saleTabSelected) {
			if (saleItemCount > 0) {
				if (!saleStoreInitialized) {
					if (saleCounts[0] == null) {
						loadSaleStoreSprites();
					}
					calcSaleStoreCoordinates();
					showSaleStore();
					saleStoreInitialized = true;
				}
				drawSaleStore(batch);
			} else {
				bigSaleSprite.draw(batch);
				glyphLayout.setText(saleOverFont, saleOverMessage);
				saleOverFont.draw(batch, saleOverMessage, camera.position.x - glyphLayout.width / 2.0F,
						camera.position.y + bigSaleSprite.getWidth() - glyphLayout.height / 2.0F);
			}
		}
	}

	/**
	 * Yes starts a rewarded video and sets rewardVideoPlaying, so pause() can close the popup
	 * state when the video takes over. No bounces its button and slides the popup out.
	 */
	private void handleRewardPopupTouch(float x, float y) {
		if (isInside(x, y, rewardYesPosition[0], rewardYesPosition[1], game.rewardPopupYes)) {
			playClickSound();
			game.rewardPopupYes.setScale(0.81F);
			Tween.to(game.rewardPopupYes, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(rewardPopupTweens);
			rewardVideoPlaying = true;
			platform.showRewardedVideo(game.screenName);
			platform.trackScreen("Start - Reward Screen - Rewarded Video Clicked - Yes ");
			platform.sendEventWithLabel(game.screenName, "Start - Reward Screen - Rewarded Video Clicked - Yes ");
		} else if (isInside(x, y, rewardNoPosition[0], rewardNoPosition[1], game.rewardPopupNo)) {
			playClickSound();
			game.rewardPopupNo.setScale(0.81F);
			Tween.to(game.rewardPopupNo, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(rewardPopupTweens);
			hideRewardPopup();
			platform.trackScreen("Start - Reward Screen - Rewarded Video Clicked - No ");
			platform.sendEventWithLabel(game.screenName, "Start - Reward Screen - Rewarded Video Clicked - No ");
		}
	}

	/**
	 * Prices come from game.salePrices, which openStore filled. Each price is right-aligned 30
	 * left of its buy button and centred on the bar's height.
	 */
	private void drawSaleStore(SpriteBatch batch) {
		for (int index = 0; index < saleItemCount; index++) {
			saleBars[index].draw(batch);
			saleGems[index].draw(batch);
			saleCounts[index].draw(batch);
			saleBuyButtons[index].draw(batch);
			glyphLayout.setText(priceFont, game.salePrices[index]);
			priceFont.draw(batch, game.salePrices[index], itemBuyPositions[index][0] - glyphLayout.width - 30.0F,
					itemBarPositions[index][1] + saleBars[index].getHeight() / 2.0F + glyphLayout.height / 2.0F);
		}
	}

	/**
	 * A balloon hit makes sure both game background textures exist on game, then starts loading
	 * only when that level's lock key reads false. getBoolean returns false for a missing key as
	 * well, and a locked balloon only plays the click.
	 */
	private void handleLevelBoardTouch(float x, float y) {
		if (findTouchedLevel(x, y)) {
			playClickSound();
			// Both game backgrounds are created once and kept on game; isLandscape picks the
			// _aspect2 files.
			if (game.backgroundTexture == null) {
				if (game.isLandscape) {
					game.backgroundTexture = new Texture(
							Gdx.files.internal("data/backgroundballpoolgametemp_aspect2.png"));
				} else {
					game.backgroundTexture = new Texture(
							Gdx.files.internal("data/backgroundballpoolgametemp.png"));
				}
				game.backgroundTexture.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
			}
			if (game.gameBackgroundFinal == null) {
				if (game.isLandscape) {
					game.gameBackgroundFinal = new Texture(
							Gdx.files.internal("data/backgroundballpoolgamefinal_aspect2.png"));
				} else {
					game.gameBackgroundFinal = new Texture(
							Gdx.files.internal("data/backgroundballpoolgamefinal.png"));
				}
				game.gameBackgroundFinal.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
			}
			if (!prefs.getBoolean(game.levelLockKey
					+ Integer.toString(selectedParentLevel * game.levelsPerParent + selectedSubLevel))) {
				levelLoading = true;
				// The progress textures are created each time a level starts loading.
				// createColorTexture records their pixmaps for dispose().
				progressBackTexture = createColorTexture(0.2509804F, 0.05882353F, 0.07450981F, 1.0F);
				progressFillTexture = createColorTexture(0.0F, 0.3882353F, 0.12941177F, 1.0F);
				showLoading();
			}
		} else if (x >= popupClose.getX() && x <= popupClose.getX() + popupClose.getRegionWidth() && y >= popupClose.getY()
				&& y <= popupClose.getY() + popupClose.getRegionHeight()) {
			playClickSound();
			closeLevelBoard();
		} else if (isInside(x, y, rewardedVideoButtonPosition[0], rewardedVideoButtonPosition[1],
				game.rewardedVideoButton)) {
			game.rewardedVideoButton.setScale(0.7F);
			Tween.to(game.rewardedVideoButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(rewardVideoButtonTweens);
			// The press tween plays either way; the video starts only when game.rewardedVideoLoaded
			// is true.
			if (game.rewardedVideoLoaded) {
				game.rewardPopupActive = false;
				rewardPopupInitialized = false;
				rewardPopupInitialized = false;
				playClickSound();
				platform.showRewardedVideo(game.screenName);
				platform.trackScreen("Start -  LevelBoard - Rewarded Video Clicked ");
				platform.sendEventWithLabel(game.screenName, "Start -  LevelBoard - Rewarded Video Clicked ");
			}
		}
	}

	/**
	 * Prices come from game.gemPrices and are right-aligned 30 left of each buy button.
	 */
	private void drawGemStore(SpriteBatch batch) {
		for (int index = 0; index < gemItemCount; index++) {
			gemBars[index].draw(batch);
			gemIcons[index].draw(batch);
			gemCounts[index].draw(batch);
			gemBuyButtons[index].draw(batch);
			glyphLayout.setText(priceFont, game.gemPrices[index]);
			priceFont.draw(batch, game.gemPrices[index], itemBuyPositions[index][0] - glyphLayout.width - 30.0F,
					itemBarPositions[index][1] + gemBars[index].getHeight() / 2.0F + glyphLayout.height / 2.0F);
		}
	}

	/**
	 * Moves the camera up by whole screens so the current parent is in view: parents up to 5 stay
	 * on screen 0, 6 to 10 move one screen, 11 to 15 two, 16 to 20 three, and above 20 nothing
	 * moves. With screenHeight 1920, parent 7 moves the camera up 1920.
	 */
	private void scrollToCurrentLevel() {
		int parentLevel = getCurrentParentLevel();
		int offset;
		if (parentLevel <= 5) {
			offset = game.screenHeight * 0;
		} else if (parentLevel <= 10) {
			offset = game.screenHeight * 1;
		} else if (parentLevel <= 15) {
			offset = game.screenHeight * 2;
		} else {
			if (parentLevel > 20) {
				return;
			}
			offset = game.screenHeight * 3;
		}
		scrollCamera((float) offset);
	}

	/**
	 * Close and OK both save the toggles and start hiding. Each toggle flips its flag, swaps its
	 * region, saves at once and bounces, and privacy opens the policy document through
	 * Gdx.net.openURI.
	 */
	private void handleSettingsTouch(float x, float y) {
		if (x >= popupClose.getX() && x <= popupClose.getX() + popupClose.getRegionWidth() && y >= popupClose.getY()
				&& y <= popupClose.getY() + popupClose.getRegionHeight()) {
			playClickSound();
			closeSettings();
		} else {
			Sprite toggle;
			if (isInside(x, y, musicToggleX, musicToggleY, musicToggle)) {
				playClickSound();
				musicOn = !musicOn;
				if (musicOn) {
					musicToggle.setRegion(new TextureRegion(settingsAtlas.findRegion("toggleon")));
				} else {
					musicToggle.setRegion(new TextureRegion(settingsAtlas.findRegion("toggleoff")));
				}
				saveToggles();
				musicToggle.setScale(0.81F);
				toggle = musicToggle;
			} else if (isInside(x, y, soundToggleX, soundToggleY, soundToggle)) {
				playClickSound();
				soundOn = !soundOn;
				if (soundOn) {
					soundToggle.setRegion(new TextureRegion(settingsAtlas.findRegion("toggleon")));
				} else {
					soundToggle.setRegion(new TextureRegion(settingsAtlas.findRegion("toggleoff")));
				}
				saveToggles();
				soundToggle.setScale(0.81F);
				toggle = soundToggle;
			} else if (isInside(x, y, notificationToggleX, notificationToggleY, notificationToggle)) {
				playClickSound();
				notificationOn = !notificationOn;
				if (notificationOn) {
					notificationToggle.setRegion(new TextureRegion(settingsAtlas.findRegion("toggleon")));
				} else {
					notificationToggle.setRegion(new TextureRegion(settingsAtlas.findRegion("toggleoff")));
				}
				saveToggles();
				notificationToggle.setScale(0.81F);
				toggle = notificationToggle;
			} else {
				if (isInside(x, y, settingsOkPosition[0], settingsOkPosition[1], settingsOkButton)) {
					closeSettings();
					settingsOkButton.setScale(0.93F);
					Tween.to(settingsOkButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(settingsButtonTweens);
					playClickSound();
					return;
				}
				if (isInside(x, y, privacyX, privacyY, privacySetting)) {
					playClickSound();
					Gdx.net.openURI("https://files.example/privacy_policy.txt");
				}
				return;
			}
			// The shared bounce for whichever toggle was hit. The OK and privacy branches return
			// before reaching it.
			Tween.to(toggle, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(settingsButtonTweens);
		}
	}

	/**
	 * Prices come from game.comboPrices. Each text line is centred on the height of the gem bar at
	 * the same index.
	 */
	private void drawComboStore(SpriteBatch batch) {
		for (int index = 0; index < comboItemCount; index++) {
			comboBars[index].draw(batch);
			comboBuyButtons[index].draw(batch);
			glyphLayout.setText(priceFont, game.comboPrices[index]);
			priceFont.draw(batch, game.comboPrices[index], itemBuyPositions[index][0] - glyphLayout.width - 30.0F,
					itemBarPositions[index][1] + gemBars[index].getHeight() / 2.0F + glyphLayout.height / 2.0F);
			for (int part = 0; part < comboIcons[index].length; part++) {
				comboIcons[index][part].draw(batch);
				comboCounts[index][part].draw(batch);
			}
		}
	}

	/**
	 * Returns the number of the last unlocked parent before the first locked one; parent n has key
	 * n - 1, and a missing key counts as locked. If key 0 is locked it returns 1. If
	 * keys 0 to 2 are open and 3 is locked it returns 3. With none locked it returns 15 only when
	 * parentLevelCount is 15, otherwise 0.
	 */
	private int getCurrentParentLevel() {
		int level = 1;
		for (int index = 1; index <= game.parentLevelCount; index++) {
			if (prefs.getBoolean(game.parentLockKey + Integer.toString(index - 1), true)) {
				return level;
			}
			level = index;
		}
		if (level == 15) {
			return level;
		}
		return 0;
	}

	/**
	 * The first balloon whose box contains the point wins and becomes selectedSubLevel. This uses
	 * the int-position isInside, which reads getWidth() and getHeight().
	 */
	private boolean findTouchedLevel(float x, float y) {
		for (int index = 0; index < levelBalloonPositions.length; index++) {
			if (isInside(x, y, levelBalloonPositions[index], levelBalloons[index])) {
				selectedSubLevel = index;
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs once per install, gated by game.preferencesInitializedKey. It sets 50 starting gems,
	 * locks every parent and level except parent 0 and level 0, and turns all three toggles on.
	 */
	private void initPreferences() {
		if (!prefs.getBoolean(game.preferencesInitializedKey)) {
			prefs.putInteger(game.GEMS_COUNT, 50);
			prefs.flush();
			for (int index = 0; index < game.parentLevelCount; index++) {
				prefs.putBoolean(game.parentLockKey + Integer.toString(index), true);
			}
			for (int index = 0; index < game.levelCount; index++) {
				prefs.putBoolean(game.levelLockKey + Integer.toString(index), true);
			}
			prefs.putBoolean(game.parentLockKey + Integer.toString(0), false);
			prefs.putBoolean(game.levelLockKey + Integer.toString(0), false);
			prefs.putBoolean(game.preferencesInitializedKey, true);
			prefs.putBoolean("musicToggle", true);
			prefs.putBoolean("soundToggle", true);
			prefs.putBoolean("notificationToggle", true);
			prefs.flush();
		}
	}

	/**
	 * The store opens only if platform.setMusicEnabled(true) allows it. A parent tap with no lives
	 * opens the life screen; with lives, a locked parent does nothing beyond the click sound.
	 */
	private void handleStartScreenTouch(float x, float y) {
		if (isInside(x, y, settingsIconPosition, settingsIcon)) {
			playClickSound();
			scrollVelocity = 0.0F;
			settingsOpen = true;
			openSettings();
		} else if (isInside(x, y, storeIconPosition, storeIcon)) {
			playClickSound();
			if (platform.setMusicEnabled(true)) {
				openStore();
			}
		} else if (isInside(x, y, lifeBarPosition, lifeBar)) {
			playClickSound();
			openLifeScreen();
		} else if (findTouchedParentLevel(x, y)) {
			playClickSound();
			// Zero lives sends the player to the life screen before the parent's lock is checked.
			if (game.lifeCount >= 1) {
				// Opening the board stops the parent pulse and restores setScale(0.9F) on every parent
				// before startParentPulse picks up the new selection.
				if (!prefs.getBoolean(game.parentLockKey + Integer.toString(selectedParentLevel))) {
					levelBoardOpen = true;
					scrollVelocity = 0.0F;
					killTweens(parentPulseTweens);
					for (Sprite parentLevel : parentLevels) {
						parentLevel.setScale(0.9F);
					}
					parentPulseStarted = false;
					openLevelBoard();
				}
			} else {
				openLifeScreen();
			}
		}
	}

	/**
	 * Yes is centred on the popup's left quarter. No starts a quarter of its own width past the
	 * popup's middle. Both sit 50 above the popup's bottom.
	 */
	private void calcRewardPopupCoordinates() {
		rewardPopupPosition[0] = camera.position.x - game.rewardPopup.getWidth() / 2.0F;
		rewardPopupPosition[1] = camera.position.y - game.rewardPopup.getHeight() / 2.0F;
		rewardYesPosition[0] = rewardPopupPosition[0] + game.rewardPopup.getWidth() / 4.0F - game.rewardPopupYes.getWidth() / 2.0F;
		float buttonOffset = 50;
		rewardYesPosition[1] = rewardPopupPosition[1] + buttonOffset;
		rewardNoPosition[0] = rewardPopupPosition[0] + game.rewardPopup.getWidth() / 2.0F + game.rewardPopupNo.getWidth() / 4.0F;
		rewardNoPosition[1] = rewardPopupPosition[1] + buttonOffset;
	}

	/**
	 * Touches above the level screens, in the coming-soon band, are ignored. Among the parents,
	 * the first hit in array order wins.
	 */
	private boolean findTouchedParentLevel(float x, float y) {
		if (y < game.levelScreenCount * game.screenHeight) {
			for (int index = 0; index < parentLevelPositions.length; index++) {
				if (isInside(x, y, parentLevelPositions[index], parentLevels[index])) {
					selectedParentLevel = index;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Everything starts one popup width left of its target so showRewardPopup can slide it in. The
	 * buttons start at the popup's y, not their own.
	 */
	private void setRewardPopupStartPositions() {
		game.rewardPopup.setPosition(-game.rewardPopup.getWidth(), rewardPopupPosition[1]);
		game.rewardPopupYes.setPosition(-game.rewardPopup.getWidth() + rewardYesPosition[0], rewardPopupPosition[1]);
		game.rewardPopupNo.setPosition(-game.rewardPopup.getWidth() + rewardNoPosition[0], rewardPopupPosition[1]);
	}

	private void loadRewardPopupSprites() {
		game.rewardPopup = new Sprite(game.startScreenAtlas.findRegion("rewardgemsnotificationscreen"));
		game.rewardPopupYes = new Sprite(game.startScreenAtlas.findRegion("rewardgemsnotificationyes"));
		game.rewardPopupNo = new Sprite(game.startScreenAtlas.findRegion("rewardgemsnotificationno"));
	}

	/**
	 * No completion callback is attached; the popup stays until hideRewardPopup or pause() ends it.
	 */
	private void showRewardPopup() {
		setRewardPopupStartPositions();
		Timeline.createSequence().beginParallel()
				.push(Tween.to(game.rewardPopup, 3, 0.41F).target(rewardPopupPosition[0], rewardPopupPosition[1])
						.ease(Back.OUT))
				.push(Tween.to(game.rewardPopupYes, 3, 0.41F).target(rewardYesPosition[0], rewardYesPosition[1])
						.ease(Back.OUT))
				.push(Tween.to(game.rewardPopupNo, 3, 0.41F).target(rewardNoPosition[0], rewardNoPosition[1])
						.ease(Back.OUT))
				.end().setCallbackTriggers(TweenCallback.COMPLETE).start(rewardPopupTweens);
	}

	/**
	 * Slides the three sprites one popup width left of their targets. rewardPopupClosedCallback
	 * then lets drawRewardPopup end the popup.
	 */
	private void hideRewardPopup() {
		Timeline.createSequence().beginParallel()
				.push(Tween.to(game.rewardPopup, 3, 0.41F).target(-game.rewardPopup.getWidth(), rewardPopupPosition[1])
						.ease(Back.IN))
				.push(Tween.to(game.rewardPopupYes, 3, 0.41F)
						.target(rewardYesPosition[0] - game.rewardPopup.getWidth(), rewardYesPosition[1]).ease(Back.IN))
				.push(Tween.to(game.rewardPopupNo, 3, 0.41F)
						.target(rewardNoPosition[0] - game.rewardPopup.getWidth(), rewardNoPosition[1]).ease(Back.IN))
				.end().setCallback(rewardPopupClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(rewardPopupTweens);
	}

	private void loadRatingSprites() {
		ratingAtlas = new TextureAtlas("data/ratingscreenatlas.pack");
		ratingBoard = new Sprite(ratingAtlas.findRegion("ratingscreen"));
		ratingButtons[0] = new Sprite(ratingAtlas.findRegion("rateus5stars"));
		ratingButtons[1] = new Sprite(ratingAtlas.findRegion("feedback"));
		ratingButtons[2] = new Sprite(ratingAtlas.findRegion("later"));
	}

	/**
	 * Buttons sit at fixed heights above the bottom of the visible screen: rate at 830, feedback
	 * at 589 and later at 394. The rate button's left edge is 30 right of centre, while the other
	 * two are centred.
	 */
	private void calcRatingCoordinates() {
		ratingBoardPosition[0] = camera.position.x - ratingBoard.getWidth() / 2.0F;
		ratingBoardPosition[1] = camera.position.y - ratingBoard.getHeight() / 2.0F;
		ratingButtonPositions[0][0] = camera.position.x + 30;
		ratingButtonPositions[0][1] = camera.position.y - game.screenHeight / 2 + 830.0F;
		ratingButtonPositions[1][0] = camera.position.x - ratingButtons[1].getWidth() / 2.0F;
		ratingButtonPositions[1][1] = camera.position.y - game.screenHeight / 2 + 589.0F;
		ratingButtonPositions[2][0] = camera.position.x - ratingButtons[2].getWidth() / 2.0F;
		ratingButtonPositions[2][1] = camera.position.y - game.screenHeight / 2 + 394.0F;
	}

	private void setRatingPositions() {
		ratingBoard.setPosition(ratingBoardPosition[0], ratingBoardPosition[1]);
		ratingButtons[0].setPosition(ratingButtonPositions[0][0], ratingButtonPositions[0][1]);
		ratingButtons[1].setPosition(ratingButtonPositions[1][0], ratingButtonPositions[1][1]);
		ratingButtons[2].setPosition(ratingButtonPositions[2][0], ratingButtonPositions[2][1]);
	}

	/**
	 * Everything starts one screen height above its target and drops in after a 0.36-second pause.
	 */
	private void showRating() {
		setRatingPositions();
		ratingBoard.setPosition(ratingBoardPosition[0], ratingBoardPosition[1] + game.screenHeight);
		ratingButtons[0].setPosition(ratingButtonPositions[0][0], ratingButtonPositions[0][1] + game.screenHeight);
		ratingButtons[1].setPosition(ratingButtonPositions[1][0], ratingButtonPositions[1][1] + game.screenHeight);
		ratingButtons[2].setPosition(ratingButtonPositions[2][0], ratingButtonPositions[2][1] + game.screenHeight);
		Timeline.createSequence().pushPause(0.36F).beginParallel()
				.push(Tween.to(ratingBoard, 3, 0.41F).target(ratingBoardPosition[0], ratingBoardPosition[1]).ease(Back.OUT))
				.push(Tween.to(ratingButtons[0], 3, 0.41F).target(ratingButtonPositions[0][0], ratingButtonPositions[0][1])
						.ease(Back.OUT))
				.push(Tween.to(ratingButtons[1], 3, 0.41F).target(ratingButtonPositions[1][0], ratingButtonPositions[1][1])
						.ease(Back.OUT))
				.push(Tween.to(ratingButtons[2], 3, 0.41F).target(ratingButtonPositions[2][0], ratingButtonPositions[2][1])
						.ease(Back.OUT))
				.end().start(ratingTweens);
	}

	/**
	 * Sends every sprite back up one screen height. ratingClosedCallback then clears ratingOpen
	 * and ratingInitialized.
	 */
	private void hideRating() {
		Timeline.createSequence().beginParallel()
				.push(Tween.to(ratingBoard, 3, 0.41F).target(ratingBoardPosition[0], ratingBoardPosition[1] + game.screenHeight)
						.ease(Back.OUT))
				.push(Tween.to(ratingButtons[0], 3, 0.41F)
						.target(ratingButtonPositions[0][0], ratingButtonPositions[0][1] + game.screenHeight)
						.ease(Back.OUT))
				.push(Tween.to(ratingButtons[1], 3, 0.41F)
						.target(ratingButtonPositions[1][0], ratingButtonPositions[1][1] + game.screenHeight)
						.ease(Back.OUT))
				.push(Tween.to(ratingButtons[2], 3, 0.41F)
						.target(ratingButtonPositions[2][0], ratingButtonPositions[2][1] + game.screenHeight)
						.ease(Back.OUT))
				.setCallback(ratingClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).end().start(ratingTweens);
	}

	/**
	 * Sale count labels reuse the gem pack labels through game.saleGemPackIndices, so each sale
	 * item shows the label of the gem pack it maps to.
	 */
	private void loadSaleStoreSprites() {
		for (int index = 0; index < saleItemCount; index++) {
			saleBars[index] = new Sprite(game.storeAtlas.findRegion("storebar"));
			saleGems[index] = new Sprite(game.storeAtlas.findRegion("storegem"));
			saleBuyButtons[index] = new Sprite(game.storeAtlas.findRegion("storebuy"));
			saleCounts[index] = new Sprite(
					game.storeAtlas.findRegion("gemsitemcount" + game.gemPackLabels[game.saleGemPackIndices[index]]));
		}
	}

	/**
	 * Same stacking as the gem tab: 20 below the tab row, then 10 between bars, with buy buttons
	 * 15 in from the right edge.
	 */
	private void calcSaleStoreCoordinates() {
		itemBarPositions = new float[saleItemCount][2];
		itemBuyPositions = new float[saleItemCount][2];
		for (int index = 0; index < saleItemCount; index++) {
			itemBarPositions[index][0] = camera.position.x - saleBars[0].getWidth() / 2.0F;
			if (index == 0) {
				itemBarPositions[index][1] = storeTabPositions[0][1] - 20 - saleBars[index].getHeight();
			} else {
				itemBarPositions[index][1] = itemBarPositions[index - 1][1] - 10 - saleBars[index].getHeight();
			}
			itemBuyPositions[index][0] = itemBarPositions[index][0] + saleBars[index].getWidth()
					- saleBuyButtons[index].getWidth() - 15.0F;
			itemBuyPositions[index][1] = itemBarPositions[index][1] + saleBars[index].getHeight() / 2.0F
					- saleBuyButtons[index].getHeight() / 2.0F;
		}
	}

	private void setSaleStorePositions() {
		for (int index = 0; index < saleItemCount; index++) {
			saleBars[index].setPosition(itemBarPositions[index][0], itemBarPositions[index][1]);
			saleGems[index].setPosition(itemBarPositions[index][0] + 10.0F, itemBarPositions[index][1] + 10.0F);
			saleCounts[index].setPosition(saleGems[index].getX() + saleGems[index].getWidth() / 2.0F + 30.0F, saleGems[index].getY());
			saleBuyButtons[index].setPosition(itemBuyPositions[index][0], itemBuyPositions[index][1]);
		}
	}

	private void showSaleStore() {
		setSaleStorePositions();
		for (int index = 0; index < saleItemCount; index++) {
			saleBars[index].setScale(0.9F);
			saleGems[index].setScale(0.9F);
			saleCounts[index].setScale(0.9F);
			saleBuyButtons[index].setScale(0.9F);
		}
		for (int index = 0; index < saleItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(saleBars[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(saleGems[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(saleCounts[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
					.push(Tween.to(saleBuyButtons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
		}
	}

	private void hideSaleStore() {
		for (int index = 0; index < saleItemCount; index++) {
			Timeline.createSequence().beginParallel().push(Tween.to(saleBars[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(saleGems[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(saleCounts[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.push(Tween.to(saleBuyButtons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
					.setCallback(saleStoreClosedCallback).setCallbackTriggers(TweenCallback.COMPLETE).end().start(storeTweens);
		}
	}

	private void loadStoreSprites() {
		storeClose = new Sprite(game.storeAtlas.findRegion("close"));
		storeHeading = new Sprite(game.storeAtlas.findRegion("storeboardheading"));
		storeBoard = new Sprite(game.storeAtlas.findRegion("storeboard"));
		storeTabs[0] = new Sprite(game.storeAtlas.findRegion("storegemsselected"));
		storeTabs[1] = new Sprite(game.storeAtlas.findRegion("storecombounselected"));
		storeTabs[2] = new Sprite(game.storeAtlas.findRegion("storesaleunselected"));
	}

	@Override
	public void hide() {
	}

	/**
	 * Order matters: the camera exists before loadStartScreenSprites places the icons from it, and
	 * preferences are initialised before scrollToCurrentLevel reads the parent locks. The Sprite
	 * accessor is registered before the balloon drift callbacks build their first Sprite tweens.
	 */
	@Override
	public void show() {
		System.out.println("StartScreen - Create ");
		System.out.println("StartScreen - prefs.putInteger(game.LIFE_COUNT :  " + game.getLifeCount());
		game.lifeCount = game.getLifeCount();
		System.out.println("StartScreen - game.lifeCount :  " + game.lifeCount);
		// An interstitial requested through this preference flag is shown once, and the flag is
		// cleared a few lines below.
		if (prefs.getBoolean(game.showInterstitialKey, false)) {
			platform.showInterstitialAd(game.screenName);
		}
		// The rewarded-video flag is reset before a new load is requested, so the level board's
		// video button does nothing until the load completes.
		game.setRewardedVideoAdLoaded(false);
		platform.loadRewardedVideo(game.screenName);
		platform.trackScreen(game.screenName);
		platform.sendEventWithLabel(game.screenName, game.screenName);
		// Records this screen as the restart target.
		prefs.putString(KEY_RESTART_GAME_1_SCREEN, START_SCREEN);
		prefs.putBoolean(game.showInterstitialKey, false);
		prefs.flush();
		// Catching the back key lets keyDown close popups instead of the platform handling the
		// key.
		Gdx.input.setCatchBackKey(true);
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(new GestureDetector(this));
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
		camera = new OrthographicCamera(game.screenWidth, game.screenHeight);
		camera.setToOrtho(false, game.screenWidth, game.screenHeight);
		loadStartScreenSprites();
		loadGameStartStatus();
		initPreferences();
		scrollToCurrentLevel();
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.call(leftBalloonCallback).start(balloonTweens);
		Tween.call(rightBalloonCallback).start(balloonTweens);
		loadToggles();
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/clicksound.mp3"));
		// One generator produces five fonts at sizes 55, 63, 36, 41 and 55, and is then disposed.
		// The fonts themselves live until dispose().
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(
				Gdx.files.internal("data/boldarial.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameter.size = 55;
		priceFont = fontGenerator.generateFont(fontParameter);
		priceFont.setColor(0.9607843F, 0.9607843F, 0.76862746F, 1.0F);
		priceFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontParameter.size = 63;
		saleOverFont = fontGenerator.generateFont(fontParameter);
		saleOverFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontParameter.size = 36;
		lifeTimerFont = fontGenerator.generateFont(fontParameter);
		lifeTimerFont.setColor(0.46666667F, 0.0F, 0.0F, 1.0F);
		lifeTimerFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontParameter.size = 41;
		lifeCountFont = fontGenerator.generateFont(fontParameter);
		lifeCountFont.setColor(1.0F, 1.0F, 1.0F, 0.95F);
		lifeCountFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontParameter.size = 55;
		lifeScreenTimerFont = fontGenerator.generateFont(fontParameter);
		lifeScreenTimerFont.setColor(0.46666667F, 0.0F, 0.0F, 1.0F);
		lifeScreenTimerFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		fontGenerator.dispose();
		// repeatYoyo(-1, 0.5F) swings the rotating swing toward 10 and back without end, with a
		// half-second pause at each end.
		Tween.to(swingRotateSprite, 7, 1.7F).target(10.0F).ease(TweenEquations.easeInOutSine).repeatYoyo(-1, 0.5F).start(swingTweens);
		// The platform decides whether the rating popup is due. If it returns true, render() draws
		// it on the first frame.
		ratingOpen = platform.showRatingIfDue();
	}

	/**
	 * When startLevel is set, this switches to a GameScreen and draws nothing else. Otherwise it
	 * applies fling scrolling, starts pulses, advances tweens and draws four backgrounds stacked
	 * one screen apart. Then it draws the map unless the level board or life screen hides it, and
	 * at most one popup, checked in the order level board, settings, store, rating, life screen.
	 */
	@Override
	public void render(SpriteBatch batch) {
		if (startLevel) {
			platform.trackScreen("Start - Level " + Integer.toString(getLevelIndex() + 1));
			platform.sendEventWithLabel(game.screenName, "Start - Level " + Integer.toString(getLevelIndex() + 1));
			ScreenManager.setScreen(new GameScreen(selectedParentLevel, getLevelIndex(), platform, game));
		} else {
			// Fling momentum keeps scrolling the map while it decays
			if (scrollVelocity > 1.0F && !dragHappening) {
				// Each frame keeps 95% of the velocity: 40 becomes 38, then 36.1, and so on, until
				// it drops to 1 or below.
				scrollVelocity = MathUtils.lerp(scrollVelocity, 0.0F, 0.05F);
				// The move is applied only while camera.position.y stays above half of camera.viewportHeight and
				// camera.position.y plus half the screen height stays within the level screens plus
				// comingSoonHeight.
				if (camera.position.y + scrollVelocity > camera.viewportHeight / 2.0F && camera.position.y + game.screenHeight / 2
						+ scrollVelocity <= game.levelScreenCount * game.screenHeight + game.comingSoonHeight) {
					scrollCamera(scrollVelocity);
				}
			} else if (scrollVelocity < 1.0F && !dragHappening && dragCurrent != null && dragStart != null) {
				scrollVelocity = MathUtils.lerp(scrollVelocity, 0.0F, 0.05F);
				if (camera.position.y + scrollVelocity > camera.viewportHeight / 2.0F && camera.position.y + game.screenHeight / 2
						+ scrollVelocity <= game.levelScreenCount * game.screenHeight + game.comingSoonHeight) {
					scrollCamera(scrollVelocity);
				}
			}
			startBalloonPulse();
			startParentPulse();
			balloonTweens.update(Gdx.graphics.getDeltaTime());
			settingsIconTweens.update(Gdx.graphics.getDeltaTime());
			parentPulseTweens.update(Gdx.graphics.getDeltaTime());
			swingTweens.update(Gdx.graphics.getDeltaTime());
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.draw(backgrounds[0], 0.0F, 0.0F, game.screenWidth, game.screenHeight);
			batch.draw(backgrounds[1], 0.0F, game.screenHeight, game.screenWidth, game.screenHeight);
			batch.draw(backgrounds[2], 0.0F, game.screenHeight * 2, game.screenWidth, game.screenHeight);
			batch.draw(backgrounds[3], 0.0F, game.screenHeight * 3, game.screenWidth, game.screenHeight);
			if (!levelBoardOpen && !lifeScreenOpen) {
				for (Sprite balloon : balloons) {
					balloon.draw(batch);
				}
				for (Sprite parentLevel : parentLevels) {
					parentLevel.draw(batch);
				}
				for (int index = 0; index < parentLocks.length; index++) {
					// A parent's lock is drawn while its preference key reads true.
					if (prefs.getBoolean(game.parentLockKey + Integer.toString(index))) {
						parentLocks[index].draw(batch);
					}
				}
				swingRotateSprite.draw(batch);
				swingSprite.draw(batch);
				settingsIcon.draw(batch);
				storeIcon.draw(batch);
				lifeBar.draw(batch);
				glyphLayout.setText(lifeCountFont, Integer.toString(game.lifeCount));
				// The count text is placed 25 plus half its own width right of the bar's left
				// edge.
				lifeCountFont.draw(batch, Integer.toString(game.lifeCount),
						lifeBar.getX() + 25.0F + glyphLayout.width / 2.0F + 3.0F,
						lifeBar.getY() + lifeBar.getHeight() / 2.0F + glyphLayout.height / 2.0F);
				String timerText;
				if (game.lifeCount == 5) {
					glyphLayout.setText(lifeTimerFont, "Full");
					timerText = "Full";
				} else {
					glyphLayout.setText(lifeTimerFont, game.getLifeTimerText());
					timerText = game.getLifeTimerText();
				}
				// The timer text is centred in the part of lifeBar right of its first 101 pixels,
				// then moved 5 left.
				lifeTimerFont.draw(batch, timerText,
						lifeBar.getX() + 101.0F + (lifeBar.getWidth() - 101.0F) / 2.0F - glyphLayout.width / 2.0F - 5.0F,
						lifeBar.getY() + lifeBar.getHeight() / 2.0F + glyphLayout.height / 2.0F);
				// Fills the coming-soon band above the level screens, 100 taller than
				// game.comingSoonHeight, behind the lettering.
				batch.draw(whiteOverlay, 0.0F, game.levelScreenCount * game.screenHeight, game.screenWidth,
						game.comingSoonHeight + 100);
				comingSoonTweens.update(Gdx.graphics.getDeltaTime());
				for (Sprite letter : comingSoonLetters) {
					letter.draw(batch);
				}
				for (Sprite letter : soonLetters) {
					letter.draw(batch);
				}
			}
			if (levelBoardOpen) {
				batch.draw(darkOverlay, camera.position.x - camera.position.x, camera.position.y - game.screenHeight / 2, game.screenWidth,
						game.screenHeight);
				if (!game.rewardPopupActive) {
					// Whole seconds since the board opened, offset by 700 ms: 0 for the first 300
					// ms, then 1. Passing that value to update() on every frame advances
					// levelBoardTweens a full second per frame, so 21-second tweens finish about
					// 21 frames later.
					levelBoardElapsed = (TimeUtils.millis() - levelBoardStartTime + 700L) / 1000L;
					levelBoardTweens.update(levelBoardElapsed);
					popupBoard.draw(batch);
					// The close button is re-placed every frame at the board's top-right corner,
					// using the board's current scale, so it follows the board as it grows or
					// shrinks.
					popupClose.setPosition(camera.position.x + popupBoard.getRegionWidth() * popupBoard.getScaleX() / 2.0F - popupClose.getRegionWidth() * popupClose.getScaleX(),
							camera.position.y + popupBoard.getRegionHeight() * popupBoard.getScaleY() / 2.0F - popupClose.getRegionHeight() * popupClose.getScaleY());
					popupClose.draw(batch);
					levelHomeImages[getSelectedParentLevel()].draw(batch);
					levelNames[getSelectedParentLevel()].draw(batch);
					rewardVideoButtonTweens.update(Gdx.graphics.getDeltaTime());
					game.rewardedVideoButton.draw(batch);
					game.rewardedVideoInstruction.draw(batch);
					game.rewardedVideoGems.draw(batch);
					if (levelBoardShown) {
						levelBalloonTweens.update(Gdx.graphics.getDeltaTime());
						balloonPulseTweens.update(Gdx.graphics.getDeltaTime());
						for (int index = 0; index < levelBalloons.length; index++) {
							levelBalloons[index].draw(batch);
							levelNumbers[index].draw(batch);
							if (prefs.getBoolean(game.levelLockKey
									+ Integer.toString(selectedParentLevel * game.levelsPerParent + index))) {
								levelLocks[index].draw(batch);
							}
						}
					}
					if (levelBoardClosed) {
						levelBoardClosed = false;
						resetLevelBoard();
					}
					if (levelLoading) {
						// Progress bar grows towards its full width, then the level starts
						loadingTarget += 20.0F;
						// The easing only ever approaches 500, so startLevel is set once the
						// rounded progress reaches 495.
						if (loadingTarget > 500.0F) {
							loadingTarget = 500.0F;
						}
						loadingProgress = MathUtils.lerp(loadingProgress, loadingTarget, 0.07F);
						// The dark bar is 500 wide and 90 high, at 28, 10 inside the loading
						// sprite. The green fill draws over it at the current progress width.
						batch.draw(progressBackTexture, loadingSprite.getX() + 28.0F, loadingSprite.getY() + 10.0F, 500.0F,
								90.0F);
						batch.draw(progressFillTexture, loadingSprite.getX() + 28.0F, loadingSprite.getY() + 10.0F,
								loadingProgress, 90.0F);
						loadingSprite.draw(batch);
						loadingTweens.update(Gdx.graphics.getDeltaTime());
						if (MathUtils.round(loadingProgress) >= 495) {
							startLevel = true;
						}
					}
				} else {
					drawRewardPopup(batch);
				}
			} else if (settingsOpen) {
				batch.draw(darkOverlay, camera.position.x - camera.position.x, camera.position.y - game.screenHeight / 2, game.screenWidth,
						game.screenHeight);
				settingsTweens.update(Gdx.graphics.getDeltaTime());
				popupBoard.draw(batch);
				popupClose.setPosition(camera.position.x + popupBoard.getRegionWidth() * popupBoard.getScaleX() / 2.0F - popupClose.getRegionWidth() * popupClose.getScaleX(),
						camera.position.y + popupBoard.getRegionHeight() * popupBoard.getScaleY() / 2.0F - popupClose.getRegionHeight() * popupClose.getScaleY());
				popupClose.draw(batch);
				notificationSetting.draw(batch);
				musicSetting.draw(batch);
				soundSetting.draw(batch);
				privacySetting.draw(batch);
				settingsTitle.draw(batch);
				settingsButtonTweens.update(Gdx.graphics.getDeltaTime());
				musicToggle.draw(batch);
				soundToggle.draw(batch);
				notificationToggle.draw(batch);
				settingsOkButton.draw(batch);
			} else if (storeOpen) {
				drawStore(batch);
			} else if (ratingOpen) {
				drawRating(batch);
			} else if (lifeScreenOpen) {
				// While a reward popup is active over the life screen, only the overlay and the
				// popup are drawn, and the life-screen tweens are not advanced.
				if (!game.rewardPopupActive) {
					drawLifeScreen(batch);
				} else {
					batch.draw(darkOverlay, camera.position.x - camera.position.x, camera.position.y - game.screenHeight / 2,
							game.screenWidth, game.screenHeight);
					drawRewardPopup(batch);
				}
			}
			batch.end();
		}
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// velocityY from GestureDetector is in pixels per second, and dividing by 48.4375 turns it
		// into a per-frame step. At 1937.5 pixels per second, the step is 40.
		if (!isPopupOpen()) {
			scrollVelocity = velocityY / 48.4375F;
		}
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keycode 4, logged below as the back key, closes the topmost popup in the same order
		// handleTouch uses. While a level is loading, the level board ignores it.
		if (keycode == 4) {
			System.out.println("Start Screen - back key pressed - ratingSelected : " + ratingOpen);
			if (levelBoardOpen) {
				if (game.rewardPopupActive) {
					playClickSound();
					hideRewardPopup();
				} else if (!levelLoading) {
					closeLevelBoard();
				}
			} else if (settingsOpen) {
				closeSettings();
			} else if (ratingOpen) {
				platform.remindRatingLater();
				hideRating();
			} else if (storeOpen) {
				hideStore();
				if (gemsTabSelected) {
					hideGemStore();
				} else if (comboTabSelected) {
					hideComboStore();
				} else if (saleTabSelected) {
					hideSaleStore();
				}
			} else if (lifeScreenOpen) {
				if (game.rewardPopupActive) {
					playClickSound();
					hideRewardPopup();
				} else {
					hideLifeScreen();
				}
			} else {
				// With nothing open, the start status is saved as FRESH and, if notifications are
				// on, a welcome-back message is scheduled before Gdx.app.exit().
				saveGameStartStatus(FRESH);
				if (prefs.getBoolean("notificationToggle")) {
					platform.scheduleReminder(getWelcomeBackMessage());
				}
				Gdx.app.exit();
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Scrolls only after the finger has moved more than 3.6% of the screen height from
		// dragStart, about 69 pixels at 1920. dragStart then moves to the current point, so each
		// later step is measured from there.
		if (!isPopupOpen() && dragStart != null) {
			// Reads Gdx.input directly instead of the parameters. Screen y grows downward, so the
			// camera's y change equals the finger's y change.
			dragCurrent = new Vector2(Gdx.input.getX(), Gdx.input.getY());
			double distance = Math.abs(dragCurrent.y - dragStart.y);
			if (distance > game.screenHeight * 0.036 && !dragCurrent.equals(dragStart) && dragStart != null
					&& camera.position.y + (dragCurrent.y - dragStart.y) > camera.viewportHeight / 2.0F
					&& camera.position.y + game.screenHeight / 2 + (dragCurrent.y - dragStart.y)
							<= game.levelScreenCount * game.screenHeight + game.comingSoonHeight) {
				scrollCamera(dragCurrent.y - dragStart.y);
				dragStart = dragCurrent;
				dragHappening = true;
				System.out.println("touchDragged   dragHappening : " + dragHappening);
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Records the start of a possible drag. dragStart stays null until the first touch outside
		// a popup, which keeps touchDragged idle until then.
		if (!isPopupOpen()) {
			dragCurrent = new Vector2(Gdx.input.getX(), Gdx.input.getY());
			dragStart = dragCurrent;
		}
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void update() {
		camera.update();
	}

	/**
	 * Replaces the camera with a fresh one at the origin and scrolls back to the current level.
	 * Whatever popup is open is then laid out again around the new camera. For the level board,
	 * levelBoardShown is also set so its balloons draw at once.
	 */
	@Override
	public void resize(int width, int height) {
		System.out.println("StartScreen - resize ");
		camera = new OrthographicCamera(game.screenWidth, game.screenHeight);
		camera.setToOrtho(false, game.screenWidth, game.screenHeight);
		scrollToCurrentLevel();
		setIconPositions();
		if (storeOpen) {
			calcCoordinatesForStoreScreen();
			setPositionForStoreButtons();
			if (gemsTabSelected) {
				calcGemStoreCoordinates();
				setGemStorePositions();
			} else if (comboTabSelected) {
				calcComboStoreCoordinates();
				setComboStorePositions();
			} else if (saleTabSelected) {
				if (saleItemCount == 0) {
					bigSaleSprite.setPosition(camera.position.x - bigSaleSprite.getWidth() / 2.0F, camera.position.y - bigSaleSprite.getHeight() / 2.0F);
				} else {
					calcSaleStoreCoordinates();
					setSaleStorePositions();
				}
			}
		}
		if (settingsOpen) {
			calcSettingsCoordinates();
			setSettingsPositions();
		}
		if (ratingOpen) {
			if (ratingBoard == null) {
				loadRatingSprites();
			}
			calcRatingCoordinates();
			setRatingPositions();
		}
		if (levelBoardOpen) {
			levelBoardShown = true;
			calcLevelBalloonPositions();
			setLevelBoardPositions();
		}
		if (lifeScreenOpen) {
			loadLifeScreenSprites();
			calcLifeScreenCoordinates();
			setLifeScreenPositions();
		}
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Taps are handled on release, while dragHappening still reflects the drag. The lift that
		// ends a scroll is therefore not treated as a tap, and the flag is cleared only afterward.
		handleTouch(screenX, screenY);
		dragHappening = false;
		System.out.println("touchUp   dragHappening : " + dragHappening);
		return false;
	}

	/**
	 * Resets the static flags so the next StartScreen starts with everything closed. Frees the
	 * sound, fonts, overlay and progress textures, their pixmaps and the atlases this screen
	 * loaded, kills every tween and drops platform and prefs. Atlases held on game are left alone.
	 */
	@Override
	public void dispose() {
		System.out.println("StartScreen - dispose ");
		lifePurchasePending = false;
		rewardVideoPlaying = false;
		heartTweenHidden = true;
		if (ratingAtlas != null) {
			ratingAtlas.dispose();
			ratingAtlas = null;
		}
		rewardPopupInitialized = false;
		rewardPopupClosed = false;
		loadingShown = false;
		feedbackPressed = false;
		laterPressed = false;
		settingsOpen = false;
		ratingOpen = false;
		lifeScreenOpen = false;
		storeOpen = false;
		levelLoading = false;
		startLevel = false;
		dragHappening = false;
		loadingShown = false;
		if (clickSound != null) {
			clickSound.dispose();
			clickSound = null;
		}
		levelBoardOpen = false;
		gemsTabSelected = false;
		comboTabSelected = false;
		saleTabSelected = false;
		levelBalloonsShown = false;
		parentPulseStarted = false;
		balloonPulseStarted = false;
		levelBoardShown = false;
		levelBoardClosed = false;
		gemStoreInitialized = false;
		comboStoreInitialized = false;
		saleStoreInitialized = false;
		storeInitialized = false;
		ratingInitialized = false;
		if (priceFont != null) {
			priceFont.dispose();
			priceFont = null;
		}
		if (saleOverFont != null) {
			saleOverFont.dispose();
			saleOverFont = null;
		}
		if (lifeTimerFont != null) {
			lifeTimerFont.dispose();
			lifeTimerFont = null;
		}
		if (lifeCountFont != null) {
			lifeCountFont.dispose();
			lifeCountFont = null;
		}
		if (lifeScreenTimerFont != null) {
			lifeScreenTimerFont.dispose();
			lifeScreenTimerFont = null;
		}
		if (darkOverlay != null) {
			darkOverlay.dispose();
			darkOverlay = null;
		}
		if (progressFillTexture != null) {
			progressFillTexture.dispose();
			progressFillTexture = null;
		}
		if (progressBackTexture != null) {
			progressBackTexture.dispose();
			progressBackTexture = null;
		}
		if (whiteOverlay != null) {
			whiteOverlay.dispose();
			whiteOverlay = null;
		}
		// The pixmaps are freed after the textures built on them.
		for (Pixmap pixmap : colorPixmaps) {
			pixmap.dispose();
		}
		colorPixmaps.clear();
		if (camera != null) {
			camera = null;
		}
		disposeAtlas(ratingAtlas);
		disposeAtlas(levelPopupAtlas);
		disposeAtlas(settingsAtlas);
		disposeAtlas(popupBoardAtlas);
		if (camera != null) {
			camera = null;
		}
		killAllTweens();
		platform = null;
		prefs = null;
		System.gc();
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void pause() {
		System.out.println("StartScreen - pause");
		// Closes the reward popup state directly, without its hide tween, when a video started
		// from it was playing as the app paused.
		if (rewardVideoPlaying) {
			rewardPopupClosed = true;
			game.rewardPopupActive = false;
			rewardPopupInitialized = false;
		}
	}

	@Override
	public void resume() {
		System.out.println("StartScreen - resume");
		// Credits any purchase the platform reports when the app returns to the foreground.
		processPurchases();
	}

	public void loadGameStartStatus() {
		// A true saveGameState means RESUME; a false or missing key means FRESH.
		gameStartStatus = prefs.getBoolean("saveGameState") ? RESUME : FRESH;
	}

	public void loadToggles() {
		// Missing keys read false. initPreferences writes all three as true on first run, before
		// render() can use them.
		musicOn = prefs.getBoolean("musicToggle");
		soundOn = prefs.getBoolean("soundToggle");
		notificationOn = prefs.getBoolean("notificationToggle");
	}
}
