package com.free.puzzlegames.gamescreen;
import a.a.i;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.k;
import com.board.BoardRenderer;
import com.view.ScreenLayout;

public class GameScreen extends BaseScreen implements k {

	public Sprite sprite;
	private TextureAtlas helpAtlas;
	private TextureAtlas atlas;
	private TextureAtlas textureAtlas;
	private ScreenLayout viewport;
	private BoardRenderer boardView;

	private Sprite buttonPlay, buttonSound, buttonPause, buttonMusic;
	private Sprite buttonHelp, buttonShop, buttonGem, buttonInvite;
	private Sprite imageCoin, imageGem, footerIcon, twinkleSprite, centerIcon;
	private Sprite fruitIconA, fruitIconB, fruitIconC, fruitIconD, fruitIconE;
	private Sprite arrowIcon, bubbleSprite, closeIcon2;
	private float leftArrowX, leftArrowY, musicLabelX, musicToggleY, markerX, markerY;
	private float popupX, comboMultiplier;
	private boolean musicOn, soundOn, notificationOn;
	private boolean autoPlay, adShown2, hasRate;

	private float[] arrowStart = new float[2];
	private float[] dragX = new float[2];
	private float[] destroyPos = new float[2];
	private i bounceTween = new i();
	private i addFxActions = new i();
	private i barActions = new i();
	private i counterActions = new i();
	private i buttonActions = new i();
	private i endEffects = new i();
	private i bottomTweens = new i();
	private i lockIconActions = new i();

	private Sprite[] explodeTextures;
	private int extraCount;

	private float[] basePosition, distanceTable, alphaTable, fruitPosD, fruitPosE;
	private float[][] colorTableA, ballPositions3;
	private float[] durationTable;
	private float[][] bannerPos;

	private Sprite[] starSprites, cellGlowSprites, cellFrameSprites,
		boardSprites, arrowSprites, ballIcons;
	private float[] cellPosA;

	/**
	 * cellFrameSprites (3), boardSprites (4), arrowSprites (2) and ballIcons (4) must already be
	 * allocated at these sizes, since only their slots are filled here.
	 */
	private void initHelpScreen() {
		helpAtlas = new TextureAtlas("data/helpscreenatlas.pack");
		if (GameConstants.tallAspect)
			fruitIconA = new Sprite(new Texture(Gdx.files.b("data/instructionboard_aspect2.png")));
		else
			fruitIconA = new Sprite(new Texture(Gdx.files.b("data/instructionboard.png")));
		fruitIconC = new Sprite(new TextureRegion(helpAtlas.a("howtoplay")));
		fruitIconB = new Sprite(new TextureRegion(helpAtlas.a("helpscreennotes")));
		fruitIconD = new Sprite(new TextureRegion(helpAtlas.a("gotit")));
		cellFrameSprites[0] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenline1")));
		cellFrameSprites[1] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenline2")));
		cellFrameSprites[2] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenline3")));
		fruitIconE = new Sprite(new TextureRegion(helpAtlas.a("helpscreenmodel")));
		boardSprites[0] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenpinkball")));
		boardSprites[1] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenpinkball")));
		boardSprites[2] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenpinkball")));
		boardSprites[3] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenpinkball")));
		arrowSprites[0] = new Sprite(new TextureRegion(helpAtlas.a("finger")));
		arrowSprites[1] = new Sprite(new TextureRegion(helpAtlas.a("finger")));
		arrowSprites[1].f(-90f);
		arrowIcon = new Sprite(new TextureRegion(helpAtlas.a("helpscreencellselected")));
		bubbleSprite = new Sprite(new TextureRegion(helpAtlas.a("helpscreenmodelcellallpath")));
		ballIcons[0] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenmagicstars")));
		ballIcons[1] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenmagicstars")));
		ballIcons[2] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenmagicstars")));
		ballIcons[3] = new Sprite(new TextureRegion(helpAtlas.a("helpscreenmagicstars")));
		closeIcon2 = new Sprite(new TextureRegion(helpAtlas.a("youtube")));
		cellFrameSprites[0].e(0f);
		cellFrameSprites[1].e(0f);
		cellFrameSprites[2].e(0f);
		arrowIcon.e(0f);
		arrowSprites[0].e(0f);
		arrowSprites[1].e(0f);
		ballIcons[0].e(0f);
		ballIcons[1].e(0f);
		ballIcons[2].e(0f);
		ballIcons[3].e(0f);
		adShown2 = true;
		// Must follow the loads above, because the layout reads the sprites' e() and f() values
		// and boardView.
		layoutHelpScreen();
	}

