package com.free.puzzlegames.gamescreen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.camera.ScreenLayout;
import com.dravorio.tween.SpriteAccessor;
import com.free.puzzlegames.MainGame;
import com.free.puzzlegames.PlatformBridge;

public class SplashScreen extends BaseScreen implements InputProcessor {

	private PlatformBridge game;
	private Sprite  splashImage;
	private i actions = new i();
	/**
	 * Static, so it is shared by every SplashScreen and set from the static listener; dispose
	 * resets it so a later splash does not start out ready.
	 */
	private static boolean ready = false;
	private ScreenLayout layout;
	/**
	 * This flag and gameStarted make queueing and the hand-off run once each, since render runs
	 * every frame.
	 */
	private boolean assetsQueued;
	private boolean gameStarted;
	
	// Asset loading starts once the intro timeline reports event 8
	private static f actionListener = new f() {		;
	@Override
		public void a(final int type, final a.a.a_2<?> source) {
		 // Only event type 8 sets ready; every other type is ignored.
		 if (type == 8)  {
			ready = true;
		}
	}};
	
	public SplashScreen(PlatformBridge game, String versionName, MainGame mainGame) {
		super(mainGame);
		System.out.println("SplashScreen - Constructor ");
		this.game = game;
	}

	private void release(i o) {
		if (o != null) o.a();
	}

	/**
	 * These paths must match the ones read back in loadSounds and loadTextures, which run only
	 * after the check in render passes.
	 */
	private void queueAssets() {
		mainGame.assets.b("data/startscreenatlas.pack", TextureAtlas.class);
		mainGame.assets.b("data/gamescreenatlas.pack", TextureAtlas.class);
		mainGame.assets.b("data/storescreenatlas.pack", TextureAtlas.class);
		mainGame.assets.b("data/clicksound.mp3", b_2.class);
		mainGame.assets.b("data/gameboard.mp3", b_2.class);
		mainGame.assets.b("data/goalcoming.mp3", b_2.class);
		mainGame.assets.b("data/starsettled.mp3", b_2.class);
		mainGame.assets.b("data/smokesound.mp3", b_2.class);
		mainGame.assets.b("data/toysound.mp3", b_2.class);
		mainGame.assets.b("data/burstsound.mp3", b_2.class);
		mainGame.assets.b("data/hammer.mp3", b_2.class);
		mainGame.assets.b("data/fire.mp3", b_2.class);
		mainGame.assets.b("data/magic.mp3", b_2.class);
		mainGame.assets.b("data/glassbreak.mp3", b_2.class);
		mainGame.assets.b("data/brickbreak.mp3", b_2.class);

		mainGame.assets.b();
	}

	
	/**
	 * The eight effects go into soundEffects in fixed slots 0 to 7, so the array needs at least
	 * eight entries.
	 */
	private void loadSounds()
	{
		mainGame.clickSound = mainGame.assets.a("data/clicksound.mp3", b_2.class);
		mainGame.gameBoardSound = mainGame.assets.a("data/gameboard.mp3", b_2.class);
		mainGame.goalComingSound = mainGame.assets.a("data/goalcoming.mp3", b_2.class);
		mainGame.starSettledSound = mainGame.assets.a("data/starsettled.mp3", b_2.class);
		mainGame.soundEffects[0] = mainGame.assets.a("data/smokesound.mp3", b_2.class);
		mainGame.soundEffects[1] = mainGame.assets.a("data/toysound.mp3", b_2.class);
		mainGame.soundEffects[2] = mainGame.assets.a("data/burstsound.mp3", b_2.class);
		mainGame.soundEffects[3] = mainGame.assets.a("data/hammer.mp3", b_2.class);
		mainGame.soundEffects[4] = mainGame.assets.a("data/fire.mp3", b_2.class);
		mainGame.soundEffects[5] = mainGame.assets.a("data/magic.mp3", b_2.class);
		mainGame.soundEffects[6] = mainGame.assets.a("data/glassbreak.mp3", b_2.class);
		mainGame.soundEffects[7] = mainGame.assets.a("data/brickbreak.mp3", b_2.class);
	}
	
