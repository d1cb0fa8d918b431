/*
 * Shows a splash image and a loading sprite that fade in together, then loads the game's atlases
 * and sounds and hands off to StartScreen. show builds the camera and sprites, registers the
 * Sprite accessor and starts a parallel timeline on the actions manager. render advances that
 * manager each frame, and when the timeline completes the static introListener sets ready. From
 * then on render queues the assets once, waits for the asset manager, copies atlases, regions and
 * sounds into fields of game, and switches screens once. The back key exits only after the checked
 * assets report loaded, and dispose resets ready and kills the tweens.
 */
package com.free.puzzlegames.gamescreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dravorio.tween.SpriteAccessor;
import com.free.puzzlegames.MainGame;
import com.free.puzzlegames.PlatformBridge;
import com.game.screen.ScreenManager;

public class SplashScreen extends BaseScreen implements InputProcessor {

	/**
	 * Kept only to pass on to the StartScreen created in render; dispose clears it.
	 */
	private PlatformBridge platform;
	private Sprite  splashImage;
	/**
	 * Owns the intro tweens; they advance only when render calls update, so the completion
	 * callback also fires from inside render.
	 */
	private TweenManager actions = new TweenManager();
	/**
	 * Static because the static introListener writes it, so every SplashScreen instance shares it;
	 * dispose sets it back to false so a later splash waits for its own intro again.
	 */
	private static boolean ready = false;
	private OrthographicCamera camera;
	/**
	 * One-shot guard so queueAssets runs on the first ready frame only, not every frame after.
	 */
	private boolean assetsQueued;
	/**
	 * One-shot guard so the StartScreen is built and set once, even if later frames still see the
	 * asset manager as finished.
	 */
	private boolean gameStarted;
	
	// Asset loading starts once the intro timeline reports COMPLETE
	private static TweenCallback introListener = new TweenCallback() {		;
	@Override
		public void onEvent(final int type, final BaseTween<?> source) {
		 // Only the COMPLETE event sets ready; every other type is ignored.
		 if (type == TweenCallback.COMPLETE)  {
			ready = true;
		}
	}};
	
	/**
	 * Only stores the bridge; textures, camera and tweens are created later in show.
	 */
	public SplashScreen(PlatformBridge game, String versionName, MainGame mainGame) {
		super(mainGame);
		System.out.println("SplashScreen - Constructor ");
		this.platform = game;
	}

	private void release(TweenManager o) {
		if (o != null) o.killAll();
	}

	/**
	 * Queues three atlases and twelve sounds, the same paths that loadSounds and loadTextures read
	 * back with get.
	 */
	private void queueAssets() {
		game.assetManager.load("data/startscreenatlas.pack", TextureAtlas.class);
		game.assetManager.load("data/gamescreenatlas.pack", TextureAtlas.class);
		game.assetManager.load("data/storescreenatlas.pack", TextureAtlas.class);
		game.assetManager.load("data/clicksound.mp3", Sound.class);
		game.assetManager.load("data/gameboard.mp3", Sound.class);
		game.assetManager.load("data/goalcoming.mp3", Sound.class);
		game.assetManager.load("data/starsettled.mp3", Sound.class);
		game.assetManager.load("data/smokesound.mp3", Sound.class);
		game.assetManager.load("data/toysound.mp3", Sound.class);
		game.assetManager.load("data/burstsound.mp3", Sound.class);
		game.assetManager.load("data/hammer.mp3", Sound.class);
		game.assetManager.load("data/fire.mp3", Sound.class);
		game.assetManager.load("data/magic.mp3", Sound.class);
		game.assetManager.load("data/glassbreak.mp3", Sound.class);
		game.assetManager.load("data/brickbreak.mp3", Sound.class);

		// With the libGDX AssetManager this blocks until the whole queue is loaded, so the
		// update() call in render can report completion on the same frame.
		game.assetManager.finishLoading();
	}

	
	/**
	 * Must run after loading finishes, since get fails for an asset that is not loaded; sounds[0]
	 * to sounds[7] follow the queue order from smokesound to brickbreak.
	 */
	private void loadSounds()
	{
		// Chained assignment puts one Sound instance in both fields, so disposing one also
		// disposes the other.
		game.clickSound = game.buttonSound = game.assetManager.get("data/clicksound.mp3", Sound.class);
		game.gameBoardSound = game.boardSound = game.assetManager.get("data/gameboard.mp3", Sound.class);
		game.goalComingSound = game.goalSound = game.assetManager.get("data/goalcoming.mp3", Sound.class);
		game.starSettledSound = game.starSound = game.assetManager.get("data/starsettled.mp3", Sound.class);
		game.sounds[0] = game.assetManager.get("data/smokesound.mp3", Sound.class);
		game.sounds[1] = game.assetManager.get("data/toysound.mp3", Sound.class);
		game.sounds[2] = game.assetManager.get("data/burstsound.mp3", Sound.class);
		game.sounds[3] = game.assetManager.get("data/hammer.mp3", Sound.class);
		game.sounds[4] = game.assetManager.get("data/fire.mp3", Sound.class);
		game.sounds[5] = game.assetManager.get("data/magic.mp3", Sound.class);
		game.sounds[6] = game.assetManager.get("data/glassbreak.mp3", Sound.class);
		game.sounds[7] = game.assetManager.get("data/brickbreak.mp3", Sound.class);
	}
	