	// Positions of the help screen widgets, relative to the board's bottom edge.
	private void layoutHelpScreen() {
		// The tall layout shifts the model 140 further along x than the other layout (190 against
		// 50).
		int j1 = GameConstants.tallAspect ? 190 : 50;
		basePosition[0] = 0;
		basePosition[1] = 0 + boardView.getBottomY();
		distanceTable[0] = 0 + 21;
		distanceTable[1] = boardView.getTopY() - 100;
		alphaTable[0] = 0 + 100;
		alphaTable[1] = boardView.getBottomY() + 250;
		// Centres fruitIconD within fruitIconA by their e() values.
		fruitPosD[0] = fruitIconA.e() / 2 - fruitIconD.e()
			/ 2;
		fruitPosD[1] = boardView.getBottomY()
			+ extraCount;
		durationTable[0] = 30;
		// Lines up closeIcon2's f() midpoint with fruitIconD's.
		durationTable[1] = fruitPosD[1]
			+ fruitIconD.f() / 2 - closeIcon2
			.f() / 2;
		colorTableA[0][0] = 16;
		// The three lines sit 157 and then 160 below one another from the board base.
		colorTableA[0][1] = basePosition[1] + 1137;
		colorTableA[1][0] = 16;
		colorTableA[1][1] = basePosition[1] + 980;
		colorTableA[2][0] = 16;
		colorTableA[2][1] = basePosition[1] + 820;
		fruitPosE[0] = cellFrameSprites[0].e() + j1;
		// Ties the model's y to the first line's row, offset by the difference of their f() values
		// plus 20.
		fruitPosE[1] = colorTableA[0][1] + cellFrameSprites[0]
			.f() - fruitIconE.f() + 20;
		ballPositions3[0][0] = fruitPosE[0] + 80.5f;
		ballPositions3[0][1] = fruitPosE[1] + 311.5f;
		ballPositions3[1][0] = fruitPosE[0] + 157.5f;
		ballPositions3[1][1] = fruitPosE[1] + 3.5f;
		ballPositions3[2][0] = fruitPosE[0] + 234.5f;
		// Ball 2 shares ball 1's y, and ball 3 shares ball 1's x, so moving ball 1 moves both.
		ballPositions3[2][1] = ballPositions3[1][1];
		ballPositions3[3][0] = ballPositions3[1][0];
		ballPositions3[3][1] = fruitPosE[1] + 80.5f;
		bannerPos[0][0] = ballPositions3[0][0]
			+ boardSprites[0].e() / 2 - arrowSprites[0]
			.e() / 2;
		bannerPos[0][1] = ballPositions3[0][1]
			+ boardSprites[0].f() + 10;
		bannerPos[1][0] = fruitPosE[0] + 290.f;
		bannerPos[1][1] = fruitPosE[1] + 100.f
			- arrowSprites[0].e() / 2;
	}

	private void initSettingsPopup() {
		loadPopup();
		atlas = new TextureAtlas("data/startscreensettingpopupatlas.pack");
		buttonSound = new Sprite(new TextureRegion(atlas
			.a("setting")));
		buttonPlay = new Sprite(new TextureRegion(atlas
			.a("notificationsetting")));
		imageCoin = new Sprite(new TextureRegion(atlas
			.a("musicsetting")));
		imageGem = new Sprite(new TextureRegion(atlas
			.a("soundsetting")));
		footerIcon = new Sprite(new TextureRegion(atlas
			.a("ok")));
		autoPlay = true;
		// Must run before layoutSettingsPopup, which reads the f() values of buttonPause,
		// buttonMusic and buttonHelp. Each call builds new toggle sprites from atlas, so atlas
		// must already be loaded.
		layoutSettingsToggles();
		layoutSettingsPopup();
	}

	// Toggle sprites follow the current music, sound and notification settings.
	private void layoutSettingsToggles() {
		buttonPause = musicOn ? new Sprite(new TextureRegion(atlas
			.a("toggleon"))) : new Sprite(new TextureRegion(atlas
			.a("toggleoff")));
		buttonMusic = soundOn ? new Sprite(new TextureRegion(atlas
			.a("toggleon"))) : new Sprite(new TextureRegion(atlas
			.a("toggleoff")));
		buttonHelp = notificationOn ? new Sprite(new TextureRegion(atlas
			.a("toggleon"))) : new Sprite(new TextureRegion(atlas
			.a("toggleoff")));
	}

