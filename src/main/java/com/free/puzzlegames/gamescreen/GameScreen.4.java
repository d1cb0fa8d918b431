package com.free.puzzlegames.gamescreen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;

import com.free.puzzlegames.PlatformBridge;
import com.pathfinding.BoardState;
import com.dravorio.board.BoardCell;
import com.dravorio.board.GoalCell;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.board.Tile;
import com.dravorio.levels.LevelData;

import java.util.List;

public class GameScreen extends BaseScreen implements k {

	private static boolean adShown;
	private static boolean flagComboReady;
	private static boolean addUsePending;
	private static boolean dragActive;
	private static boolean flagChainActive;
	private static boolean flagScoreDirty;
	private static boolean canBuyItem;
	private static boolean addUseLocked;
	private m textureAtlas;
	private int[] ballColumns;
	private int[][] ballRowsA;
	private int[][] ballRowsB;
	private int[][] ballPositions;
	private boolean goalReached;
	private boolean hasBonusGoal;
	private int boardWidth;
	private boolean ballHeld;
	private boolean aimLocked;
	private String secondText;
	private boolean boardExhausted;
	private boolean hintShown;
	public com.badlogic.gdx.graphics.g2d.k background;
	private boolean gameStarted;
	private int cellPadding;
	private int bonusCount;
	/**
	 * The countdown in seconds is compared against the level limit, and cellPadding extends it.
	 */
	private float elapsedSeconds; // time counted toward the level countdown
	private float elapsedTime; // accumulated play time
	private String levelTitle;
	private String currentMessage;
	private PlatformBridge analytics;
	private n preferences;
	private BubbleBoard gameState;
	private LevelData levelData;
	private BoardState board2;
	private BoardRenderer boardView;
	private int boardHeight;
	private int levelIndex;
	private float[][] barPos;
	private String timeText;
	private boolean isHighlighted;
	private int activeSlot;
	private boolean hasBonus;
	private boolean hasCombo;
	private boolean hasGoalFour;
	private boolean hasArrow;
	private boolean hasPendingMove;
	private int activeSlots;
	private List<BoardCell> matchList;
	public com.badlogic.gdx.graphics.g2d.k arrowImage;
	private com.badlogic.gdx.graphics.g2d.k twinkleSprite;
	public com.badlogic.gdx.graphics.g2d.k closeIcon;
	private com.badlogic.gdx.graphics.g2d.k closeIcon2;
	private com.badlogic.gdx.graphics.g2d.k overlaySprite;
	private boolean clearReported;
	private int indexB;
	private boolean bonusRound;
	private boolean dealTimerRunning;
	private boolean flashing;
	private boolean hasShared;
	private boolean hintUsed;
	/**
	 * This is also the countdown length in seconds while comboActive is set.
	 */
	private int maxBalls = 10;
	private int lastRow;
	private int lastCol;
	private int goalCount;
	private int progressOffset;
	private int gemBonusB;
	private float[][] goalPositions;
	private float[][] cellPositions;
	private String[] boosterTypes;
	private GoalCell endCell;
	private String moreAppsLabel = "More Apps Clicked";
	private String nameD;
	private String nameE;
	private String nameF;
	private String glassName = "Glass";
	private String woodName = "Wood";
	private String marbleName = "Marble";
	private String stoneName = "Stone";
	private List<Tile> ballList;
	private boolean allowDiagonal;
	/**
	 * These are the six x/y offsets that updateTwinkle adds to a star bar position.
	 */
	private int[][] boardOffsets = { { 55, 19 }, { 88, 41 }, { 21, 76 }, { 5, 55 }, { 15, 13 }, { 23, 75 } };
	private com.badlogic.gdx.graphics.g2d.d glyphLayout = new com.badlogic.gdx.graphics.g2d.d();
	private i bounceTween = new i();
	private static f onAdClosed = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.clearPending = true;
			}
		}
	};
	private static f openVideoCallback = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				f_2.f.a("https://www.youtube.com/watch?v=WoT22frxjUU");
			}
		}
	};

	private i endEffects = new i();
	private boolean comboActive;
	private i bottomTweens = new i();

	/**
	 * Each enabled goal scores its progress as a percentage. Progress is clamped to the target
	 * first, so no goal scores above 100. Example: target 20 with 25 collected gives 100; 15
	 * collected gives 75.
	 */
	private void computeStars() {
		int[] scoreWeights = new int[goalCount];
		int scoreAccumulator = 0;
		int goalSlotIndex = 0;
		if (flashing) {
			scoreWeights[0] = (gameState.getBallCount() > levelData.getMainGoalTarget(levelIndex) ? levelData.getMainGoalTarget(levelIndex)
					: gameState.getBallCount()) * 100 / levelData.getMainGoalTarget(levelIndex);
			goalSlotIndex = 1;
		}
		if (hasBonus) {
			scoreWeights[goalSlotIndex] = (gameState.getWidth() > levelData.getSquareGoalTarget(levelIndex) ? levelData.getSquareGoalTarget(levelIndex)
					: gameState.getWidth()) * 100 / levelData.getSquareGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (hasCombo) {
			scoreWeights[goalSlotIndex] = (gameState.getHeight() > levelData.getRectangleGoalTarget(levelIndex) ? levelData.getRectangleGoalTarget(levelIndex)
					: gameState.getHeight()) * 100 / levelData.getRectangleGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (hasGoalFour) {
			scoreWeights[goalSlotIndex] = (gameState.getMoveCount() > levelData.getPlusGoalTarget(levelIndex) ? levelData.getPlusGoalTarget(levelIndex)
					: gameState.getMoveCount()) * 100 / levelData.getPlusGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (hasArrow) {
			scoreWeights[goalSlotIndex] = (gameState.getMaxMoves() > levelData.getCrossGoalTarget(levelIndex) ? levelData.getCrossGoalTarget(levelIndex)
					: gameState.getMaxMoves()) * 100 / levelData.getCrossGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (goalReached) {
			scoreWeights[goalSlotIndex] = (gameState.getTileSize() > ballRowsB.length ? ballRowsB.length
					: gameState.getTileSize()) * 100 / ballRowsB.length;
			++goalSlotIndex;
		}
		if (hasBonusGoal) {
			scoreWeights[goalSlotIndex] = (gameState.getFreeCells() > ballPositions.length * levelData.getBonusMultiplier(levelIndex)
					? ballPositions.length * levelData.getBonusMultiplier(levelIndex)
					: gameState.getFreeCells()) * 100 / (ballPositions.length * levelData.getBonusMultiplier(levelIndex));
		}
		for (int weight : scoreWeights) {
			scoreAccumulator += weight;
		}
		// This is integer division before the float widening, so 250 / 3 yields 83, not 83.33.
		// goalCount must be at least 1, because zero throws ArithmeticException.
		float averageScore = scoreAccumulator / goalCount;
		float totalAllowed = levelData.isTimed(levelIndex) ? levelData.getTimeLimit(levelIndex) : levelData.getMoveLimit(levelIndex);
		float playerScore = 0;
		if (levelData.isTimed(levelIndex)) {
			playerScore = (elapsedTime > levelData.getTimeLimit(levelIndex)) ? levelData.getTimeLimit(levelIndex) : elapsedTime;
		} else {
			playerScore = (gameState.getTurnCount() > levelData.getMoveLimit(levelIndex)) ? levelData.getMoveLimit(levelIndex)
					: gameState.getTurnCount();
		}

		// Tiers are tried from highest to lowest and the first match sets activeSlots. If no tier
		// matches, activeSlots keeps its earlier value.
		int[] threeStarTiers = { 90, 75, 50 };
		for (int tierIndex = 0; tierIndex < threeStarTiers.length; ++tierIndex) {
			if (averageScore < threeStarTiers[tierIndex] || !(playerScore <= (totalAllowed * 70))) {
				continue;
			}
			switch (tierIndex) {
			case 0:
				// Three stars need both a 90+ average and bonusRound, which only checkGoalsMet
				// sets. Otherwise a top score still gives two.
				activeSlots = bonusRound ? 3 : 2;
				return;
			case 1:
				activeSlots = 2;
				return;
			case 2:
				activeSlots = 1;
				return;
			}
		}
	}

	/**
	 * This indexes activeSlots - 1, so activeSlots must be between 1 and the number of star
	 * sprites. The glow is centred on the star. Example: a star 80 wide and a glow 120 wide places
	 * the glow 20 left of the star.
	 */
	private void showStarEffect() {
		game.starGlowSprite.h(0.0F);
		game.starGlowSprite.b(cellPositions[activeSlots - 1][0] + game.starSprites[activeSlots - 1].q() / 2 - game.starGlowSprite.q() / 2,
				cellPositions[activeSlots - 1][1] + game.starSprites[activeSlots - 1].r() / 2 - game.starGlowSprite.r() / 2);
		((a.a.d) a.a.d.a(game.starGlowSprite, 4, 1.7F).a(1.5F, 1.5F).a(a.a.a.a_2.b).b(1, 0.0F)).a(bounceTween);
	}

	/**
	 * The twinkle sprite and its position change only while no hint is shown. finishTwinkle runs
	 * in both cases.
	 */
	private void updateTwinkle() {
		if (!hintShown) {
			int slotIdx, offsetIdx;
			switch (randomInt(2)) {
			case 0:
				twinkleSprite.a(new com.badlogic.gdx.graphics.g2d.n(textureAtlas.a("twinkle1")));
				break;
			case 1:
				twinkleSprite.a(new com.badlogic.gdx.graphics.g2d.n(textureAtlas.a("twinkle2")));
				break;
			}
			// The slot index is drawn from activeSlots, so only earned star bars receive the
			// twinkle.
			slotIdx = randomInt(activeSlots);
			offsetIdx = randomInt(boardOffsets.length);
			twinkleSprite.b(barPos[slotIdx][0] + boardOffsets[offsetIdx][0],
					barPos[slotIdx][1] + boardOffsets[offsetIdx][1]);
		}
		finishTwinkle();
	}
	/**
	 * The moving flag is cleared before the move is resolved. An accepted move resets gameStarted
	 * and hasPendingMove before selecting the target. A rejected move unlocks input and drops the
	 * candidates.
	 */
	private void onMoveFinished(boolean tapped) {
		boardView.setMoving(false);
		if (resolveMove(tapped)) {
			gameStarted = false;
			hasPendingMove = false;
			selectCell(boardView.getTargetX(), boardView.getTargetY(), tapped);
		} else {
			addUseLocked = false;
			matchList.clear();
		}
	}

	/**
	 * The checks run in a fixed order and the first hit decides the end message. Time-outs come
	 * first, then the move limit, then a full board.
	 */
	private boolean checkLevelComplete() {
		// In combo mode the countdown is the fixed maxBalls seconds rather than the level time
		// limit.
		if (levelData.isTimed(levelIndex) && comboActive && levelData.isTimed(levelIndex)
				&& elapsedSeconds >= maxBalls) {
			currentMessage = nameD;
			ballHeld = true;
			dealTimerRunning = true;
			return true;
		} 
		else if (levelData.isTimed(levelIndex) && !comboActive && levelData.isTimed(levelIndex)
				&& elapsedSeconds - cellPadding >= levelData.getTimeLimit(levelIndex) / 1000) {
			currentMessage = nameD;
			ballHeld = true;
			dealTimerRunning = true;
			return true;
		} 
		else if (!levelData.isTimed(levelIndex)	&& levelData.getMoveLimit(levelIndex) != 10000
				&& gameState.getShotsFired() >= levelData.getMoveLimit(levelIndex)) {
			currentMessage = nameE;
			aimLocked = true;
			dealTimerRunning = true;
			return true;
		}
		else if (gameState.isBoardFull()) {
			currentMessage = nameF;
			dealTimerRunning = true;
			boardExhausted = true;
			return true;
		}
		return false;
	}
	/**
	 * A special booster played while addUsePending is accepted with no path check. A wall target
	 * that needs a path is checked for reachability. Every other target must be among the current
	 * match candidates.
	 */
	private boolean resolveMove(boolean tapped) {
		if (addUsePending && boosterTypes[activeSlot].equals(game.specialBoosterType)) {
			return true;
		} else {
			if (isWallAt(boardView.getTargetX(), boardView.getTargetY()) && boardView.needsPath()) {
				return checkPathToGoal(tapped);
			} else {
				return checkVisitedGoal(tapped);
			}
		}
	}

	/**
	 * Before a target is chosen, a started game with no endCell rejects every move. A tap is
	 * always accepted.
	 */
	private Boolean checkPathToGoal(boolean tapped) {
		BoardCell boardCell;
		if (gameStarted) {
			if (endCell == null) {
				return false;
			}
		}
		if (tapped) {
			return true;
		}
		if (isWallAt(lastRow, lastCol)) {
			return false;
		}
		// The target is accepted only if it appears in the list of cells reachable from the ball's
		// start cell.
		List<BoardCell> cellsScratch = board2.findAllPaths(ballColumns[0], ballColumns[1], lastRow, lastCol, false,
				boardView.getTargetX(), boardView.getTargetY(), boardView.getPieceKind(), allowDiagonal, ballRowsA, ballList, false);
		// A result of one cell or none means nothing is reachable, so the path state is reset
		// before the target is rejected.
		if (cellsScratch.size() <= 1) {
			board2.reset();
		}
		for (int i = 0; i < cellsScratch.size(); i++) {
			boardCell = cellsScratch.get(i);
			if (boardCell.getX() == boardView.getTargetX() && boardCell.getY() == boardView.getTargetY()) {
				cellsScratch.clear();
				return true;
			}
		}
		System.out.println(boardView.getTargetX() + " " + boardView.getTargetY() + "not in allPossiblePathWithWall");
		return false;
	}

	/**
	 * A goal that is not enabled for this level counts as met, so only the enabled goals can block
	 * completion.
	 */
	private boolean checkGoalsMet() {
		boolean collectGoal = !flashing || gameState.getBallCount() >= levelData.getMainGoalTarget(levelIndex);
		boolean speedGoal = !hasBonus || gameState.getWidth() >= levelData.getSquareGoalTarget(levelIndex);
		boolean comboGoal = !hasCombo || gameState.getHeight() >= levelData.getRectangleGoalTarget(levelIndex);
		boolean moveGoal = !hasGoalFour || gameState.getMoveCount() >= levelData.getPlusGoalTarget(levelIndex);
		boolean timeGoal = !hasArrow || gameState.getMaxMoves() >= levelData.getCrossGoalTarget(levelIndex);
		boolean pathGoal = !goalReached || gameState.getTileSize() >= ballRowsB.length;
		boolean bonusGoal = !hasBonusGoal || gameState.isLocked();
		if (!collectGoal || !speedGoal || !comboGoal || !moveGoal || !timeGoal || !pathGoal || !bonusGoal) {
			return false;
		} else {
			// On success the timer stops through dealTimerRunning, and bonusRound is set, which
			// allows three stars in computeStars.
			dealTimerRunning = true;
			bonusRound = true;
			// clearReported keeps the clear event to one report per screen, even if this method
			// runs again.
			if (!clearReported) {
				clearReported = true;
				String completionKey = game.attemptKeyPrefix + "Level" + Integer.toString(levelIndex + 1);
				analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelIndex + 1)
						+ " Cleared in , Attempt " + Integer.toString(preferences.b(completionKey, 0)));
				analytics.sendEventWithLabel(game.analyticsCategory, "Game Screen - Level " + Integer.toString(levelIndex + 1)
						+ " Cleared in , Attempt " + Integer.toString(preferences.b(completionKey, 0)));
			}
			// The next level is unlocked unless this is the last one.
			if ((levelIndex + 1) != game.levelCount) {
				preferences.a(game.levelLockKeyPrefix + Integer.toString(levelIndex + 1), false);
			}

			// Finishing every tenth level also unlocks the next world. Example: levelIndex 9 is
			// level 10 and unlocks world key indexB + 1, unless this is the last world.
			if (((levelIndex + 1) % 10) == 0 && (indexB + 1) != game.worldCount) {
				preferences.a(game.worldLockKeyPrefix + Integer.toString(indexB + 1), false);
			}
			preferences.a();
			return true;
		}

	}

	private Boolean checkVisitedGoal(boolean tapped) {
		BoardCell boardCell;
		if (gameStarted) {
			if (endCell == null) {
				return false;
			}
		}
		if (tapped) {
			return true;
		}
		for (int i = 0; i < matchList.size(); i++) {
			boardCell = matchList.get(i);
			if (boardCell.getX() == boardView.getTargetX() && boardCell.getY() == boardView.getTargetY()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * goalCount is incremented and never reset here, so it must be 0 before this call. Calling
	 * this twice would double it.
	 */
	private void setupGoalLayout() {
		flashing = levelData.getGoalFlags(levelIndex)[0];
		hasBonus = levelData.getGoalFlags(levelIndex)[1];
		hasCombo = levelData.getGoalFlags(levelIndex)[2];
		hasGoalFour = levelData.getGoalFlags(levelIndex)[3];
		hasArrow = levelData.getGoalFlags(levelIndex)[4];
		goalReached = levelData.getGoalFlags(levelIndex)[5];
		hasBonusGoal = levelData.getBonusTargets(levelIndex).length > 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalCount++;
			}
		}
		if (ballPositions.length > 0) {
			goalCount++;
		}
		// Rows come in goal-flag order. A present main goal (flag 0) takes the top row under the
		// header with its taller sprite. Later rows stack downward by gemBonusB plus the row
		// sprite height.
		goalPositions = new float[goalCount][2];
		int goalRowIndex = 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalPositions[goalRowIndex][0] = progressOffset;
				if (i == 0) {
					goalPositions[goalRowIndex][1] = game.screenHeight - progressOffset - game.headerSprite.r() - 10 - gemBonusB
							- game.firstGoalSprite.r();
				} else {
					if (flashing) {
						goalPositions[goalRowIndex][1] = game.screenHeight - progressOffset - game.headerSprite.r() - 10 - 0 - gemBonusB
								- game.firstGoalSprite.r() - (gemBonusB + game.goalRowSprite.r()) * goalRowIndex;
					} else {
						// Without a main goal, row n sits (n + 1) row heights below the header.
						goalPositions[goalRowIndex][1] = game.screenHeight - progressOffset - game.headerSprite.r() - (goalRowIndex + 1)
								* (gemBonusB + game.goalRowSprite.r());
					}
				}
				++goalRowIndex;
			}
		}
	}

	/**
	 * Any pause flag stops both clocks, so time spent in overlays or drags never counts.
	 */
	private void updateTimer() {
		if (dealTimerRunning || addUseLocked || adShown || canBuyItem || dragActive || flagChainActive
				|| flagScoreDirty) {
			return;
		}

		elapsedTime += f_2.b.c();

		int countdownSeconds = 0;
		if (comboActive) {
			elapsedSeconds += f_2.b.c();
			countdownSeconds = (int) (maxBalls - elapsedSeconds);
		} else {
			elapsedSeconds += f_2.b.c();
			// The level limit is in milliseconds and is turned into whole seconds here;
			// cellPadding adds extra seconds.
			countdownSeconds = (int) (levelData.getTimeLimit(levelIndex) / 1000 - elapsedSeconds) + cellPadding;
		}
		// boardWidth is reused. First it holds the seconds within the hour, and then it is
		// overwritten below with the remaining milliseconds.
		boardWidth = countdownSeconds % 3600;
		// Example: a countdown of 125 gives boardHeight 2 and bonusCount 5, shown as 02:05. A
		// negative countdown gives negative fields, and those print with a minus sign.
		boardHeight = boardWidth / 60;
		bonusCount = boardWidth % 60;

		// Example: a limit of 60000 ms with 00:45 left stores 15000.
		boardWidth = (levelData.getTimeLimit(levelIndex) - ((boardHeight * 60) + bonusCount) * 1000);
		levelTitle = String.format("%02d", boardHeight);
		secondText = String.format("%02d", bonusCount);
		timeText = levelTitle + ":" + secondText;

	}

	/**
	 * A life is lost only when the round ended without a clear and no hint was used. At exactly 5
	 * lives the regain timer is scheduled before the count drops.
	 */
	private void goToNextScreen() {
		preferences.a(game.gamePlayedKey, true);
		preferences.a();
		if (!bonusRound && gameState.isRoundOver()) {
			if (!hintUsed) {
				if (game.lifeCount == 5) {
					game.scheduleLifeRegain(false);
				}
				game.setLifeCount(game.getConfiguredLifeCount() - 1);
			}
		}
		hasShared = true;
		screenManager.a(new StartScreen(analytics, game));
	}

	private void animateTopHint() {
		clearHintEffects();
		closeIcon2.h(0.9F);
		((a.a.d) ((a.a.d) a.a.d.a(closeIcon2, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(openVideoCallback)).a(8))
				.a(endEffects);
	}

	private void animateCloseHint() {
		if (closeIcon != null) {
			clearHintEffects();
			closeIcon.h(0.9F);
			((a.a.d) ((a.a.d) a.a.d.a(closeIcon, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(onAdClosed)).a(8))
					.a(bottomTweens);
			
		}
	}
	
	 /**
	  * Each array holds one entry, matching the single stage that getStageCount reports.
	  */
	 private String[] getPriceTexts()
	    {
	        return new String[] {
	            "$ 0.99"
	        };
	    }

	    private String[] getDurationTexts()
	    {
	        return new String[] {
	            "30"
	        };
	    }

	    private int getStageCount()
	    {
	        return 1;
	    }
	    
    /**
     * The special booster never counts as unused. A still-highlighted piece marks the board full
     * before the end and goal checks, so a leftover piece ends the round.
     */
    private void onPieceUnused() {

		if (!boosterTypes[activeSlot].equals(game.specialBoosterType)) {
			if (isHighlighted) {
				isHighlighted = false;
				gameState.setBoardFull(true);
				checkLevelComplete();
				checkGoalsMet();
			}
			addUseLocked = false;

			// Analytics Start
			analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelIndex + 1) + " "
					+ boosterTypes[activeSlot] + " gone unused");
			analytics.sendEventWithLabel(game.analyticsCategory,
					"Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + boosterTypes[activeSlot]
							+ " gone unused");
			// Analytics End
		}
	}
    
	/**
	 * Colour entry i - 1 belongs to goal flag i; flags 0 and 5 have no colour entry. If no colour
	 * matches, the sprite set earlier is kept.
	 */
	private void loadGoalImages() {
		if (levelData.getGoalFlags(levelIndex)[1]) {
			if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorRed)) {				
				this.game.squareGoalSprite =  new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingsquarered")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorViolet)) {
				this.game.squareGoalSprite= new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingsquareviolet")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorGreen)) {
				this.game.squareGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingsquaregreen")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorPink)) {
				this.game.squareGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingsquarepink")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorOrange)) {				
				this.game.squareGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingsquareorange")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorAny)) {
				this.game.squareGoalSprite =new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingsquareany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[2]) {
			if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorRed)) {
				this.game.rectangleGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingrectanglered")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorViolet)) {
				this.game.rectangleGoalSprite = 	new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingrectangleviolet")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorGreen)) {
				this.game.rectangleGoalSprite =	new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingrectanglegreen")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorPink)) {
				this.game.rectangleGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingrectanglepink")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorOrange)) {
				this.game.rectangleGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingrectangleorange")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorAny)) {
				this.game.rectangleGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingrectangleany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[3]) {
			if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorRed)) {
				this.game.plusGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingplusred")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorViolet)) {
				this.game.plusGoalSprite =	new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingplusviolet")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorGreen)) {
				this.game.plusGoalSprite =	new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingplusgreen")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorPink)) {
				this.game.plusGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingpluspink")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorOrange)) {
				this.game.plusGoalSprite =  new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingplusorange")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorAny)) {
				this.game.plusGoalSprite =  new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingplusany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[4]) {
			if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorRed)) {
				this.game.crossGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingcrossred")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorViolet)) {
				this.game.crossGoalSprite =new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingcrossviolet")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorGreen)) {
				this.game.crossGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingcrossgreen")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorPink)) {
				this.game.crossGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingcrosspink")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorOrange)) {
				this.game.crossGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingcrossorange")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorAny)) {
				this.game.crossGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingcrossany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[5]) {
			this.game.toyGoalSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(this.game.gameAtlas.a("goalleftfittingtoy")));
		}
	}
}