	/**
	 * The three atlases are assigned first because every region lookup below reads from gameAtlas.
	 */
	private void loadTextures()
	{

		mainGame.atlas = mainGame.assets.a("data/startscreenatlas.pack", TextureAtlas.class);
		mainGame.clickAtlas = mainGame.assets.a("data/storescreenatlas.pack", TextureAtlas.class);
		mainGame.gameAtlas = mainGame.assets.a("data/gamescreenatlas.pack", TextureAtlas.class);

		if(mainGame.isLandscape)
		{
		mainGame.startAtlasTexture = new Texture(Gdx.files.b("data/backgroundballpoolgametemp_aspect2.png"));
		mainGame.gameAtlasTexture = new Texture(Gdx.files.b("data/backgroundballpoolgamefinal_aspect2.png"));
		mainGame.gameBoard = new Sprite(new Texture(Gdx.files.b("data/gameboard_aspect2.png")));;
		}
		else
		{
		mainGame.startAtlasTexture = new Texture(Gdx.files.b("data/backgroundballpoolgametemp.png"));
		mainGame.gameAtlasTexture = new Texture(Gdx.files.b("data/backgroundballpoolgamefinal.png"));

		mainGame.gameBoard = new Sprite(new Texture(Gdx.files.b("data/gameboard.png")));;
		}
		
		mainGame.startAtlasTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mainGame.gameAtlasTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mainGame.gameBoard.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mainGame.redBall = mainGame.gameAtlas.a("redball");
		mainGame.blueBall = mainGame.gameAtlas.a("blueball");
		mainGame.greenBall = mainGame.gameAtlas.a("greenball");
		mainGame.cell = mainGame.gameAtlas.a("cell");
		mainGame.cellAllPath = mainGame.gameAtlas.a("cellallpath");
		mainGame.gameOver = mainGame.gameAtlas.a("gameover");
		// Each slot gets its own Sprite over the same atlas region, so the three stars and five
		// bar bases can each hold their own position and size.
		mainGame.goal = new Sprite(new TextureRegion(mainGame.gameAtlas.a("goal")));
		mainGame.score = new Sprite(new TextureRegion(mainGame.gameAtlas.a("score")));
		mainGame.level = new Sprite(new TextureRegion(mainGame.gameAtlas.a("level")));
		mainGame.levelLabel = new Sprite(new TextureRegion(mainGame.gameAtlas.a("level")));
		mainGame.starDisabled[0] = new Sprite(new TextureRegion(mainGame.gameAtlas.a("stardisabled")));
		mainGame.starDisabled[1] = new Sprite(new TextureRegion(mainGame.gameAtlas.a("stardisabled")));
		mainGame.starDisabled[2] = new Sprite(new TextureRegion(mainGame.gameAtlas.a("stardisabled")));
		
		mainGame.starEnabled[0] = new Sprite(new TextureRegion(mainGame.gameAtlas.a("starenabled")));
		mainGame.starEnabled[1] = new Sprite(new TextureRegion(mainGame.gameAtlas.a("starenabled")));
		mainGame.starEnabled[2] = new Sprite(new TextureRegion(mainGame.gameAtlas.a("starenabled")));		
		
		mainGame.pause = new Sprite(new TextureRegion(mainGame.gameAtlas.a("pause")));
		mainGame.movesLeft = new Sprite(new TextureRegion(mainGame.gameAtlas.a("movesleftfitting")));
		mainGame.timesLeft = new Sprite(new TextureRegion(mainGame.gameAtlas.a("timesleftfitting")));
		mainGame.starSettled = new Sprite(new TextureRegion(mainGame.gameAtlas.a("starsettled")));

		mainGame.barBase1 = new Sprite(new TextureRegion(mainGame.gameAtlas.a("barbase")));
		mainGame.barBase2 = new Sprite(new TextureRegion(mainGame.gameAtlas.a("barbase")));
		mainGame.barBase3 = new Sprite(new TextureRegion(mainGame.gameAtlas.a("barbase")));
		mainGame.barBase4 = new Sprite(new TextureRegion(mainGame.gameAtlas.a("barbase")));
		mainGame.barBase5 = new Sprite(new TextureRegion(mainGame.gameAtlas.a("barbase")));
		mainGame.progressBarGoals = mainGame.gameAtlas.a("progressbargoals");
		
		mainGame.gem = new Sprite(new TextureRegion(mainGame.gameAtlas.a("gem")));
		
	}