	/**
	 * Same precondition as loadSounds: the three atlases must already be loaded.
	 */
	private void loadTextures()
	{

		game.startScreenAtlas = game.rewardAtlas = game.assetManager.get("data/startscreenatlas.pack", TextureAtlas.class);
		game.storeAtlas = game.assetManager.get("data/storescreenatlas.pack", TextureAtlas.class);
		// gameAtlas must be set here before the findRegion calls below read it.
		game.gameAtlas = game.atlas = game.uiAtlas = game.iconAtlas = game.textures = game.assetManager.get("data/gamescreenatlas.pack", TextureAtlas.class);

		// Landscape picks the _aspect2 image files; these Textures are made directly rather than
		// through the asset manager.
		if(game.isLandscape)
		{
		game.backgroundTexture = new Texture(Gdx.files.internal("data/backgroundballpoolgametemp_aspect2.png"));
		game.gameBackgroundFinal = new Texture(Gdx.files.internal("data/backgroundballpoolgamefinal_aspect2.png"));
		game.boardSprite = new Sprite(new Texture(Gdx.files.internal("data/gameboard_aspect2.png")));;
		}
		else
		{
		game.backgroundTexture = new Texture(Gdx.files.internal("data/backgroundballpoolgametemp.png"));
		game.gameBackgroundFinal = new Texture(Gdx.files.internal("data/backgroundballpoolgamefinal.png"));

		game.boardSprite = new Sprite(new Texture(Gdx.files.internal("data/gameboard.png")));;
		}
		
		game.backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		game.gameBackgroundFinal.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		game.boardSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		game.redBall = game.gameAtlas.findRegion("redball");
		game.blueBall = game.gameAtlas.findRegion("blueball");
		game.greenBall = game.gameAtlas.findRegion("greenball");
		game.cell = game.gameAtlas.findRegion("cell");
		game.cellAllPath = game.gameAtlas.findRegion("cellallpath");
		game.gameOver = game.gameAtlas.findRegion("gameover");
		// Chained assignment makes all three fields one Sprite, so moving or tinting one changes
		// the others; the same applies to each chain below.
		game.hudPanel = game.headerSprite = game.progressPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("goal")));
		game.scorePanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("score")));
		game.hudFrame = game.topPanel = game.levelPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("level")));
		game.resultLabel = game.hudBar = new Sprite(new TextureRegion(game.gameAtlas.findRegion("level")));
		// Each holder is its own Sprite over the same region, so the three can be placed and
		// changed on their own.
		game.starHolders[0] = new Sprite(new TextureRegion(game.gameAtlas.findRegion("stardisabled")));
		game.starHolders[1] = new Sprite(new TextureRegion(game.gameAtlas.findRegion("stardisabled")));
		game.starHolders[2] = new Sprite(new TextureRegion(game.gameAtlas.findRegion("stardisabled")));
		
		game.flyingStars[0] = new Sprite(new TextureRegion(game.gameAtlas.findRegion("starenabled")));
		game.flyingStars[1] = new Sprite(new TextureRegion(game.gameAtlas.findRegion("starenabled")));
		game.flyingStars[2] = new Sprite(new TextureRegion(game.gameAtlas.findRegion("starenabled")));		
		
		game.pauseButton = game.pauseIcon = game.menuButton = new Sprite(new TextureRegion(game.gameAtlas.findRegion("pause")));
		game.movesLeft = game.movesLeftBanner = new Sprite(new TextureRegion(game.gameAtlas.findRegion("movesleftfitting")));
		game.timesLeft = game.timesLeftBanner = new Sprite(new TextureRegion(game.gameAtlas.findRegion("timesleftfitting")));
		game.starGlowSprite = new Sprite(new TextureRegion(game.gameAtlas.findRegion("starsettled")));

		// Every goal panel chain shares the barbase region but gets a separate Sprite, so only
		// fields inside one chain share state.
		game.goalRowSprite = game.firstGoalPanel = game.squareGoalPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("barbase")));
		game.secondGoalPanel = game.rectangleGoalPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("barbase")));
		game.thirdGoalPanel = game.plusGoalPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("barbase")));
		game.fourthGoalPanel = game.crossGoalPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("barbase")));
		game.patternGoalPanel = game.toyGoalPanel = new Sprite(new TextureRegion(game.gameAtlas.findRegion("barbase")));
		game.progressBarGoals = game.barFill = game.gameAtlas.findRegion("progressbargoals");
		
		game.gemIcon = game.gemPanel = game.gemButton = new Sprite(new TextureRegion(game.gameAtlas.findRegion("gem")));
		game.firstGoalSprite = game.goalTargetPanel = game.targetIcon = new Sprite(new TextureRegion(game.gameAtlas.findRegion("goaltarget")));
		game.starBar = new Sprite(new TextureRegion(game.gameAtlas.findRegion("starbar")));
		game.itemInfoIcon = new Sprite(new TextureRegion(game.gameAtlas.findRegion("iteminfo")));
		game.readyBanner = new Sprite(new TextureRegion(game.gameAtlas.findRegion("readybanner")));
		
	}

	/**
	 * Starts both sprites at alpha 0.1; the longer 3.1 second tween sets when the parallel block,
	 * and so the COMPLETE callback, ends.
	 */
	private void runIntroAnimation()
	{
		splashImage.setAlpha(0.1f);
		game.splashLoading.setAlpha(0.1f);
		
		// Both sprites tween in parallel; the listener fires on COMPLETE
		Timeline.createSequence().beginParallel()
        	  .push(Tween.to(splashImage, 8, 3.1f).target(1.0f))
        	  .push(Tween.to(game.splashLoading, 8, 1.0f).target(1.0f))
        	  .end()
        	  .setCallback(introListener)
        	  .setCallbackTriggers(TweenCallback.COMPLETE)
        	  .start(actions);
	}
	
	
	@Override
	public void show() {
		System.out.println("SplashScreen - Create ");
		 
		// This screen receives input itself; every handler except keyDown just returns false.
		Gdx.input.setInputProcessor(this);
		// Keeps the back key from going to the system so keyDown can decide whether to exit.
		Gdx.input.setCatchBackKey(true);

		camera = new OrthographicCamera(game.screenWidth, game.screenHeight);
		// setToOrtho with yDown false puts the origin at the bottom left, matching the draw at 0,
		// 0 in render.
		camera.setToOrtho(false,game.screenWidth, game.screenHeight);
				
		// Portrait uses splash.png, otherwise splash_aspect2.png.
		splashImage = game.isPortrait ? new Sprite(new Texture(Gdx.files.internal("data/splash.png"))) : new Sprite(new Texture(Gdx.files.internal("data/splash_aspect2.png")));
		game.splashLoading = new Sprite(new Texture(Gdx.files.internal("data/splashloading.png")));

		splashImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		game.splashLoading.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Half of screenWidth minus half of getRegionWidth(), with a fixed 1400 as the second value; for
		// example 1080 / 2 - 400 / 2 = 340.
		game.splashLoading.setPosition((game.screenWidth / 2) - (game.splashLoading.getRegionWidth() / 2),1400);
		
		// Runs before runIntroAnimation, which passes these Sprites to Tween.to.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// A global Tween engine setting that applies to every tween created after this call.
		Tween.setWaypointsLimit(10);

		runIntroAnimation();

	}	

	@Override
	public void render(SpriteBatch batch) {

		
		// The projection must be set before begin so this frame's draws use the camera's view.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Advancing the tweens inside the frame means ready can turn true here and the assets be
		// queued in this same call.
		actions.update(Gdx.graphics.getDeltaTime());
		// Stretched to the full screen size whatever the image's own size.
		batch.draw(splashImage, 0, 0,game.screenWidth, game.screenHeight);
		game.splashLoading.draw(batch);

		if(ready)
		{

			if(!assetsQueued)
			{
				assetsQueued = true;
				queueAssets();
			}
			
			System.out.println("game.manager.isLoaded : " + game.assetManager.getProgress());
			// update() returns true once everything queued is loaded; gameStarted stops a second
			// StartScreen when later frames also get true.
			if(game.assetManager.update() && !gameStarted)
			{
				gameStarted = true;
				// Both read from the asset manager, so they run only after update() reports
				// completion.
				loadTextures();
				loadSounds();
				ScreenManager.setScreen(new StartScreen(platform,game));
			}
		}

		batch.end();
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
        // 4 is the Android back key
        if(keycode == 4)
        {
        	// Exits only when the thirteen paths below all report loaded; before that the back key
        	// does nothing here.
        	System.out.println("splash Screen - back key pressed");
    		if (game.assetManager.isLoaded("data/startscreenatlas.pack") && game.assetManager.isLoaded("data/gamescreenatlas.pack")
    				&& game.assetManager.isLoaded("data/clicksound.mp3") && game.assetManager.isLoaded("data/gameboard.mp3")
    				&& game.assetManager.isLoaded("data/goalcoming.mp3") && game.assetManager.isLoaded("data/starsettled.mp3")
    				&& game.assetManager.isLoaded("data/smokesound.mp3") && game.assetManager.isLoaded("data/toysound.mp3")
    				&& game.assetManager.isLoaded("data/burstsound.mp3") && game.assetManager.isLoaded("data/hammer.mp3") 
    				&& game.assetManager.isLoaded("data/fire.mp3") && game.assetManager.isLoaded("data/magic.mp3") && game.assetManager.isLoaded("data/glassbreak.mp3"))
    		{
           	Gdx.app.exit();
    		}
        }        
		// Returns false whether or not it exits, so the key event is not marked as handled.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public void hide() {
		// Recomputes the camera matrices from its current settings.
		camera.update();
	}

	@Override
	public void resize(int width, int height) {
		camera.c();
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public void dispose() {
		System.out.println("SplashScreen - dispose ");
		
		// Reset so the next SplashScreen does not skip its intro because of this run's state.
		ready = false;
		if(camera != null)
			camera = null;
		
		if(splashImage != null)
		{
			// Frees the splash texture's memory; splashImage must not be drawn after this.
			splashImage.getTexture().dispose();
			splashImage = null;
		}
		
		platform = null;
		
		// Kills any tweens still running so they stop changing the sprites after dispose.
		release(actions);
		System.gc();
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void pause() {
		System.out.println("SplashScreen - pause");
	}

	@Override
	public void resume() {
		System.out.println("SplashScreen - Resume");
	}

	
}
