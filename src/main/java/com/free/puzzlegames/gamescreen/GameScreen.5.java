package com.free.puzzlegames.gamescreen;

import a.a.a.g;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.free.puzzlegames.PlatformBridge;
import com.dravorio.board.Ball;
import com.dravorio.board.BoardCell;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.board.Tile;
import com.dravorio.level.LevelData;
import com.solver.BoardState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameScreen extends BaseScreen implements k {

	private static boolean adShown;
	private static boolean arrowVisible;
	private static boolean ballsFalling;
	private static boolean flagLevelLost;
	private static boolean bonusMode;
	private static boolean bonusActive;
	private static boolean arrowQueued;
	private static boolean flagVibrateOn;
	private static boolean flagGemCollected;
	private static boolean flagPauseShown;
	private static boolean arrowBoost;
	private static boolean addUsePending;
	private static boolean flagChainActive;
	private static boolean fillPending;
	private static boolean dropPending;
	private static boolean backRequested;
	private static boolean comboPending;
	private static boolean boardTouchedFlag;
	private static boolean hintShown;
	private static boolean clearPending;
	private static boolean flagShopOpened;
	private static boolean isFading;
	private static boolean ballsFallingFlag;
	private static boolean flagScoreDirty;
	private static boolean bonusShown;
	private static boolean flagQuitAsked;
	private static boolean dealRequested;
	private static boolean addUseLocked;
	private static boolean[] levelFlags = new boolean[6];
	private static boolean firstLoad = true;
	/**
	 * Static listeners shared by every instance. Only event type 8 raises the flag, and other
	 * types are ignored.
	 */
	private static f onFruitPopupDismiss = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				flagGemCollected = true;
			}
		}
	};
	private static f onLoseLife = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				flagShopOpened = true;
			}
		}
	};
	private boolean active;
	private int[] ballColumns;
	private int[][] ballRowsA;
	private int[][] ballRowsB;
	private int[][] ballPositions;
	private int boardWidth;
	private int cellPadding;
	private com.badlogic.gdx.graphics.g2d.k background;
	private String[] boosterTypes;
	public com.badlogic.gdx.graphics.g2d.k closeButton;
	private com.badlogic.gdx.graphics.g2d.k[] ballFrames;
	private com.badlogic.gdx.graphics.g2d.k progressBar;
	private m textureAtlas;
	private n preferences;
	private boolean isWon;
	private boolean hasBonusGoal;
	private boolean boardReady;
	private boolean ballHeld;
	private boolean dragActive;
	private boolean aimLocked;
	private boolean aiming;
	private boolean ballsSettled;
	private boolean hintAFired;
	private boolean hintBFired;
	private boolean isBouncing;
	private boolean boardVisible;
	private boolean boardTouched;
	private boolean endChecked;
	private boolean bonusPending;
	private boolean isHighlighted;
	private boolean finished;
	private boolean gameStarted;
	private boolean hasPendingMove;
	private boolean dealTimerRunning;
	private boolean autoPlay;
	private boolean adShown2;
	private boolean hasRate;
	private boolean burstIdle;
	private boolean flashing;
	private boolean hasBonus;
	private boolean hasCombo;
	private boolean hasGoalFour;
	private boolean hasArrow;
	private m popupAtlas;
	private int goalCount;
	private int boosterCount;
	private int lastRow;
	private int lastCol;
	private int[] ballCounts;
	private int[] ballLimits;
	public com.badlogic.gdx.graphics.g2d.k bannerPromo;
	private com.badlogic.gdx.graphics.g2d.b_2 font;
	private int activeSlot;
	public com.badlogic.gdx.graphics.g2d.k closeIcon;
	private com.badlogic.gdx.graphics.g2d.k anchorSprite;
	private com.badlogic.gdx.graphics.g2d.k centerIcon;
	private com.badlogic.gdx.graphics.g2d.k subtitleImage;
	private com.badlogic.gdx.graphics.g2d.k arrowIcon;
	public com.badlogic.gdx.graphics.g2d.k hammerImage;
	private boolean bonusRound;
	private float elapsedSeconds;
	private float elapsedTime;
	private int pickedIdx;
	private boolean isGameActive;
	private boolean allowDiagonal;
	private BoardState board2;
	private BoardRenderer boardView;
	private BubbleBoard gameState;
	private Ball hoveredBall;
	private Ball bestRecord;
	private Ball endCell;
	private boolean clearHandled;
	private boolean menuHandled;
	private boolean comboActive;
	public com.badlogic.gdx.graphics.g2d.k[] hudSprites;
	private boolean hintUsed;
	private boolean clearReported;
	private String promoText = "Bored with 2s or 3s, Let have fun with Brain Games. https://share.example/app";
	private String addGemEvent = "Add Gem Clicked";
	private String shareEvent = "FaceBook Share Clicked";
	private float[] endPos = new float[2];
	private float[] arrowPos = new float[2];
	private float[] dragX = new float[2];
	private float[] destroyPos = new float[2];
	private String marbleName = "Marble";
	private com.badlogic.gdx.graphics.g2d.d glyphLayout = new com.badlogic.gdx.graphics.g2d.d();
	private int maxBalls = 10;
	private int addMoveStep = 1;
	private String hammerHint = "Drag and drop the hammer near the ball";
	private String arrowHint = "Drag and drop the arrow near the ball";
	private String wandHint = "Drag and drop the wand near the ball";
	private String destroyHint = "Destroy 50 % of Balls in board";
	private i fadeActions = new i();
	private i bonusWaitActions = new i();
	private i arrowActions = new i();
	private i effectActions2 = new i();
	private i bottomTweens = new i();
	private i scaleActions = new i();
	private String[][] ballLabels;
	private float animProgress;
	private float[] arrowTargets;
	private float[] destroyBounds;
	private boolean[] ballPressed;
	private boolean[] cellLocked;
	private int progressOffset;
	private int activeSlots;
	private float[][] barPos;
	private com.badlogic.gdx.graphics.g2d.k[] starSprites;
	private com.badlogic.gdx.graphics.g2d.k[] cellGlowSprites;
	private String boardTitle;
	private String hintColor;
	private String timeText;
	private List<BoardCell> matchList;
	private List<Tile> ballList;
	private LevelData levelData;
	private PlatformBridge gameplayServices;
	private int levelIndex;

	/**
	 * ballFrames stays null when there are no configured rows. Each call loads a new texture for
	 * every frame.
	 */
	private void createToySprites() {
		ballFrames = null;
		if (ballRowsB.length > 0) {
			ballFrames = new com.badlogic.gdx.graphics.g2d.k[ballRowsB.length];
			for (int i = 0; i < ballRowsB.length; i++) {
				ballFrames[i] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.m(f_2.e.b("data/toysprite1.png")));
				float[] cellPos = boardView.cellPosition(ballRowsB[i]);
				ballFrames[i].b(cellPos[0], cellPos[1] ); 
				ballFrames[i].n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
			}
		}
	}

	/**
	 * Ordering matters here. An exhausted limit is checked before the count, so a slot with items
	 * left but no uses left shows the limit message instead of the buy popup. Only hammer, arrow
	 * and wand activate from this path.
	 */
	private  void updateSpecialItem(){
		if (ballCounts[activeSlot] > 0 && ballLimits[activeSlot] > 0) {
			ballsSettled = true;
			if (flagVibrateOn) {
				comboActive = true;
				elapsedSeconds = 0;
			}
			if (boosterTypes[activeSlot].equals(GameAssets.itemHammer) || boosterTypes[activeSlot].equals(GameAssets.itemArrow)
					|| boosterTypes[activeSlot].equals(GameAssets.itemWand)) {
				activateSpecialItem();
			}
		} else if (ballLimits[activeSlot] <= 0) {
			ballsSettled = false;
			showItemLimitMessage();
			clearItemSelection();
		} else if (ballCounts[activeSlot] <= 0) {
			resetSpecialItem();
		}
	}

	/**
	 * Item controls are hidden and the drag is stopped before the board pauses and the buy popup
	 * opens.
	 */
	private  void resetSpecialItem(){
		ballsSettled = false;
		hideItemButtons();
		stopItemDrag();

		pauseBoard();
		showBuyItemPopup();
	}

	/**
	 * The yes button is tested before the no button. active is raised before the rewarded video is
	 * requested. Both buttons shrink to 0.81 and then tween back to 1.
	 */
	private  void handleRewardTouch(float x, float y){
		if (isInside(x, y, endPos[0], endPos[1], GameAssets.rewardYesButton)) {
			resetTouchState();
			GameAssets.rewardYesButton.h(0.81f);
			a.a.d fxAction = a.a.d.a(GameAssets.rewardYesButton, 4, 0.5f)
					.a(1f, 1f).a(a.a.a.b_2.b);
			fxAction.a(fadeActions);

			active = true;
			gameplayServices.showRewardedVideo(GameAssets.rewardedVideoPlacement);
			// Levels are logged from 1, so levelIndex is shifted by one.
			gameplayServices.logScreen("Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - Yes ");
			gameplayServices.trackEvent(GameAssets.analyticsCategory, "Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - Yes ");

		} else if (isInside(x, y, arrowPos[0], arrowPos[1], GameAssets.rewardNoButton)) {
			resetTouchState();
			GameAssets.rewardNoButton.h(0.81f);
			a.a.d fxAction = a.a.d.a(GameAssets.rewardNoButton, 4, 0.5f)
					.a(1f, 1f).a(a.a.a.b_2.b);
			fxAction.a(fadeActions);
			closeRewardScreen();
			gameplayServices.logScreen("Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - No ");
			gameplayServices.trackEvent(GameAssets.analyticsCategory, "Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - No ");

		}
	}
	
	/**
	 * Stores the tapped cell, then builds the match list. A result of one cell or none resets
	 * board2, so a lone ball is never kept as a pending group. Selection style 0 is used for
	 * two-color mode and 1 otherwise.
	 */
	private void selectCells(int row, int col, boolean twoColors) {
		lastRow = row;
		 lastCol = col;
		matchList = board2.findMatches(ballColumns[0], ballColumns[1], row, col, isWallAt(row, col), 100, 100, boardView.getBoard(), twoColors, ballRowsA, ballList, true);		
		
		if(matchList.size() <= 1)
		{
			board2.reset();
		}
		
		if(twoColors)
		{
			boardView.showSelection(matchList, 0);
		}
		else
		{
			boardView.showSelection(matchList, 1);
		}
				
	}

	/**
	 * Resets every per-level flag before anything is rebuilt. Many of them are static, so they
	 * carry over between screen instances and are only cleared here.
	 */
	private  void startLevel(int levelId,final l batch ){
		clearReported = false;
		logLevelAttempt(levelId);
		
		hintUsed = false;
		isGameActive = false;
		
				bonusRound=false;
				elapsedSeconds=0;
				elapsedTime=0;
				addUseLocked = false;
				cellPadding = 0;
				comboActive = false;
				menuHandled = false;
				clearHandled = false;
				boardWidth = 0;
				firstLoad = true;
				levelIndex = levelId ;
				ballsSettled = false;	
				aiming = false ;
				addUsePending = false;
				bonusMode = false;
				flagVibrateOn = false;
				arrowQueued = false;
				bonusActive = false;
				dealTimerRunning = false;
				gameStarted = false;
				hasPendingMove = false;
				autoPlay = false;
				adShown2 = false;
				hasRate = false;
				burstIdle = false;
				ballsFalling = false;
				flagLevelLost = false;
				hintAFired = false;
				hintBFired = false;
				isBouncing = false;
				flashing = false;
				hasBonus = false;
				hasCombo = false;
				hasGoalFour = false;
				hasBonusGoal = false;

				hasArrow = false;
				isWon = false;
				ballHeld = false;
				aimLocked = false;
				dragActive = false;
				flagChainActive = false;
				fillPending = false;
				dropPending = false;
				backRequested = false;
				comboPending = false;
				boardTouchedFlag = false;
				ballsFallingFlag = false;
				flagScoreDirty = false;
				bonusShown = false;
				finished = false;
				hintShown = false;
				clearPending = false;
				flagShopOpened = false;
				isFading  = false;
				boardVisible = false;
				flagGemCollected = false;
				flagPauseShown = false;
				arrowBoost = false;
				flagQuitAsked = false;
				boardTouched = false;
				endChecked = false;
				bonusPending = false;
				isHighlighted = false;

                // The same index clears levelFlags, which holds 6 entries, so ballPressed must
                // never be longer than 6.
                for(int i =0;i<ballPressed.length;i++) {
                    ballPressed[i] = false;
						levelFlags[i] = false;
                }
                for(int i=0;i<cellLocked.length;i++)
                {
                    cellLocked[i]=false;
                }
				dealRequested = false;
			
				loadLevelLayout(levelData.getLayout(levelIndex));

				loadGoalImages();

				// The palette is rewritten on every level start, so a previous level's choice
				// never carries over.
				for(int i=0;i<GameAssets.ballPalette[0].length;i++)
				{
					if(levelData.usesPrimaryPalette(levelIndex))
					{
						GameAssets.ballPalette[0][i] = GameAssets.primaryPalette[i];
					}
					else
					{
						GameAssets.ballPalette[0][i] = GameAssets.secondaryPalette[i];
					}
				}

				loadInstructionBoard();

				// pick one of the level's allowed color configurations at random
				ballRowsB = levelData.getColorConfigs(levelIndex)[randomInt(levelData.getColorConfigs(levelIndex).length)];
			
			activeSlots = 0;
			goalCount = 0;
			boosterCount = 0;
			
				// Splits the limit in milliseconds into minutes and seconds, and whole hours are
				// dropped. Example: 95000 ms shows "01:35", and 3700000 ms shows "01:40".
				timeText = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60) + ":"
						+ String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 60);

			boardView.setVisible(false);
			gameState.setActive(false);
			gameState.stopTurn();
			gameState.setDropDelay(0);
			boardView.setSelectionVisible(false);	
				
			progressBar = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameAssets.uiAtlas.a("progressbarmoves")));
			GameAssets.movesBarBase = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameAssets.uiAtlas.a("barbase")));
			GameAssets.timeBarBase = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameAssets.uiAtlas.a("barbase")));
			GameAssets.goalBarBase = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameAssets.uiAtlas.a("barbase")));
			GameAssets.scoreBarBase = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameAssets.uiAtlas.a("barbase")));
			starSprites[0].a(new com.badlogic.gdx.graphics.g2d.n(textureAtlas.a("stardisabledlevelcleared")));
			starSprites[1].a(new com.badlogic.gdx.graphics.g2d.n(textureAtlas.a("stardisabledlevelcleared")));
			starSprites[2].a(new com.badlogic.gdx.graphics.g2d.n(textureAtlas.a("stardisabledlevelcleared")));


			boardReady = false;
			
			font.a(com.badlogic.gdx.graphics.b_2.c);	
		// ballList is emptied and refilled from the level's tile positions before setLevel,
		// setTiles and board2.init receive it. If the clear were skipped, tiles from the previous
		// level would stay on the board.
		ballList.clear();
		
		ballPositions = levelData.getTilePositions(levelIndex);
			for (int i = 0; i < ballPositions.length; i++) {
				ballList.add(new Tile(ballPositions[i][0], ballPositions[i][1], levelData.getTileType(levelIndex)));
			}
		setupGoalLayout();
			buildInstructions();
			updateGoalText();

			gameState.resetBoard();		
			gameState.setGameOver(false);	
			
			boardView.setLevel(ballColumns[0], ballColumns[1], levelIndex, ballRowsA, ballRowsB, levelData.getGridData(levelIndex), 
					levelData.getLayout(levelIndex), ballList,levelData.getGoals(levelIndex));
			// Must follow boardView.setLevel, because the sprite positions come from
			// boardView.cellPosition on the newly set level.
			createToySprites();
				gameState.setMoveLimits(levelData.getDropCount(levelIndex), levelData.getMoveLimit(levelIndex));
				
				gameState.setBallRowsA(ballRowsA);	
				gameState.setBallRowsB(ballRowsB);	
				gameState.setRules(levelData.getRules(levelIndex));		
				gameState.setColorCount(levelData.getColorCount(levelIndex));	
				
				
				gameState.clearBalls();
				gameState.dropBalls(levelData.getDropCount(levelIndex), boardTitle, ballRowsB, null,true,levelData.getColorCount(levelIndex));
				
				gameState.setBoardSize(ballColumns[0], ballColumns[1]);
				gameState.arrangeBalls();
				
				gameState.setHintMode(false);
				
				gameState.setShuffling(false);
				
				gameState.setGoals(levelData.getGoals(levelIndex));
				

				gameState.setTiles(ballList);	

				board2.init(ballColumns[0], ballColumns[1], ballRowsA, ballList);				
				gameState.updateGoals();
				gameState.refreshCounts();
			
				// begin runs last, after limits, balls, goals and tiles are all set for this
				// level.
				gameState.begin();
	}

	/**
	 * Adds the two amounts from ballLabels[i] to the stored values under the two keys.
	 * Integer.valueOf throws NumberFormatException if a label is not numeric. The in-memory counts
	 * are reloaded from preferences afterwards.
	 */
	private void buyItem(int i,String strEventPrimary,String strEventAction){		
		System.out.println(strEventPrimary +" before buying : "+preferences.b(strEventPrimary));
		System.out.println(strEventAction +" before buying : "+preferences.b(strEventAction));
		preferences.a(strEventPrimary, preferences.b(strEventPrimary)+Integer.valueOf(ballLabels[i][0]));
		preferences.a(strEventAction, preferences.b(strEventAction)+Integer.valueOf(ballLabels[i][1]));
		preferences.a();
		System.out.println(strEventPrimary +" after buying : "+preferences.b(strEventPrimary));
		System.out.println(strEventAction +" after buying : "+preferences.b(strEventAction));
		
		loadItemCount(strEventPrimary);
		loadItemCount(strEventAction);
		
	}
	
	/**
	 * Null-safe, so queues that were never created can be passed.
	 */
	private void disposeActionQueue(i handler) {
		if (handler != null) {
			handler.a();
		}
	}

	private void disposeFontIfPresent(com.badlogic.gdx.graphics.g2d.b_2 font) {
		if (font != null) {
			font.d();
		}
	}

	/**
	 * Draws only while no ball is held and remainingMoves is at least maxMoves. The share below is
	 * integer division by remainingMoves, so remainingMoves must be positive here. Example: 20
	 * remaining and 5 max give 15*100/20 = 75. The fill is then 75 % of the span beyond the stub,
	 * plus the stub.
	 */
	private void drawProgressBar(final l batch, int remainingMoves, int maxMoves) {
		if (!ballHeld && remainingMoves >= maxMoves) {
			// A negative maxMoves counts as zero, which makes the share 100 and draws the bar at
			// its full length.
			if (maxMoves < 0)
				maxMoves = 0;
			// the bar keeps a 46 px stub and fills the rest by the share of moves used
			progressBar.a(
					GameAssets.screenWidth - anchorSprite.q() - progressOffset + 7 + 35,
					boardView.getTopY() + 30
							+ progressOffset + 5.6f,
					(progressBar.q() - 46) * (((remainingMoves - maxMoves) * 100 / remainingMoves)) / 100 + 46,
					progressBar.r()
			);
			progressBar.a(batch);
		}

	}

	/**
	 * When currentGold exceeds maxGold the bar is drawn at full length, so the fill never
	 * overshoots.
	 */
	private void drawBarAt(final l batch, int maxGold, int currentGold, float[] barPosition) {

		com.badlogic.gdx.graphics.g2d.k board = new com.badlogic.gdx.graphics.g2d.k(GameAssets.barFill);
		if(maxGold>=currentGold) {
			board.a(barPosition[0] + 70, barPosition[1] + 4.5f,
					GameAssets.barFill.q()*currentGold/maxGold, GameAssets.barFill.r()); 
		}
		else {
			board.a(barPosition[0] + 70, barPosition[1] + 4.5f,
					GameAssets.barFill.q(), GameAssets.barFill.r());
		}
		
			board.a(batch);

	}

	private void disposeAtlas(m atlas) {
		if (atlas != null) {
			atlas.d();
		}
	}

	/**
	 * The hint button takes precedence over the hammer when the two overlap.
	 */
	private void onTouch(com.badlogic.gdx.math.k input) {
			if (isInside(input.a, input.b, arrowTargets[0], arrowTargets[1],
					closeIcon)) {
				onHintTapped();
				return;
			}
			if (isInside(input.a, input.b, destroyBounds[0], destroyBounds[1],
					hammerImage)) {

				hammerImage.h(0.9f);
				resetTouchState();
				// The flag is cleared so that only the onLoseLife callback from this tween sets it
				// again.
				flagShopOpened = false;
				isBouncing=false;
				a.a.d.a(hammerImage,4, 0.41f).a(1f, 1f).a(a.a.a.b_2.b)
				.a(onLoseLife).a(8).a(bottomTweens);

				return;
			}

	}

	/**
	 * Three paths run here. With isBelow the touched cell's group is selected. With no current
	 * match list a new selection starts. Otherwise the move is finished. gameStarted and
	 * hasPendingMove are set so that only one is true, depending on the mode.
	 */
	private void handleTouchAction(com.badlogic.gdx.math.k input, boolean isBelow) {
		if (gameState.isInputEnabled()) {
			// In paint mode with a use pending, the board does not receive the touch, so the
			// hovered ball is kept.
			if(!addUsePending || !boosterTypes[activeSlot].equals(GameAssets.itemPaint)) {
				boardView.onTouch(input);
				boardView.setSelectionVisible(false);
				endCell = null;
				hoveredBall = gameState.getBallAt(boardView.getSelectedRow(), boardView.getSelectedColumn());
				if(hoveredBall != null && hoveredBall.getColor()!=hintColor) {

					if (gameStarted && gameState.isTwoColorMode())
						matchList.clear();
					if (gameStarted && !gameState.isTwoColorMode())
						endCell = hoveredBall;
					if (hasPendingMove && !gameState.isTwoColorMode())
						matchList.clear();
					if (hasPendingMove && gameState.isTwoColorMode())
						matchList.clear();
				}
			}
			if (isBelow) {
				if(!boosterTypes[activeSlot].equals(GameAssets.itemPaint)) {
					if (hoveredBall == null) {

						onPieceUnused();
					}
					else{
						if(hoveredBall.getColor()==hintColor) {
							boardView.setSelectionVisible(false);
							matchList.clear();
							return;
						}
						selectCells(boardView.getSelectedRow(),boardView.getSelectedColumn(),gameState.isTwoColorMode());	
					}
				}
			} else if (matchList.size() == 0) {

				if(hoveredBall==null)
				{
					return;
				}

				if (hoveredBall.getColor() != hintColor) {
					boardView.setSelectionVisible(true);
					allowDiagonal = gameState.isTwoColorMode();
					selectCells(boardView.getSelectedRow(), boardView.getSelectedColumn(),
							gameState.isTwoColorMode());
					if (gameState.isTwoColorMode()) {
						gameStarted = true;
						hasPendingMove = false;
					} else {
					hasPendingMove = true;
					gameStarted = false;
				}

				bestRecord = hoveredBall;
				} else {
					boardView.setSelectionVisible(false);
					matchList.clear();
				}
				return;
			}
			onMoveFinished(isBelow);
		}
	}

	/**
	 * Updates only the first slot whose booster type equals the key. An unknown key leaves
	 * ballCounts unchanged.
	 */
	private void loadItemCount(String instructionListener){
		for (int i = 0; i < boosterTypes.length; i++)
		{
			if(instructionListener.equals(boosterTypes[i]))
			{
				ballCounts[i] = preferences.b(boosterTypes[i]);
				break;
			}
		}
		
	}

	/**
	 * animProgress grows by 0.1 on each call, so consecutive glows get staggered timing. Only the
	 * star variant reports to onFruitPopupDismiss, 0.41 past its start value.
	 */
	private void playStarAnimation(boolean star, final int hintButtonIndex) {
		cellGlowSprites[hintButtonIndex].b(GameAssets.screenWidth / 2,GameAssets.screenHeight / 2);

		cellGlowSprites[hintButtonIndex].h(10f);

		cellGlowSprites[hintButtonIndex].e(0f);

		a.a.c animation;
		if (star) {
			animation = a.a.c.o()
					.d(animProgress)
					.p()
					.a(a.a.d.a(cellGlowSprites[hintButtonIndex], 8, 0.05f)
							.d(1f))
					.a(a.a.d.a(cellGlowSprites[hintButtonIndex], 4, 0.18f)
							.a(1.0f, 1f).a(g.a))

					.a(a.a.d.a(cellGlowSprites[hintButtonIndex], 3, 0.18f)
							.a(barPos[hintButtonIndex][0],
									barPos[hintButtonIndex][1]).a(g.a))
					.q().d(animProgress + 0.41f).a(onFruitPopupDismiss).a(8);
		} else {
			animation = a.a.c
					.o()
					.d(animProgress)
					.p()
					.a(a.a.d.a(cellGlowSprites[hintButtonIndex], 8, 0.05f)
							.d(1f))
					.a(a.a.d.a(cellGlowSprites[hintButtonIndex], 4, 0.18f)
							.a(1.0f, 1f).a(g.a))

					.a(a.a.d.a(cellGlowSprites[hintButtonIndex], 3, 0.18f)
							.a(barPos[hintButtonIndex][0],
									barPos[hintButtonIndex][1]).a(g.a))
					.q();
		}
		animation.a(effectActions2);
		animProgress += 0.1f;
	}
	
	
	/**
	 * Inclusive on all four edges, with the extents taken from image.q() and image.r().
	 */
	private boolean isInside(float touchX, float touchY, float spriteX,
			float spriteY, com.badlogic.gdx.graphics.g2d.k image) {
		return touchX >= spriteX && touchX <= spriteX + image.q()
				&& touchY >= spriteY && touchY <= spriteY + image.r();
	}	

	/**
	 * Only the first boosterCount slots are candidates, and shuffle, extra-moves and extra-time
	 * boosters are skipped, as are slots with no limit left. The choice among the rest is random.
	 * With no candidate, slot 0 is used.
	 */
	private  void pickSpecialItem(){
		pickedIdx = -1;
		List<Integer> sure = new ArrayList<Integer>();
		for (int i = 0; i < boosterCount; i++)
				if (!boosterTypes[i].equals(GameAssets.itemShuffle)
						&& !boosterTypes[i].equals(GameAssets.itemExtraMoves)
						&& !boosterTypes[i].equals(GameAssets.itemExtraTime)
						&& ballLimits[i] > 0)
				sure.add(i);

		if (sure.size() > 0) {
			Collections.shuffle(sure);
			pickedIdx = sure.get(0);
		}
		if (pickedIdx > -1) {
			activeSlot = pickedIdx;
		} else {
			activeSlot = 0;
		}
		System.out.println(" directSpecialItemSelectedIdx : " + activeSlot);
	}

	/**
	 * Built once and reused. layoutPopup reads centerIcon and subtitleImage, so it must run after
	 * they exist.
	 */
	private void loadPopup() {

		if (popupAtlas == null) {

			popupAtlas = new m("data/startscreencommonpopupboard.pack");
			centerIcon = new com.badlogic.gdx.graphics.g2d.k(popupAtlas.a("popupboard"));
			subtitleImage = new com.badlogic.gdx.graphics.g2d.k(popupAtlas.a("close"));
		
			layoutPopup();
		}

	}
	/**
	 * The offset from the screen centre is half of centerIcon's extent minus subtitleImage's.
	 */
	private void layoutPopup() {

		angleTable[0]= GameAssets.screenWidth/2+centerIcon.q()/2-subtitleImage.q();
		angleTable[1]= GameAssets.screenHeight/2+centerIcon.r()/2-subtitleImage.r();
	
	}
	
	
	/**
	 * Every sprite starts one screen height above its target and slides down. The title and board
	 * sprites first land shifted by offsetX around the centred title, then move to their final
	 * spots after a 0.5 pause.
	 */
	private void animateLayout() {
		
		animStep =0;
		
		fruitIconA.b(0, basePosition[1]+GameAssets.screenHeight);
		fruitIconC.b(distanceTable[0], distanceTable[1]+GameAssets.screenHeight);
		fruitIconB.b(alphaTable[0], alphaTable[1]+GameAssets.screenHeight);
		fruitIconD.b(fruitPosD[0], fruitPosD[1]+GameAssets.screenHeight);
		
		closeIcon2.b(durationTable[0], durationTable[1]+GameAssets.screenHeight);
	
		fruitIconE.b(GameAssets.screenWidth / 2 - fruitIconE.e()/2f, fruitPosE[1]+GameAssets.screenHeight);
		float offsetX = fruitPosE[0];
		offsetX = offsetX  - (GameAssets.screenWidth / 2 - fruitIconE.e()/2f);
		for (int i = 0; i < boardSprites.length; i++)
			boardSprites[i].b(ballPositions3[i][0]-offsetX, ballPositions3[i][1]+GameAssets.screenHeight);

		arrowSprites[0].e(0);
		arrowSprites[1].e(0);
		arrowIcon.e(0);

		cellFrameSprites[0].e(0);
		cellFrameSprites[1].e(0);
		cellFrameSprites[2].e(0);

		ballIcons[0].e(0);
		ballIcons[1].e(0);
		ballIcons[2].e(0);
		ballIcons[3].e(0);
		bubbleSprite.e(0);
		
		// Queued effects from an earlier run are disposed before the new sequence is added to the
		// same queue.
		disposeActionQueue(endEffects);

		// slide everything in from above, then move the centered title and board sprites to their final spots
		a.a.c fxAction = a.a.c.o()
				.p()
				.a(a.a.d
						.a(fruitIconA, 3, 0.41f)
						.a(0, basePosition[1])
						.a(a.a.a.a_2.b))
				.a(a.a.d
						.a(fruitIconC, 3, 0.41f)
						.a(distanceTable[0], distanceTable[1]).a(a.a.a.a_2.b))
				.a(a.a.d
						.a(fruitIconB, 3, 0.41f)
						.a(alphaTable[0], alphaTable[1])
						.a(a.a.a.a_2.b))
				.a(a.a.d
						.a(fruitIconD, 3, 0.41f)
						.a(fruitPosD[0], fruitPosD[1])
						.a(a.a.a.a_2.b))
				.a(a.a.d
						.a(closeIcon2, 3, 0.41f)
						.a(durationTable[0],
								durationTable[1]).a(a.a.a.a_2.b))
				.a(a.a.d
						.a(fruitIconE, 3, 0.41f)
						.a(GameAssets.screenWidth / 2 - fruitIconE.e()/2f,
								fruitPosE[1]).a(a.a.a.a_2.b))
				.a(a.a.d
						.a(boardSprites[0], 3, 0.41f).a(ballPositions3[0][0]-offsetX, ballPositions3[0][1])
						.a(a.a.a.a_2.b))
				.a(a.a.d
						.a(boardSprites[1], 3, 0.41f).a(ballPositions3[1][0]-offsetX, ballPositions3[1][1])
						.a(a.a.a.a_2.b))
				.a(a.a.d
						.a(boardSprites[2], 3, 0.41f).a(ballPositions3[2][0]-offsetX, ballPositions3[2][1])
						.a(a.a.a.a_2.b))
				.a(a.a.d
						.a(boardSprites[3], 3, 0.41f).a(ballPositions3[3][0]-offsetX, ballPositions3[3][1])
						.a(a.a.a.a_2.b)).q().d(0.5f).p()

				.a(a.a.d.a(fruitIconE, 3, 0.41f)
						.a(fruitPosE[0], fruitPosE[1]).a(g.a))
				.a(a.a.d.a(boardSprites[0], 3, 0.41f)
						.a(ballPositions3[0][0], ballPositions3[0][1]).a(g.a))
				.a(a.a.d.a(boardSprites[1], 3, 0.41f)
						.a(ballPositions3[1][0], ballPositions3[1][1]).a(g.a))
				.a(a.a.d.a(boardSprites[2], 3, 0.41f)
						.a(ballPositions3[2][0], ballPositions3[2][1]).a(g.a))
				.a(a.a.d.a(boardSprites[3], 3, 0.41f)
						.a(ballPositions3[3][0], ballPositions3[3][1]).a(g.a))
				.q().a(onGameOver).a(8);
		fxAction.a(endEffects);

	}	

}