	private void runIntroAnimation()
	{
		splashImage.e(0.1f);
		mainGame.splashLoading.e(0.1f);
		
		// Both sprites tween in parallel; the listener fires on event 8
		a.a.c.o().p()
        	  .a(a.a.d.a(splashImage, 8, 3.1f).d(1.0f))
        	  .a(a.a.d.a(mainGame.splashLoading, 8, 1.0f).d(1.0f))
        	  .q()
        	  .a(actionListener)
        	  .a(8)
        	  .a(actions);
	}
	
	
	@Override
	public void show() {
		System.out.println("SplashScreen - Create ");
		 
		// This screen takes input so that keyDown sees the back key.
		Gdx.input.setInputProcessor(this);
		Gdx.input.a(true);

		layout = new ScreenLayout(mainGame.screenHeight, mainGame.screenWidth);
		layout.setToOrtho(false,mainGame.screenHeight, mainGame.screenWidth);
				
		splashImage = mainGame.isPortrait ? new Sprite(new Texture(Gdx.files.b("data/splash.png"))) : new Sprite(new Texture(Gdx.files.b("data/splash_aspect2.png")));
		mainGame.splashLoading = new Sprite(new Texture(Gdx.files.b("data/splashloading.png")));

		splashImage.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mainGame.splashLoading.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Half of screenHeight minus half of q(), with a fixed 1400 as the second value; for
		// example 1080 / 2 - 400 / 2 = 340.
		mainGame.splashLoading.b((mainGame.screenHeight / 2) - (mainGame.splashLoading.q() / 2),1400);
		
		// Runs before runIntroAnimation, which passes these Sprites to a.a.d.a.
		a.a.d.a(Sprite.class, new SpriteAccessor());
		a.a.d.e(10);

		runIntroAnimation();

	}	

	@Override
	public void render(SpriteBatch batch) {

		
		batch.a(layout.combined);
		batch.b();
		// actions is stepped every frame, and the listener attached to it in runIntroAnimation is
		// what sets ready.
		actions.a(Gdx.graphics.c());
		batch.draw(splashImage, 0, 0,mainGame.screenHeight, mainGame.screenWidth);
		mainGame.splashLoading.draw(batch);

		if(ready)
		{

			if(!assetsQueued)
			{
				assetsQueued = true;
				queueAssets();
			}
			
			System.out.println("game.manager.isLoaded : " + mainGame.assets.c());
			// gameStarted stops textures from being built again on the frames that follow before
			// the screen switch takes effect.
			if(mainGame.assets.a() && !gameStarted)
			{
				gameStarted = true;
				loadTextures();
				loadSounds();
				// StartScreen is created only after loadTextures and loadSounds have filled the
				// mainGame fields.
				screenManager.a(new StartScreen(game,mainGame));
			}
		}

		// The batch is opened and closed within each render call.
		batch.c();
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
        	System.out.println("splash Screen - back key pressed");
    		// The app exits only if every listed path reports true; otherwise the key is ignored,
    		// and the method returns false either way.
    		if (mainGame.assets.c("data/startscreenatlas.pack") && mainGame.assets.c("data/gamescreenatlas.pack")
    				&& mainGame.assets.c("data/clicksound.pack") && mainGame.assets.c("data/gameboard.pack")
    				&& mainGame.assets.c("data/goalcoming.pack") && mainGame.assets.c("data/starsettled.pack")
    				&& mainGame.assets.c("data/smokesound.pack") && mainGame.assets.c("data/toysound.pack")
    				&& mainGame.assets.c("data/burstsound.pack") && mainGame.assets.c("data/hammer.pack") 
    				&& mainGame.assets.c("data/fire.pack") && mainGame.assets.c("data/magic.pack") && mainGame.assets.c("data/glassbreak.pack"))
    		{
           	Gdx.app.d();
    		}
        }        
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
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public void hide() {
		layout.onHide();
	}

	@Override
	public void resize(int width, int height) {
		layout.onResize();
	}

	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public void dispose() {
		System.out.println("SplashScreen - dispose ");
		
		// Cleared here so a new SplashScreen waits for the event again.
		ready = false;
		if(layout != null)
			layout = null;
		
		if(splashImage != null)
		{
			// Only the splash texture is released here, because splashLoading lives on mainGame
			// and is left alone.
			splashImage.n().d();
			splashImage = null;
		}
		
		game = null;
		
		// release tolerates null.
		release(actions);
		System.gc();
	}

	@Override
	public boolean scrolled(int arg0) {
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
