/*
 * Runs the libGDX application lifecycle for the game and holds the state its screens share: layout
 * size, sprites, atlases, sounds, store tables, preference key names and the life system. create()
 * picks a 1200x1920 or 1080x1920 layout from the platform's aspect ratio, opens the preferences,
 * loads the life count, sets the splash screen and credits lives earned while the app was closed.
 * Each render() frame updates and draws the current screen with one SpriteBatch, keeps background
 * music in line with the stored toggle, and advances the life countdown. Lives come back one per
 * lifeRegainMinutes up to 5, with the count and next-life time kept in preferences, and dispose()
 * saves the close time so the next create() can credit the gap.
 */
package com.free.puzzlegames;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.free.puzzlegames.gamescreen.SplashScreen;
import com.game.screen.ScreenManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainGame extends ApplicationAdapter
{
	/**
	 * Total level count; levelsPerParent and parentLevelCount on the next line group the levels,
	 * and parentLevelCount is also copied into worldCount further down.
	 */
	public int levelCount = 410;
	public int levelsPerParent = 10, parentLevelCount = 15, levelScreenCount = 3, comingSoonHeight = 400;
	public int starsPerLevel = 4;                                    // number of stars in one level
	/**
	 * These fields hold two things: updateLifeCountdown stores the minutes and seconds left until
	 * nextLifeTime, while regainLivesOverTime stores the whole minutes and leftover seconds of the
	 * gap since the app closed. scheduleLifeRegain(true) reads them, and getLifeTimerText shows
	 * them.
	 */
	public long lifeMinutesLeft, lifeSecondsLeft;
	/**
	 * Copy of the stored life count; setLifeCount, updateLifeCountdown and regainLivesOverTime
	 * write the preference first and then set this field from it.
	 */
	public int lifeCount;
	/**
	 * Set only in dispose(), as nextLifeTime minus the current time in milliseconds; it is
	 * negative when the next life was already due.
	 */
	public long remainingRegainTime;
	/**
	 * Epoch milliseconds at which the next life is due, stored under nextLifeTimeKey; create()
	 * reads 0 when nothing is stored, so a life counts as due at once.
	 */
	public long nextLifeTime;
	/**
	 * rewardPopupActive is raised by addRewardGems and cleared in dispose(); rewardedVideoLoaded
	 * holds the last value given to setRewardedVideoAdLoaded.
	 */
	public boolean rewardPopupActive, rewardedVideoLoaded;
	/**
	 * Set in create(): isLandscape goes with the 1200-wide layout and isPortrait with the
	 * 1080-wide one.
	 */
	public boolean isPortrait, isLandscape;
	public int screenWidth, screenHeight;

	/**
	 * This string is also the startScreenAtlas region name used for rewardedVideoButton, so both
	 * values must exist as regions.
	 */
	public String rewardedVideoStatus = "rewardedvideonotready";   // for rewarded video
	public int rewardedVideoCount = 2;
	public int rewardGems, lifeGemCost = 10;

	/**
	 * Virtual layouts: 1920x1080 (16:9) or 1920x1200 (16:10), chosen in create() by the platform aspect
	 * ratio.
	 */
	private int referenceWidth = 1920;
	private int referenceHeight = 1080;
	private int landscapeWidth = 1920;
	private int landscapeHeight = 1200;

	public String screenName = "Start Screen";
	public String analyticsCategory = "Game Screen";
	public String rateUsEventName = "Rate Clicked";
	public String feedbackEventName = "Feedback Clicked";
	public String laterEventName = "Later Clicked";
	public String storeEventName = "Store Clicked";
	public String moreAppsClickedTrack = "More Apps Clicked";
	public String lifeScreenEventName = "Life Bar Clicked";
	public String gemsTabEventName = "Gem Clicked";
	public String comboTabEventName = "Combo Clicked";
	public String saleTabEventName = "Sale Clicked";
	public String parentLockKey = "PARENT_LEVEL_LOCK";
	public String levelLockKey = "CHILD_LEVEL_LOCK";
	public String preferencesInitializedKey = "NOT_FRESH_OPENING";
	public int waitSeconds = 15;
	public int minTransactions = 10;
	public int minPlaySeconds = 150;

	public String destroyCountKey = "destroy50percCount";
	public String stopSpawnCountKey = "stopSpawnCount";
	public String magicWandCountKey = "magicWandCount";
	public String arrowCountKey = "arrowCount";
	public String hammerCountKey = "hammerCount";
	public String timeCountKey = "timeCount";
	public String movesCountKey = "moveCount";
	public String gpgsFirstTimeDoneKey = "gpgsfirsttimedone";
	public String gpgsLeaderboardScoreKey = "gpgslbscore";
	public String restartGameScreenKey = "KEY_RESTART_GAME_1_SCREEN";
	public String splashScreenName = "SPLASH_SCREEN";
	public String helpScreenName = "HELP_SCREEN";
	public String gameScreenName = "GAME_SCREEN";
	public String startScreenName = "START_SCREEN";
	public String shopScreenName = "SHOP_SCREEN";
	public String gameStartStatusKey = "KEY_GAME_START_STATUS";
	public String gameStartFresh = "FRESH";
	public String gameStartRestart = "RESTART";
	public String showInterstitialKey = "CANSHOWAD";
	public String gamePlayedKey = showInterstitialKey;   // a played level lets the start screen show an interstitial

	public Sprite boardSprite;
	/**
	 * Created with the object; dispose() unloads each listed asset path from it before disposing
	 * the manager itself.
	 */
	public AssetManager assetManager = new AssetManager();
	/**
	 * Released in dispose(). While startScreenAtlas is null, setRewardedVideoAdLoaded leaves the
	 * button untouched.
	 */
	public TextureAtlas startScreenAtlas, storeAtlas, gameAtlas;
	public Texture backgroundTexture, gameBackgroundFinal;
	public TextureRegion redBall, blueBall, greenBall, cell, cellAllPath, gameOver, progressBarGoals;
	/**
	 * Rebuilt by setRewardedVideoAdLoaded on each ad report, from the region named by
	 * rewardedVideoStatus.
	 */
	public Sprite rewardedVideoButton;
	public Sprite hudPanel, scorePanel, hudFrame, resultLabel, pauseButton, movesLeft, timesLeft, starGlowSprite, goalRowSprite;
	public Sprite firstGoalSprite, starBar, itemInfoIcon, readyBanner;
	/**
	 * Each array starts as three null slots. starHolders is the same array object as stars and
	 * starHolderSprites, and flyingStars is the same as starSprites, so a slot filled through one
	 * name is seen through the others.
	 */
	public Sprite[] starHolders = new Sprite[3];
	public Sprite[] flyingStars = new Sprite[3];
	public Sprite secondGoalPanel, thirdGoalPanel, fourthGoalPanel, patternGoalPanel, gemIcon;
	public Sprite crossGoalSprite, plusGoalSprite, rectangleGoalSprite, squareGoalSprite, toyGoalSprite, rewardPopup, rewardPopupYes, rewardPopupNo, rewardedVideoInstruction, rewardedVideoGems, splashLoading;
	public Sound clickSound, gameBoardSound, goalComingSound, starSettledSound;
	/**
	 * Eight null slots, shared as one array object with effectSounds.
	 */
	public Sound[] sounds = new Sound[8];

	public String model1 = "model1";
	public String model2 = "model2";
	public String model3 = "model3";
	public String model4 = "model4";
	public String model5 = "model5";
	public String model6 = "model6";
	public String model7 = "model7";
	public String model8 = "model8";
	public String model9 = "model9";
	public String model10 = "model10";
	public String model11 = "model11";
	public String model12 = "model12";
	public String model13 = "model13";
	public String model14 = "model14";
	public String model15 = "model15";
	public String model16 = "model16";
	public String model17 = "model17";
	public String model18 = "model18";
	public String model19 = "model19";
	public String model20 = "model20";
	public String model21 = "model21";
	public String model22 = "model22";
	public String model23 = "model23";
	public String model24 = "model24";
	public String model25 = "model25";
	public String model26 = "model26";
	public String model27 = "model27";
	public String model28 = "model28";
	public String model29 = "model29";
	public String model30 = "model30";
	public String model31 = "model31";
	public String model32 = "model32";
	public String model33 = "model33";
	public String model34 = "model34";
	public String model35 = "model35";
	public String model36 = "model36";

	public String model37 = "model37";
	public String model38 = "model38";
	public String model39 = "model39";
	public String model40 = "model40";
	public String model41 = "model41";
	public String model42 = "model42";
	public String model43 = "model43";
	public String model44 = "model44";
	public String model45 = "model45";
	public String model46 = "model46";
	public String model47 = "model47";
	public String model48 = "model48";
	public String model49 = "model49";
	public String model50 = "model50";

	public String model51 = "model51";
	public String model52 = "model52";
	public String model53 = "model53";
	public String model54 = "model54";
	public String model55 = "model55";
	public String model56 = "model56";
	public String model57 = "model57";
	public String model58 = "model58";
	public String model59 = "model59";
	public String model60 = "model60";
	public String model61 = "model61";
	public String model62 = "model62";
	public String model63 = "model63";
	public String model64 = "model64";
	public String model65 = "model65";
	public String model66 = "model66";
	public String model67 = "model67";
	public String model68 = "model68";
	public String model69 = "model69";
	public String model70 = "model70";

	public String model71 = "model71";
	public String model72 = "model72";
	public String model73 = "model73";
	public String model74 = "model74";
	public String model75 = "model75";
	public String model76 = "model76";
	public String model77 = "model77";
	public String model78 = "model78";
	public String model79 = "model79";
	public String model80 = "model80";
	public String model81 = "model81";
	public String model82 = "model82";
	public String model83 = "model83";
	public String model84 = "model84";
	public String model85 = "model85";

	public String model86 = "model86";
	public String model87 = "model87";
	public String model88 = "model88";
	public String model89 = "model89";
	public String model90 = "model90";
	public String model91 = "model91";
	public String model92 = "model92";
	public String model93 = "model93";
	public String model94 = "model94";
	public String model95 = "model95";
	public String model96 = "model96";
	public String model97 = "model97";
	public String model98 = "model98";
	public String model99 = "model99";
	public String model100 = "model100";
	public String model101 = "model101";
	public String model102 = "model102";
	public String model103 = "model103";
	public String model104 = "model104";
	public String model105 = "model105";

	public String model106 = "model106";
	public String model107 = "model107";
	public String model108 = "model108";
	public String model109 = "model109";
	public String model110 = "model110";
	public String model111 = "model111";
	public String model112 = "model112";
	public String model113 = "model113";
	public String model114 = "model114";
	public String model115 = "model115";
	public String model116 = "model116";
	public String model117 = "model117";
	public String model118 = "model118";
	public String model119 = "model119";
	public String model120 = "model120";
	public String model121 = "model121";
	public String model122 = "model122";
	public String model123 = "model123";
	public String model124 = "model124";
	public String model125 = "model125";
	public String model126 = "model126";
	public String model127 = "model127";
	public String model128 = "model128";
	public String model129 = "model129";
	public String model130 = "model130";
	public String model131 = "model131";
	public String model132 = "model132";
	public String model133 = "model133";
	public String model134 = "model134";
	public String model135 = "model135";
	public String model136 = "model136";

	public String model137 = "model137";
	public String model138 = "model138";
	public String model139 = "model139";
	public String model140 = "model140";
	public String model141 = "model141";
	public String model142 = "model142";
	public String model143 = "model143";
	public String model144 = "model144";
	public String model145 = "model145";
	public String model146 = "model146";
	public String model147 = "model147";
	public String model148 = "model148";
	public String model149 = "model149";
	public String model150 = "model150";
	public String hammerPower = "hammmer";
	public String arrowPower = "arrow";
	public String magicWandPower = "magicwand";
	public String stopSpawnPower = "stopspawn";
	public String stopDestroyBooster = "stopdestroy";
	public String destroyPower = "destroy50perc";
	public String timeBooster = "time";
	public String colorAny = "any";
	public String colorRed = "red";

	public String colorViolet = "violet";
	public String colorGreen = "green";
	public String colorOrange = "orange";
	public String colorPink = "pink";
	public String lifeCountKey = "lifeCount";
	public String nextLifeTimeKey = "lifeCountTimerNextLife";
	/**
	 * Minutes per regained life: scheduleLifeRegain multiplies it by 60 to get the delay in
	 * seconds, and regainLivesOverTime divides the gap's whole minutes by it.
	 */
	public int lifeRegainMinutes = 1;
	public String appCloseTimeKey = "lifeCountTimerWhileAppClose";
	public String remainingRegainTimeKey = "lifeRemainingRegainTimeWhileAppClose";
	/**
	 * gemSkus, gemPackAmounts, gemPackLabels and gemPrices are parallel arrays of 9 entries.
	 * For example, index 2 is "gems158", 158, "158" and "$ 4.99".
	 */
	public final String[] gemSkus = {"gems30", "gems87", "gems158", "gems210", "gems343", "gems402", "gems799", "gems1100", "gems2170"};
	public int[] gemAmounts = {30, 87, 158, 210, 343, 402, 799, 1100, 2170};
	public String GEMS_COUNT = "gemsCount";
	public String attemptKeyPrefix = "attemptCount";


	public String[] gemPackLabels = {"30", "87", "158", "210", "343", "402", "799", "1100", "2170"};
	public String[] gemPrices = {"$ 0.99", "$ 4.59", "$ 4.99", "$ 9.19", "$ 9.99", "$ 18.1", "$ 19.99", "$ 45.99", "$ 49.99"};
	public final String[] comboSkus = {"combo1", "combo2", "combo3", "combo4", "combo5"};
	public String[] comboPrices = {"$ 3.99", "$ 4.49", "$ 4.99", "$ 5.99", "$ 6.99"};

	public String[] saleSkus = {"sale1"};
	public String[] salePrices = {"$ 12.99"};
	public int[] saleGemPackIndices = {3};
	public int[] timeCounts = {20, 29, 49};
	public int[] moveCounts = {10, 21, 29};
	public int[] timePrices = {100, 130, 200};
	public int[] movePrices = {10, 25, 50};
	public int[] hammerPrices = {1, 2, 3};
	public int[] arrowPrices = {1, 2, 3};
	public int[] wandPrices = {1, 2, 3};
	public int[] stopPrices = {1, 2, 3};
	public int maxLifeCount = 9;
	/**
	 * create() and the regain code use the literal 5 as their default and cap, so changing this value
	 * alone does not move them.
	 */
	public int defaultLifeCount = 5;


	/**
	 * Six rows of three counts; the first row holds the same numbers as moveCounts.
	 */
	public int[][] boosterCounts =
			{
					{10, 21, 29},
					{30, 55, 80},
					{40, 75, 110},
					{45, 85, 125},
					{50, 95, 120},
					{55, 105, 150}
			};

	// GameScreen reads these values under its own names; each stands for the value it is set from.
	public String COLOR_ANY = colorAny, COLOR_RED = colorRed, COLOR_VIOLET = colorViolet, COLOR_GREEN = colorGreen, COLOR_ORANGE = colorOrange, COLOR_PINK = colorPink;
	/**
	 * Java runs field initializers in declaration order, so each alias copies the value its source
	 * holds at that point. Assigning the source later does not change the alias.
	 */
	public String eventCategory = analyticsCategory, EVENT_CATEGORY = analyticsCategory, rewardedAdTag = analyticsCategory, rewardedVideoPlacement = analyticsCategory, rewardedVideoLoadTag = analyticsCategory;
	public String gemsKey = GEMS_COUNT, GEMS = GEMS_COUNT, GPGS_FIRST_TIME_DONE = gpgsFirstTimeDoneKey, TOTAL_COUNT = gpgsLeaderboardScoreKey, attemptsKeyPrefix = attemptKeyPrefix, levelLockKeyPrefix = levelLockKey, worldLockKeyPrefix = parentLockKey;
	public String hammerKey = hammerCountKey, HAMMER = hammerCountKey, HAMMER_BOOSTER = hammerCountKey, hammerBooster = hammerCountKey, BOOSTER_HAMMER = hammerCountKey, firstBoosterName = hammerCountKey, comboHammer = hammerCountKey, itemHammer = hammerCountKey, bombKey = hammerCountKey;
	public String arrowKey = arrowCountKey, ARROW = arrowCountKey, ARROW_BOOSTER = arrowCountKey, arrowBooster = arrowCountKey, BOOSTER_ARROW = arrowCountKey, secondBoosterName = arrowCountKey, comboArrow = arrowCountKey, itemArrow = arrowCountKey, lineKey = arrowCountKey;
	public String wandKey = magicWandCountKey, MAGIC_WAND = magicWandCountKey, WAND_BOOSTER = magicWandCountKey, magicWandBooster = magicWandCountKey, BOOSTER_WAND = magicWandCountKey, thirdBoosterName = magicWandCountKey, comboWand = magicWandCountKey, itemWand = magicWandCountKey, colorKey = magicWandCountKey;
	public String stopSpawnKey = stopSpawnCountKey, STOP_SPAWN = stopSpawnCountKey, STOP_SPAWN_BOOSTER = stopSpawnCountKey, stopSpawnBooster = stopSpawnCountKey, BOOSTER_STOP_SPAWN = stopSpawnCountKey, fourthBoosterName = stopSpawnCountKey, comboStopSpawn = stopSpawnCountKey, itemStopSpawn = stopSpawnCountKey, stopSpawnItemKey = stopSpawnCountKey, stopSpawnItemId = stopSpawnCountKey;
	public String destroyKey = destroyCountKey, DESTROY_BOOSTER = destroyCountKey, DESTROY_HALF = destroyCountKey, destroyHalfBooster = destroyCountKey, BOOSTER_DESTROY_HALF = destroyCountKey, fifthBoosterName = destroyCountKey, comboDestroy = destroyCountKey, itemDestroyHalf = destroyCountKey, specialBoosterType = destroyCountKey;
	public String movesKey = movesCountKey, MOVE_BOOSTER = movesCountKey, BOOSTER_MOVES = movesCountKey, addMoveKey = movesCountKey, itemExtraMoves = movesCountKey, extraMovesKey = movesCountKey;
	public String timeKey = timeCountKey, TIME_BOOSTER = timeCountKey, BOOSTER_TIME = timeCountKey, addTimeKey = timeCountKey, itemExtraTime = timeCountKey, extraTimeKey = timeCountKey;
	public String hammerSoundId = hammerPower, arrowSoundId = arrowPower, wandSoundId = magicWandPower, stopSpawnSoundId = stopSpawnPower, destroySoundId = destroyPower, limitSoundId = timeBooster;
	public String LAYOUT_0 = model1, LAYOUT_1 = model2, LAYOUT_2 = model3, LAYOUT_3 = model4, LAYOUT_4 = model5, LAYOUT_5 = model6, LAYOUT_6 = model7, LAYOUT_7 = model8, LAYOUT_8 = model9, LAYOUT_9 = model10, LAYOUT_10 = model11;
	public String LAYOUT_11 = model12, LAYOUT_12 = model13, LAYOUT_13 = model14, LAYOUT_14 = model15, LAYOUT_15 = model16, LAYOUT_16 = model17, LAYOUT_17 = model18, LAYOUT_18 = model19, LAYOUT_19 = model20, LAYOUT_20 = model21, LAYOUT_21 = model22;
	public String LAYOUT_22 = model23, LAYOUT_23 = model24, LAYOUT_24 = model25, LAYOUT_25 = model26, LAYOUT_26 = model27, LAYOUT_27 = model28, LAYOUT_28 = model29, LAYOUT_29 = model30, LAYOUT_30 = model31, LAYOUT_31 = model32, LAYOUT_32 = model33;
	/**
	 * Array aliases are not copies: each name here refers to the same array object as its source,
	 * so an element written through one is seen through the other.
	 */
	public String[] gemItemNames = gemSkus, comboItemNames = saleSkus, badgeNames = comboSkus, gemKeys = gemPackLabels;
	/**
	 * secondaryPalette is the same array as primaryPalette, five colour names in the order red,
	 * violet, green, pink, orange.
	 */
	public String[] primaryPalette = {colorRed, colorViolet, colorGreen, colorPink, colorOrange}, secondaryPalette = primaryPalette;
	/**
	 * A single row of five null entries.
	 */
	public String[][] ballPalette = {new String[5]};
	public int[] gemPackAmounts = gemAmounts, saleGemIndex = saleGemPackIndices, storeItems = saleGemPackIndices;
	public int worldCount = parentLevelCount;
	public Sound[] effectSounds = sounds;
	public Sprite[] stars = starHolders, starHolderSprites = starHolders, starSprites = flyingStars;
	// Set with the sprite, atlas, region or sound they name in SplashScreen.loadTextures and loadSounds.
	public TextureAtlas atlas, uiAtlas, iconAtlas, textures, rewardAtlas;
	public TextureRegion barFill;
	public Sprite headerSprite, progressPanel, topPanel, levelPanel, hudBar, pauseIcon, menuButton, gemPanel, gemButton, movesLeftBanner, timesLeftBanner, goalTargetPanel, targetIcon;
	public Sprite firstGoalPanel, squareGoalPanel, rectangleGoalPanel, plusGoalPanel, crossGoalPanel, toyGoalPanel;
	public Sound buttonSound, boardSound, goalSound, starSound;
	// GameScreen sets these four bar bases per level.
	public Sprite goalBarBase, movesBarBase, scoreBarBase, timeBarBase;

	/**
	 * Created in create() and passed to the current screen's render each frame; dispose() releases
	 * it after the screen and sets it to null.
	 */
	private SpriteBatch batch;
	private String playerName;
	/**
	 * Opened in create() under the name My_state. The life methods, setLifeCount and render() all
	 * read or write it, so none of them may run before create().
	 */
	private Preferences preferences;
	private Music backgroundMusic;
	/**
	 * True while render() treats the music as started. A pause request or unloadMusic clears it,
	 * and the next frame with the toggle on and no pause request loads the track again.
	 */
	private boolean musicPlaying;

	private PlatformBridge platform;                        //This is the link to Android
	/**
	 * Only stores the bridge. preferences and stage are set in create(), so methods that use them must
	 * not run before it.
	 */
	public MainGame(PlatformBridge platform)
	{
		this.platform = platform;
	}
	/**
	 * Releases an atlas only when the reference is non-null.
	 */
	private void disposeSafely (TextureAtlas object)
	{
		if (object != null) {
			object.dispose();
		}
	}
	/**
	 * Makes a new looping Music for data/bgm.mp3 and plays it from the start. It does not release
	 * an earlier instance, so render() calls unloadMusic first when one exists.
	 */
	private void loadMusic ()
	{
		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/bgm.mp3"));
		backgroundMusic.setLooping(true);
		backgroundMusic.play();
	}

	/**
	 * Expects backgroundMusic to be non-null, and callers check this. Clearing musicPlaying lets
	 * render() load the music again while the toggle is on.
	 */
	private void unloadMusic()
	{
		backgroundMusic.dispose();
		backgroundMusic = null;
		musicPlaying = false;
	}
	@Override
	public void create ()
	{
		System.out.println("MainGame - create ");
		// Aspect ratios below this threshold get the 1200-wide layout flagged landscape, and all
		// others get the 1080-wide layout flagged portrait; both are 1920 high.
		if (this.platform.getAspectRatio() < 1.6611111f)
		{
			screenWidth = this.landscapeHeight;         // 1200
			screenHeight = this.referenceWidth;          // 1920
			isPortrait = false;
			isLandscape = true;
		} else
		{
			screenWidth = this.referenceHeight;        // 1080
			screenHeight = this.referenceWidth;          // 1920
			isPortrait = true;
			isLandscape = false;
		}
		System.out.println("Aspect Ratio :" + this.platform.getAspectRatio());
		System.out.println("Choosing the screen width of SCREEN_WIDTH = " + this.screenWidth);

		preferences = Gdx.app.getPreferences("My_state");

		// preferences must be assigned before this, because submitScore writes through it. A
		// stored count above 5 is brought back to 5.
		this.lifeCount = this.preferences.getInteger(this.lifeCountKey,5);
		if(this.lifeCount > 5) {setLifeCount(5);}
		System.out.println("lifeCount main game create :" + this.lifeCount);
		// Loaded here because regainLivesOverTime, at the end of this method, compares it with the
		// current time; a missing value reads as 0.
		this.nextLifeTime = this.preferences.getLong(this.nextLifeTimeKey,0L);

		// The stage is created before the splash screen is set, because render() passes it to every
		// render.
		this.batch = new SpriteBatch();
		// The splash screen is given the bridge, playerName and this game, so it can reach the
		// shared fields above.
		ScreenManager.setScreen(new SplashScreen(this.platform, this.playerName, this));
		// The start status is set to RESTART and flushed on every launch.
		this.preferences.putString(this.gameStartStatusKey,this.gameStartRestart);
		this.preferences.flush();

		// Runs last because it reads lifeCount and nextLifeTime, which are both loaded above.
		regainLivesOverTime();
	}

	     /**
	      * Only records the prize and raises rewardPopupActive; no gems are credited here.
	      */
	     public void addRewardGems(int prizeGems)
		 {
		 	  System.out.println("call from Android launcher - addRewardGems");
		   	  this.rewardGems = prizeGems;
		   	  this.rewardPopupActive = true;
	     }

	@Override
	public void resize (int width, int height)
	{
		System.out.println("MainGame - resize ");

		if (ScreenManager.getScreen() != null)
		{
			ScreenManager.getScreen().resize(width, height);
		}
	}

	/**
	 * Sets nextLifeTime to now plus a delay, then stores and flushes it. With alterTime false the
	 * delay is a full lifeRegainMinutes. With alterTime true it is cut by the leftover time held
	 * in lifeMinutesLeft and lifeSecondsLeft.
	 */
	public  void scheduleLifeRegain(boolean alterTime)
	   {
		    Calendar  newCal = Calendar.getInstance();
			SimpleDateFormat sdfDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z");
			long time = newCal.getTimeInMillis();
			sdfDate.format(time);
			// With lifeRegainMinutes at 1, lifeMinutesLeft modulo 1 is 0, so alterTime true with
			// lifeSecondsLeft 25 gives 60 - 0 - 25 = 35 seconds; alterTime false gives 60.
			newCal.add(Calendar.SECOND, alterTime? (int)(this.lifeRegainMinutes*60 - (Math.abs(this.lifeMinutesLeft % this.lifeRegainMinutes))*60L - Math.abs(this.lifeSecondsLeft)) : this.lifeRegainMinutes*60);
			// Stored so that the next create() can compare it with the current time.
			this.preferences.putLong(this.nextLifeTimeKey,newCal.getTimeInMillis());
			this.preferences.flush();
			this.nextLifeTime = newCal.getTimeInMillis();

			sdfDate.format(new Date(this.nextLifeTime));

	}


	/**
	 * Returns {minutes, seconds} from start to end, each taken modulo 60, so whole hours are
	 * dropped: 95,000 ms gives {1, 35} and 3,725,000 ms gives {2, 5}. When end is before start,
	 * Java's remainder keeps the sign, so both parts are zero or negative.
	 */
	public long[] getTimeDifference(long startTimeMillis, long endTimeMillis)
	{
		long min1, sec1;
		final Date time1,time2;

		final SimpleDateFormat sdfDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z");
		time1 = new Date(startTimeMillis);  // currentDate
		sdfDate.format(time1);
		time2 = new Date(endTimeMillis); // nextLifeTime
		sdfDate.format(time2);


		long milidiffLife = time2.getTime() - time1.getTime();
		min1 = (milidiffLife / (1000 * 60))%60;
		sec1 = milidiffLife / 1000%60;
		long[] minSec = {min1, sec1};
		return minSec;
	}

	@Override
	public void render ()
	{
		// Clears to opaque black before the screen draws.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(16384);

		if (ScreenManager.getScreen() != null)
		{
			// The screen updates its state before it draws in the same frame.
			ScreenManager.getScreen().update();
		}
		if (ScreenManager.getScreen() != null)
		{
			ScreenManager.getScreen().render(this.batch);
		}

		// Preferences.getBoolean returns false for a missing key, so music stays off until the
		// toggle is stored as true.
		if (this.preferences.getBoolean("musicToggle"))
		{
			// A pause request only pauses the current track and clears musicPlaying; the instance
			// is kept.
			if (this.platform.shouldPauseMusic())
			{
				if (this.backgroundMusic != null) this.backgroundMusic.pause();
				this.musicPlaying = false;
			} else
				{
				// Once the pause request ends, any paused instance is disposed and a new one
				// loaded, so playback starts over instead of resuming.
				if (!this.musicPlaying)
				{
					if (this.backgroundMusic != null) unloadMusic();
					this.musicPlaying = true;
					this.loadMusic();
				}
			}
		} else
			{
			// With the toggle off, any loaded music is disposed.
			if (backgroundMusic != null)
			{
				unloadMusic();
			}
		}

		// Runs once per frame after the screen has drawn, so any change it makes shows on the next
		// frame.
		this.updateLifeCountdown();

	}

	/**
	 * Writes and flushes the stored count before setting the field, which keeps the two equal; no
	 * cap or lower bound is applied.
	 */
	public void setLifeCount(int count)
	{
		this.preferences.putInteger(this.lifeCountKey,count);
		this.preferences.flush();
		this.lifeCount = count;
	}

	/**
	 * Picks the sprite for the ready or not-ready status. Nothing changes until startScreenAtlas is
	 * loaded, and the next call after that builds the sprite.
	 */
	public void setRewardedVideoAdLoaded(boolean isAdLoaded)
			{
				System.out.println("call from Android launcher - setRewardedVideoAdLoaded status : "+ isAdLoaded);
				this.rewardedVideoLoaded = isAdLoaded;
				this.rewardedVideoStatus = this.rewardedVideoLoaded? "rewardedvideoready": "rewardedvideonotready";

				if( this.startScreenAtlas != null )
				{
					if (this.rewardedVideoButton != null)
					{
						// Values from the old sprite's getX() and getY() are applied to the replacement
						// through render().
						float[] loc = {this.rewardedVideoButton.getX(), this.rewardedVideoButton.getY()};
						this.rewardedVideoButton = new Sprite(this.startScreenAtlas.findRegion(this.rewardedVideoStatus));
						this.rewardedVideoButton.setPosition(loc[0],loc[1]);
					}
					else
					{
						// On the first build the new sprite sits at the origin until something
						// positions it.
						this.rewardedVideoButton = new Sprite(this.startScreenAtlas.findRegion(this.rewardedVideoStatus));
					}
				}
			}
	@Override
	public void pause ()
	{
		System.out.println("test : MainGame - pause ");
		if (backgroundMusic != null)
		{
			System.out.println("MainGame - pause music not null");
			backgroundMusic.pause();
		}

		if (ScreenManager.getScreen() != null)
		{
			ScreenManager.getScreen().pause();
		}
	}

	@Override
	public void resume ()
	{
		System.out.println("test : MainGame - resume ");
		if (backgroundMusic != null)
		{
			System.out.println("MainGame - resume music not null");
			backgroundMusic.play();
		}

		if (ScreenManager.getScreen() != null)
		{
			ScreenManager.getScreen().resume();
		}
	}

	/**
	 * The close time and remainingRegainTime are saved before anything is released, so
	 * regainLivesOverTime can later credit lives earned while the app was closed.
	 */
	@Override
	public void dispose ()
	{
		// The time still to run until the next life.
		this.remainingRegainTime = this.nextLifeTime - System.currentTimeMillis();
		this.preferences.putLong(this.appCloseTimeKey,System.currentTimeMillis());
		this.preferences.putLong(this.remainingRegainTimeKey,this.remainingRegainTime);
		this.preferences.flush();

		System.out.println("MainGame - dispose ");

		// Each asset path is unloaded before the manager is disposed.
		this.assetManager.unload("data/startscreenatlas.pack");
		this.assetManager.unload("data/gamescreenatlas.pack");
		this.assetManager.unload("data/clicksound.mp3");
		this.assetManager.unload("data/gameboard.mp3");
		this.assetManager.unload("data/goalcoming.mp3");
		this.assetManager.unload("data/starsettled.mp3");
		this.assetManager.unload("data/smokesound.mp3");
		this.assetManager.unload("data/toysound.mp3");
		this.assetManager.unload("data/burstsound.mp3");
		this.assetManager.unload("data/hammer.mp3");
		this.assetManager.unload("data/fire.mp3");
		this.assetManager.unload("data/magic.mp3");


		this.assetManager.dispose();

		// The music goes through unloadMusic, which also clears musicPlaying.
		if (backgroundMusic != null) {
			unloadMusic();
		}


		// The texture behind the board sprite is disposed here, and the sprite reference is then
		// cleared.
		if (this.boardSprite != null)
		{
			this.boardSprite.getTexture().dispose();
			this.boardSprite = null;
		}

		if (this.backgroundTexture != null)
		{
			this.backgroundTexture.dispose();
			this.backgroundTexture = null;
		}
		if (this.gameBackgroundFinal != null)
		{
			this.gameBackgroundFinal.dispose();
			this.gameBackgroundFinal = null;
		}
		if( this.startScreenAtlas != null )
		{
			this.startScreenAtlas.dispose();
			this.startScreenAtlas = null;
		}

		// disposeSafely skips null fields, so startScreenAtlas, already cleared above, is not released
		// a second time.
		this.disposeSafely(startScreenAtlas);
		this.disposeSafely(storeAtlas);
		this.disposeSafely(gameAtlas);

		// The current screen is disposed before the batch it draws with.
		if (ScreenManager.getScreen() != null)
		{
			ScreenManager.getScreen().dispose();
		}
		this.batch.dispose();
		this.batch = null;

		this.platform = null;

		this.rewardedVideoLoaded = false;
		this.rewardPopupActive = false;



		// If clearing the screen throws, the exception is logged instead of ending dispose().
		try {
			ScreenManager.setScreen(null);
		} catch (Exception e1) {
			System.out.println("MainGame - Catched error in Dispose- so no problem");
		}


		this.gameStartRestart = null; this.gameStartFresh = null; this.gameStartStatusKey = null; this.shopScreenName = null; this.startScreenName = null; this.gameScreenName = null; this.helpScreenName = null; this.splashScreenName = null; this.restartGameScreenKey = null;



	}

	/**
	 * While there are fewer than 5 lives, refreshes the countdown to nextLifeTime. Once both parts
	 * are zero or below, it adds one life, reloads the field and, if still under 5, schedules a
	 * full interval. For example, 12 seconds left gives {0, 12} and nothing more, while 3 seconds
	 * overdue gives {0, -3} and a life is added.
	 */
	public void updateLifeCountdown() {
		if (this.lifeCount < 5) {
			long[] minSec = this.getTimeDifference(System.currentTimeMillis(), this.nextLifeTime);
			this.lifeMinutesLeft  = minSec[0];
			this.lifeSecondsLeft  = minSec[1];

			if (this.lifeMinutesLeft <= 0 && this.lifeSecondsLeft <= 0)
			{
				// The stored value is incremented, not the field, so the preference stays the
				// source of the count.
				this.preferences.putInteger(this.lifeCountKey, this.preferences.getInteger(this.lifeCountKey) + 1);
				this.preferences.flush();
				this.lifeCount = this.preferences.getInteger(this.lifeCountKey);
				if (this.lifeCount < 5)
				{
					this.scheduleLifeRegain(false);
				}
			}
		}
	}

	/**
	 * Credits lives earned while the app was closed. It runs only when there are fewer than 5
	 * lives and nextLifeTime has passed.
	 */
	public	void regainLivesOverTime()
	{
		long millseconds1, millseconds2, difference;              // for getting instant time
		int noOfNewLife2;
		long sec2, min2 ;

		if (this.lifeCount < 5 && System.currentTimeMillis() > this.nextLifeTime)
		{
			// One life for the regain that is already due, plus one per whole lifeRegainMinutes in
			// the gap.
			final int noOfNewLife1 = 1;

			System.out.println("Life noOfNewLife1 :"+noOfNewLife1);

			millseconds1 = System.currentTimeMillis(); 	                                         // for getting instant time
			final Date time1 = new Date(millseconds1);  // currentDate
			// Preferences.getLong returns 0 for a missing key, so with nothing stored the gap is
			// about the current epoch time and the count is capped at 5.
			millseconds2 = this.preferences.getLong(this.appCloseTimeKey);                    // time when the app was closed
			final Date time2 = new Date(millseconds2);


			long millseconds3 = this.preferences.getLong(this.remainingRegainTimeKey);
			final Date time3 = new Date(millseconds3);

			// Gap = now - close time - saved remainingRegainTime. Example: closed 2 min 25 s ago with 0
			// saved gives min 2, sec 25.
			difference = time1.getTime() - time2.getTime()- time3.getTime();


			// Every whole minute of the gap counts, hours too.
			min2 = difference / (1000 * 60);
			sec2 = difference / 1000%60;
			 this.lifeMinutesLeft = min2;
			 this.lifeSecondsLeft = sec2;

			System.out.println("Life final min :"+this.lifeMinutesLeft);
			System.out.println("Life final sec :"+this.lifeSecondsLeft);

			// Example: a gap of 2 min 25 s with 2 stored lives gives noOfNewLife2 = 2, and 2 + 1 +
			// 2 = 5, so the cap branch stores 5; with 1 life and a 30 s gap, 1 + 1 + 0 = 2.
			noOfNewLife2 = (int) Math.abs((this.lifeMinutesLeft/(this.lifeRegainMinutes)));
			System.out.println("Life noOfNewLife2 :"+noOfNewLife2);

			System.out.println("Life prefs.getInteger(LIFE_COUNT) before :"+this.preferences.getInteger(this.lifeCountKey));
			if (this.preferences.getInteger(this.lifeCountKey) + noOfNewLife1 + noOfNewLife2 > 5) // lives never go above 5
			{
				this.preferences.putInteger(this.lifeCountKey, 5);
			}
			else
			{
				this.preferences.putInteger(this.lifeCountKey, this.preferences.getInteger(this.lifeCountKey) + noOfNewLife1 + noOfNewLife2);
			}

			this.preferences.flush();
			System.out.println("Life prefs.getInteger(LIFE_COUNT) after :"+this.preferences.getInteger(this.lifeCountKey));

			this.lifeCount = this.preferences.getInteger(this.lifeCountKey);
			// While still below 5, the next life is scheduled with alterTime true so the seconds
			// already waited count: 25 leftover seconds leave 35 to go.
			if (this.lifeCount < 5)
			{
					this.scheduleLifeRegain(true);
			}
		}
	}

	/**
	 * Pads both parts to two digits, so 1 minute 5 seconds reads 01:05. Values over 99 come out
	 * wider, and a negative value such as -3 keeps its minus sign.
	 */
	public String getLifeTimerText() {
		String min, sec;
		min = String.format("%02d", this.lifeMinutesLeft);
		sec = String.format("%02d", this.lifeSecondsLeft);
		return min + ":" + sec;
	}


	/**
	 * Returns the stored count, falling back to defaultLifeCount. The cap that create() applies is not
	 * applied here.
	 */
	public int getLifeCount() {
		return this.preferences.getInteger(this.lifeCountKey, this.defaultLifeCount);
	}

}