	// Rows of the settings popup: music above, sound in the middle, notifications below.
	private void layoutSettingsPopup() {
		// popupX is used as a vertical base. For example, screenHeight 1920 and imageCoin.f() 80
		// give 920, so the music row sits at 1060 and the notification row at 780.
		popupX = GameConstants.screenHeight / 2
			- imageCoin.f() / 2;
		comboMultiplier = 140;
		// All three label columns share the same offset from the viewport x.
		leftArrowX = viewport.position.x + GameConstants.screenWidth
			* 0.12962963f;
		musicLabelX = viewport.position.x + GameConstants.screenWidth
			* 0.12962963f;
		markerX = viewport.position.x + GameConstants.screenWidth
			* 0.12962963f;
		// Each toggle is centred on its row's label by half the difference of their f() values.
		// The rows are comboMultiplier (140) above and below popupX.
		leftArrowY = popupX + comboMultiplier
			+ imageCoin.f() / 2 - buttonPause
			.f() / 2;
		musicToggleY = popupX + imageGem
			.f() / 2 - buttonMusic.f() / 2;
		markerY = popupX - comboMultiplier
			+ buttonPlay.f() / 2 - buttonHelp
			.f() / 2;
		cellPosA[0] = GameConstants.screenWidth / 2
			- footerIcon.e() / 2;
		// Reads centerIcon, which must be set before this runs.
		cellPosA[1] = GameConstants.screenHeight / 2
			- centerIcon.f() / 2 + 200;
	}

	private void initStatisticsPopup() {
		loadPopup();
		textureAtlas = new TextureAtlas("data/gameScreenStatisticsPopupAtlas.pack");
		starSprites[0] = new Sprite(new TextureRegion(textureAtlas
			.a("stardisabledlevelcleared")));
		starSprites[1] = new Sprite(new TextureRegion(textureAtlas
			.a("stardisabledlevelcleared")));
		starSprites[2] = new Sprite(new TextureRegion(textureAtlas
			.a("stardisabledlevelcleared")));
		cellGlowSprites[0] = new Sprite(new TextureRegion(
			textureAtlas.a("starenabledlevelcleared")));
		cellGlowSprites[1] = new Sprite(new TextureRegion(
			textureAtlas.a("starenabledlevelcleared")));
		cellGlowSprites[2] = new Sprite(new TextureRegion(
			textureAtlas.a("starenabledlevelcleared")));
		buttonShop = new Sprite(new TextureRegion(textureAtlas
			.a("levelcleared")));
		buttonGem = new Sprite(new TextureRegion(textureAtlas
			.a("levelclearedscore")));
		explodeTextures[0] = new Sprite(new TextureRegion(
			textureAtlas.a("gameccontroller")));
		explodeTextures[1] = new Sprite(new TextureRegion(
			textureAtlas.a("leaderboardicon")));
		explodeTextures[2] = new Sprite(new TextureRegion(
			textureAtlas.a("googleappinviteicon")));
		explodeTextures[3] = new Sprite(new TextureRegion(
			textureAtlas.a("facebookicon")));
		explodeTextures[4] = new Sprite(new TextureRegion(
			textureAtlas.a("facebookinviteicon")));
		// Pick one of the two twinkle variants at random.
		int j1 = randomInt(2);
		// Any result other than 0 or 1 leaves twinkleSprite as it was.
		if (j1 == 0)
			twinkleSprite = new Sprite(new TextureRegion(
				textureAtlas.a("twinkle1")));
		else if (j1 == 1)
			twinkleSprite = new Sprite(new TextureRegion(
				textureAtlas.a("twinkle2")));
		buttonInvite = new Sprite(new TextureRegion(textureAtlas
			.a("retry")));
		hasRate = true;
	}

	// Centers a button row between the bottom of the screen and the bottom of the popup.
	private void layoutStatisticsPopup() {
		arrowStart[0] = viewport.position.x
			- GameConstants.centerButton.q() / 2;
		// Worked example: with viewport.position.y 960, screenHeight 1920 and centerIcon.f() 1000,
		// the screen edge is at 0 and the popup edge at 460. The midpoint is 230, and half of
		// centerButton.r() is then subtracted.
		arrowStart[1] = (viewport.position.y - GameConstants.screenHeight
			/ 2)
			+ (((viewport.position.y - centerIcon.f()
			/ 2) - (viewport.position.y - GameConstants.screenHeight / 2)) / 2)
			- GameConstants.centerButton.r() / 2;
		// The left button ends 50 units before the centre button starts and is centred on it
		// vertically.
		dragX[0] = arrowStart[0]
			- GameConstants.leftButton
			.e() - 50;
		dragX[1] = arrowStart[1]
			+ GameConstants.centerButton.f() / 2 - GameConstants.leftButton
			.f() / 2;
		destroyPos[0] = arrowStart[0]
			+ GameConstants.rightButton
			.e() + 81;
		// The right button sits 10 units higher than the centre button's base.
		destroyPos[1] = arrowStart[1] + 10;
	}

}
