package com.free.puzzlegames.gamescreen;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.free.puzzlegames.PlatformServices;
import com.game.data.LevelData;
import com.game.logic.board.BoardView;
import com.board.Tile;
import java.util.Random;
import tween.core.ActionQueue;
import tween.core.Actions;
import tween.core.easing.EaseFunctions;

/**
 * The screen's mode flags are static, so they are shared by every GameScreen instance and keep
 * their values when a new one is built. Each mode must be cleared explicitly.
 */
public class GameScreen extends BaseScreen implements k {
    private static boolean adShown;
    private static boolean dealCompleted;
    private static boolean introShown;
    private static boolean lockHintPending;
    private static boolean flagGameOver;
    private static boolean addUsePending;
    private static boolean hidePauseBackdrop;
    private static boolean dragActive;
    private static boolean chainActive;
    private static boolean fillPending;
    private static boolean backRequested;
    private static boolean flagLevelStart;
    private static boolean flagScoreDirty;
    private static boolean boardTouched;
    private static boolean canBuyItem;
    private static boolean flagFadeOut;
    private boolean initialized;
    private int[][] boardGrid;
    private int stateCounter;
    private com.badlogic.gdx.graphics.g2d.k overlaySprite;
    public com.badlogic.gdx.graphics.g2d.k headerSprite;
    private com.badlogic.gdx.graphics.g2d.k settingsTitle;
    private com.badlogic.gdx.graphics.g2d.k buttonPause;
    private com.badlogic.gdx.graphics.g2d.k buttonSound;
    private com.badlogic.gdx.graphics.g2d.k buttonMusic;
    private com.badlogic.gdx.graphics.g2d.k buttonHelp;
    private com.badlogic.gdx.graphics.g2d.k buttonInvite;
    private com.badlogic.gdx.graphics.g2d.k[] useBoosterButtons;
    private n preferences;
    private com.badlogic.gdx.graphics.g2d.k buttonPlay;
    private com.badlogic.gdx.graphics.g2d.k buttonReplay;
    public com.badlogic.gdx.graphics.g2d.k footerSprite;
    private boolean ballHeld;
    private boolean aimLocked;
    private boolean boardExhausted;
    private boolean ballsSettled;
    private boolean isPressed;
    private com.badlogic.gdx.graphics.m backgroundTexture;
    private boolean boosterApplied;
    private boolean autoPlay;
    private boolean hasRate;
    private int[] ballCounts;
    private int[] ballLimits;
    private String[] ballLabels2;
    private int gemsEarned;
    private int menuY;
    public com.badlogic.gdx.graphics.g2d.k frameSprite;
    private com.badlogic.gdx.graphics.g2d.b_2 smallFont;
    private com.badlogic.gdx.graphics.g2d.b_2 fontLarge;
    private int comboStep;
    private int chainStep;
    private int bonusStep;
    private int helpTargetY;
    private int playX;
    private int playY;
    private int boosterIndex;
    public com.badlogic.gdx.graphics.g2d.k panelSprite;
    private com.badlogic.gdx.graphics.g2d.k footerIcon;
    private com.badlogic.gdx.graphics.g2d.k exitButton;
    private com.badlogic.gdx.graphics.g2d.k iconMusic;
    private com.badlogic.gdx.graphics.g2d.k dealBoardHeading;
    private com.badlogic.gdx.graphics.g2d.k addGems;
    private com.badlogic.gdx.graphics.g2d.k iconInvite;
    private com.badlogic.gdx.graphics.g2d.k iconRate;
    private com.badlogic.gdx.graphics.g2d.k centerIcon;
    private com.badlogic.gdx.graphics.g2d.k subtitleImage;
    private com.badlogic.gdx.graphics.g2d.k closeButton2;
    private com.badlogic.gdx.graphics.g2d.k fruitIconA;
    private com.badlogic.gdx.graphics.g2d.k fruitIconB;
    private com.badlogic.gdx.graphics.g2d.k fruitIconC;
    private com.badlogic.gdx.graphics.g2d.k fruitIconD;
    private com.badlogic.gdx.graphics.g2d.k fruitIconE;
    private com.badlogic.gdx.graphics.g2d.k arrowIcon;
    private com.badlogic.gdx.graphics.g2d.k bubbleSprite;
    private com.badlogic.gdx.graphics.g2d.k closeIcon2;
    private com.badlogic.gdx.graphics.g2d.k gameOverPanel;
    private com.badlogic.gdx.graphics.g2d.k gameOverRetry;
    private com.badlogic.gdx.graphics.g2d.k gameOverMenu;
    private boolean bonusRound;
    private int pickedIdx;
    private BoardView boardView;
    private boolean hintUsed;
    private boolean resultShown;
    private String promoText = "Bored with 2s or 3s, Let have fun with Brain Games. https://games.example/brain";
    private String helpLabel = "Help Clicked";
    private String moreAppsLabel = "More Apps Clicked";
    private String gemClickedLabel = "Gem Clicked";
    private float[] arrowStart = new float[2];
    private com.badlogic.gdx.graphics.g2d.d glyphLayout = new com.badlogic.gdx.graphics.g2d.d();
    private String spawnStopHint = "Stop spawning new balls for next 3 moves";
    private ActionQueue arrowActions = new ActionQueue();
    private ActionQueue enterTimeline = new ActionQueue();
    private ActionQueue fadeTween = new ActionQueue();
    private ActionQueue popupActions = new ActionQueue();
    private ActionQueue hintActions = new ActionQueue();
    private ActionQueue panelActions = new ActionQueue();
    private ActionQueue iconActions = new ActionQueue();
    private ActionQueue buttonActions = new ActionQueue();
    private ActionQueue endEffects = new ActionQueue();
    private ActionQueue bannerActions = new ActionQueue();
    private ActionQueue lockIconActions = new ActionQueue();
    private float[] dealOffsets;
    private float[] inviteButtonPos;
    private boolean[] ballPressed;
    private com.badlogic.gdx.graphics.g2d.k[] cellFrameSprites;
    private com.badlogic.gdx.graphics.g2d.k[] arrowSprites;
    private com.badlogic.gdx.graphics.g2d.k[] ballIcons;
    private com.badlogic.gdx.graphics.g2d.k[] boardSprites;
    private com.badlogic.gdx.graphics.g2d.k[] gemSprites;
    private com.badlogic.gdx.graphics.g2d.k[] buyIcons;
    private com.badlogic.gdx.graphics.g2d.k[] dealBars;
    private com.badlogic.gdx.graphics.g2d.k[] dealSprites;
    private int[] cellStates;
    private float[][] dealBarPositions;
    private float[][] gridPosC;
    private LevelData levelData;
    private PlatformServices analytics;
    private int levelIndex;

    /**
     * Only one mode is drawn per frame, picked in this priority: flagScoreDirty, fillPending,
     * dragActive, chainActive, adShown, addUsePending. A lower flag left set has no effect while a
     * higher one is true.
     */
    private void drawFrame(l batch) {
        if (GameScreen.flagScoreDirty) {
            batch.a(this.backgroundTexture, 0.0f, 0.0f, GameConstants.screenWidth, GameConstants.screenHeight);
            // Each queue is updated before the sprites it moves are drawn, so they show this
            // frame's tween values.
            this.enterTimeline.update(f_2.b.c());
            this.gameOverPanel.a(batch);
            this.gameOverRetry.a(batch);
            this.gameOverMenu.a(batch);
            this.exitButton.a(batch);
        } else if (GameScreen.fillPending) {
            // With fillPending set, this frame leaves the screen instead of drawing.
            goToNextScreen();
        } else if (GameScreen.dragActive) {
            batch.a(this.backgroundTexture, 0.0f, 0.0f, GameConstants.screenWidth, GameConstants.screenHeight);
            // The settings screen is drawn over the pause menu unless hidePauseBackdrop is set.
            drawPanel(batch);
            this.buttonActions.update(f_2.b.c());
            this.centerIcon.a(batch);
            this.subtitleImage.a(batch);
            this.settingsTitle.a(batch);
            this.buttonPlay.a(batch);
            this.buttonReplay.a(batch);
            this.buttonPause.a(batch);
            this.fadeTween.update(f_2.b.c());
            this.buttonSound.a(batch);
            this.buttonMusic.a(batch);
            this.buttonHelp.a(batch);
            this.footerIcon.a(batch);
        } else if (GameScreen.chainActive) {
            batch.a(this.backgroundTexture, 0.0f, 0.0f, GameConstants.screenWidth, GameConstants.screenHeight);
            this.endEffects.update(f_2.b.c());
            this.fruitIconA.a(batch);
            this.fruitIconB.a(batch);
            this.fruitIconC.a(batch);
            this.fruitIconD.a(batch);
            this.closeIcon2.a(batch);
            this.cellFrameSprites[0].a(batch);
            this.cellFrameSprites[1].a(batch);
            this.cellFrameSprites[2].a(batch);
            this.fruitIconE.a(batch);
            this.arrowIcon.a(batch);
            this.bubbleSprite.a(batch);
            for (com.badlogic.gdx.graphics.g2d.k sprite : this.boardSprites) {
                sprite.a(batch);
            }
            this.arrowSprites[0].a(batch);
            this.arrowSprites[1].a(batch);
            com.badlogic.gdx.graphics.g2d.k[] icons = this.ballIcons;
            int length = icons.length;
            for (int i = 0; i < length; i++) {
                icons[i].a(batch);
            }
            if (GameScreen.flagGameOver) {
                // The animation advances only after the whole chain screen has been drawn.
                advanceAnimation();
            }
        } else if (GameScreen.adShown) {
            drawScreenContents(batch);
        } else if (GameScreen.addUsePending) {
            // A booster is pending, and exactly one of three views is chosen. If the booster's
            // limit is used up, the lock hint shows. If its count is zero or canBuyItem is set,
            // the purchase panel shows. Otherwise nothing is drawn here.
            if (this.ballsSettled) {
                drawSlot(batch);
            } else if (this.ballLimits[this.boosterIndex] <= 0) {
                // The lock hint is drawn only while flagFadeOut is set. Otherwise a locked booster
                // draws nothing.
                if (GameScreen.flagFadeOut) {
                    this.lockIconActions.update(f_2.b.c());
                    this.iconInvite.a(batch);
                    this.iconRate.a(batch);
                    this.glyphLayout.a(this.smallFont, this.ballLabels2[this.boosterIndex]);
                    this.smallFont.a(batch, this.ballLabels2[this.boosterIndex], this.iconInvite.c() + 236.0f, (this.iconInvite.d() + this.iconInvite.f()) - 81.0f);
                    // The flag is cleared before hideLockIcon, so the hide is started once per
                    // request rather than every frame.
                    if (GameScreen.lockHintPending) {
                        GameScreen.lockHintPending = false;
                        hideLockIcon();
                    }
                }
            } else if (this.ballCounts[this.boosterIndex] <= 0 || GameScreen.canBuyItem) {
                batch.a(this.backgroundTexture, 0.0f, 0.0f, GameConstants.screenWidth, GameConstants.screenHeight);
                this.bannerActions.update(f_2.b.c());
                this.iconMusic.a(batch);
                this.dealBoardHeading.a(batch);
                this.addGems.a(batch);
                this.closeButton2.a(batch);
                // There are exactly three offers. dealBars, dealSprites, gemSprites, buyIcons,
                // cellStates, gridPosC and dealBarPositions each need at least three entries.
                int i2 = 0;
                while (i2 < 3) {
                    this.dealBars[i2].a(batch);
                    this.dealSprites[i2].a(batch);
                    this.gemSprites[i2].a(batch);
                    this.buyIcons[i2].a(batch);
                    // For example, a cellStates value of 50 reads "Spend 50 Gems".
                    String str = "Spend " + Integer.toString(this.cellStates[i2]) + " Gems";
                    // glyphLayout must be filled with this exact string first, because its c_3 is
                    // read for the text offset on the next line.
                    this.glyphLayout.a(this.fontLarge, str);
                    this.fontLarge.a(batch, str, this.gridPosC[i2][0] + this.gemSprites[i2].e() + 70.0f, this.dealBarPositions[i2][1] + (this.dealBars[i2].f() / 2.0f) + (this.glyphLayout.c_3 / 2.0f));
                    i2++;
                }
                // Only the first offer's price is compared, so the shortage text shows when the
                // balance is below cellStates[0].
                if (this.preferences.b(GameConstants.gemsKey) < this.cellStates[0]) {
                    drawNotEnoughGemsText(batch);
                }
            }
        }
    }

    /**
     * Touches outside the selected booster's use button are ignored and leave the booster pending.
     * A touch inside clears the pending state first. The booster is then applied only if the point
     * is also on the board, and cancelled otherwise.
     */
    private void handleBoosterUse(com.badlogic.gdx.math.k touch) {
        if (isInside(touch.a, touch.b, this.useBoosterButtons[this.boosterIndex].c(), this.useBoosterButtons[this.boosterIndex].d(), this.useBoosterButtons[this.boosterIndex])) {
            GameScreen.addUsePending = false;
            this.boosterApplied = true;
            if (this.boardView.contains(touch.a, touch.b)) {
                handleTouchAction(touch, true);
            } else {
                cancelBoosterUse();
            }
        }
    }

    private void handleDrag(float x, float y) {
        // All pressed states are cleared before any hit test, so no button stays pressed after
        // release.
        this.isPressed = false;
        GameScreen.boardTouched = false;
        for (int i = 0; i < this.ballPressed.length; i++) {
            this.ballPressed[i] = false;
        }
        // This hit box is centred at screenWidth/2 + centerIcon.q()/2 and screenHeight/2 +
        // centerIcon.r()/2, reaching subtitleImage.q() and r() each way. For example, width 720, q
        // 400 and a subtitle q of 60 give x from 500 to 620.
        if (x >= GameConstants.screenWidth / 2 + this.centerIcon.q() / 2 - this.subtitleImage.q() && x <= GameConstants.screenWidth / 2 + this.centerIcon.q() / 2 + this.subtitleImage.q()
                && y >= GameConstants.screenHeight / 2 + this.centerIcon.r() / 2 - this.subtitleImage.r() && y <= GameConstants.screenHeight / 2 + this.centerIcon.r() / 2 + this.subtitleImage.r()) {
            GameScreen.boardTouched = true;
            animateSettle();
        } else if (isInside(x, y, this.arrowStart[0], this.arrowStart[1], GameConstants.bonusButton)) {
            // The button is set to 0.7 and tweened back to 1.0 over 0.5 on arrowActions, which
            // drawBoardHud updates.
            GameConstants.bonusButton.h(0.7f);
            Actions.to(GameConstants.bonusButton, 4, 0.5f).target(1.0f, 1.0f).ease(EaseFunctions.OUT).start(this.arrowActions);
            // Clearing initialized makes drawResults run its one-time setup and gem credit again
            // on the next reward.
            if (GameConstants.rewardAvailable) {
                GameConstants.showReward = false;
                this.initialized = false;
                this.initialized = false;
                clearTouchState();
                this.analytics.setRewardedAdStatus(GameConstants.rewardedAdTag);
            }
        } else {
            // This is the negation of the test in drawBoardHud that shows actionSprite, apart from
            // bonusRound. Keep the two in step.
            if ((!this.boardExhausted || this.pickedIdx <= -1) && (!this.ballHeld && !this.aimLocked || !this.levelData.getBoosterFlags(this.levelIndex)[0] || this.ballLimits[this.boosterIndex] <= 0)) {
                // In a bonus round, the power, button and cell handlers all run, and the return
                // skips the second handleButtonTouch below.
                if (this.bonusRound) {
                    onAddPowerTouched(x, y);
                    handleButtonTouch(x, y);
                    handleCellTap(x, y);
                    return;
                }
                // This is an exact float comparison. The power touch is skipped only when the
                // invite button sits exactly centred. For example, width 720 and a button width of
                // 200 give 260.
                if (this.inviteButtonPos[0] != GameConstants.screenWidth / 2 - this.buttonInvite.e() / 2.0f) {
                    onAddPowerTouched(x, y);
                }
            } else {
                onAddPowerTouched(x, y);
            }
            handleButtonTouch(x, y);
        }
    }

    // Pause menu drawn underneath the settings screen.
    private void drawPanel(l batch) {
        if (!GameScreen.hidePauseBackdrop) {
            this.enterTimeline.update(f_2.b.c());
            this.gameOverPanel.a(batch);
            this.gameOverRetry.a(batch);
            this.gameOverMenu.a(batch);
            this.exitButton.a(batch);
        }
    }

    private void handleMenuTouch(com.badlogic.gdx.math.k touchPos) {
        // Hit tests use the stored positions, not the sprites' own, and the first match wins.
        // Every branch clears the touch state before hiding the pause menu.
        if (isInside(touchPos.a, touchPos.b, this.comboStep, this.chainStep, this.exitButton)) {
            GameScreen.backRequested = true;
            clearTouchState();
            hidePauseMenu();
        } else if (isInside(touchPos.a, touchPos.b, this.gemsEarned, this.menuY, this.gameOverPanel)) {
            GameScreen.flagLevelStart = true;
            clearTouchState();
            hidePauseMenu();
        } else if (isInside(touchPos.a, touchPos.b, this.playX, this.playY, this.gameOverRetry)) {
            GameScreen.dragActive = true;
            clearTouchState();
            f();
            // initSettingsPopup runs only when autoPlay is false. Otherwise only the toggles are
            // laid out again.
            if (!this.autoPlay) {
                initSettingsPopup();
            } else {
                layoutSettingsToggles();
            }
            hidePauseMenu();
            beginPlay();
        } else if (isInside(touchPos.a, touchPos.b, this.bonusStep, this.helpTargetY, this.gameOverMenu)) {
            GameScreen.chainActive = true;
            clearTouchState();
            // Level numbers in these labels are 1-based (levelIndex + 1).
            this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.helpLabel);
            this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.helpLabel);
            // initHelpScreen runs only when hasRate is false.
            if (!this.hasRate) {
                initHelpScreen();
            }
            hidePauseMenu();
            animateLayout();
        }
    }

    /**
     * A cell counts as a wall only if a tile matches both column and row and has at least one wall
     * hit. The first match returns.
     */
    private boolean isWallAt(int x, int y) {
        for (Tile t : this.ballList) {
            if (t.getColumn() == x && t.getRow() == y && t.getWallHits() > 0) {
                System.out.println("Cell is a Wall");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value from 0 to range - 1. Random.nextInt throws IllegalArgumentException when
     * range is zero or negative.
     */
    private int randomInt(int range) {
        Random rand = new Random();
        return rand.nextInt(range);
    }

    /**
     * Only the first slot hit is handled, because the method returns after it. Overlapping slots
     * fire the lower index.
     */
    private void handleCellTap(float x, float y) {
        for (int i = 0; i < this.explodeTextures.length; i++) {
            if (isInside(x, y, this.barSizes[i][0], this.barSizes[i][1], this.explodeTextures[i])) {
                slotIndex = i;
                this.ballPressed[i] = true;
                this.levelFlags[i] = false;
                this.explodeTextures[i].h(0.81f);
                // onSlotUsed runs from this tween on hammerActions, which is updated only in the
                // bonus-round branch of drawBoardHud.
                Actions.to(this.explodeTextures[i], 4, 0.5f).target(1.0f, 1.0f).ease(EaseFunctions.OUT).setCallback(this.onSlotUsed).setCallbackTriggers(8).start(this.hammerActions);
                // Slots 0 and 1 share the rewarded-ad path. Indexes above 4 get the tween but no
                // action.
                if (slotIndex == 0 || slotIndex == 1) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.leaderboardEvent);
                    this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.leaderboardEvent);
                    this.analytics.showRewardedAd();
                } else if (slotIndex == 2) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.inviteEvent);
                    this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.inviteEvent);
                    this.analytics.rateApp("Invite");
                } else if (slotIndex == 3) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.shareEvent);
                    this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.shareEvent);
                    this.analytics.saveSetting("Cleared Level-" + Integer.toString(this.levelIndex + 1), "Color of the balls matters more. Lets break the goal and go higher !");
                } else if (slotIndex == 4) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.faceBookInviteEvent);
                    this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.faceBookInviteEvent);
                    this.analytics.openFeedback(this.promoText);
                }
                return;
            }
        }
    }

    private void drawBoardHud(l batch) {
        // The HUD is drawn only while the board is clear. Otherwise this method draws nothing.
        if (this.gameState.isBoardClear()) {
            if (!addUseLocked) {
                checkLevelComplete();
                checkGoalsMet();
            }
            // A life is spent only once per finished level.
            if (this.dealTimerRunning && !this.bonusRound && !this.hintUsed) {
                System.out.println("TotalMoves : " + this.gameState.getShotsFired());
                // The full-lives flag is cleared only when the count is exactly 5, before the
                // decrement.
                if (GameConstants.livesCount == 5) {
                    GameConstants.setLivesFull(false);
                }
                this.hintUsed = true;
                GameConstants.setLives(GameConstants.getLives() - 1);
            }
            // The switch to the next screen does not return, so the rest of this frame is still
            // drawn.
            if (GameConstants.getLives() <= 0) {
                goToNextScreen();
            }
            if (!this.hasShared && (this.bonusRound || this.dealTimerRunning)) {
                batch.a(this.backgroundTexture, 0.0f, 0.0f, GameConstants.screenWidth, GameConstants.screenHeight);
                // A pending reward takes precedence over the statistics popup.
                if (GameConstants.showReward) {
                    drawResults(batch);
                } else {
                    GameScreen.addUsePending = false;
                    // burstIdle makes the popup setup and layout run once. initStatisticsPopup is
                    // skipped once statsReady is set.
                    if (!this.burstIdle) {
                        this.burstIdle = true;
                        if (!this.statsReady) {
                            initStatisticsPopup();
                        }
                        buildGoalStatistics();
                        layoutStatisticsPopup();
                        layoutPanels();
                    }
                    this.buttonActions.update(f_2.b.c());
                    this.fadeTween.update(f_2.b.c());
                    this.centerIcon.a(batch);
                    this.subtitleImage.a(batch);
                    for (com.badlogic.gdx.graphics.g2d.k starSprite : this.starSprites) {
                        starSprite.a(batch);
                    }
                    GameConstants.hudBar.a(batch);
                    this.imageChain.a(batch);
                    this.buttonInvite.a(batch);
                    if (this.bonusRound || (this.boardExhausted ? this.pickedIdx > -1 : (this.ballHeld || this.aimLocked) && this.levelData.getBoosterFlags(this.levelIndex)[0] && this.ballLimits[this.boosterIndex] > 0)) {
                        this.actionSprite.a(batch);
                    }
                    com.badlogic.gdx.graphics.g2d.b_2 whichFont;
                    String display;
                    float tx;
                    float ty;
                    if (this.bonusRound) {
                        this.moveSpawnActions.update(f_2.b.c());
                        this.hammerActions.update(f_2.b.c());
                        this.buttonShop.a(batch);
                        this.buttonGem.a(batch);
                        for (com.badlogic.gdx.graphics.g2d.k explodeTexture : this.explodeTextures) {
                            explodeTexture.a(batch);
                        }
                        this.glyphLayout.a(this.lobsterFont, Integer.toString(this.gameState.getBallCount()));
                        whichFont = this.lobsterFont;
                        display = Integer.toString(this.gameState.getBallCount());
                        tx = GameConstants.screenWidth / 2 + 30;
                        ty = this.buttonGem.d() + (this.buttonGem.f() / 2.0f);
                    } else {
                        for (int i = 0; i < this.gemFrames.length; i++) {
                            this.gemFrames[i].a(batch);
                            this.goalTicks[i].a(batch);
                        }
                        // The message y depends on the goal count. For example, 3 goals with the
                        // last frame's d() at 400 give 400 + 50 + 70 + 50 = 570. A count outside 1
                        // to 4 keeps the previous timeElapsed.
                        if (this.goalCount == 1) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].d() + 50.0f + 70.0f + 80.0f;
                        } else if (this.goalCount == 2) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].d() + 50.0f + 70.0f + 80.0f;
                        } else if (this.goalCount == 3) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].d() + 50.0f + 70.0f + 50.0f;
                        } else if (this.goalCount == 4) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].d() + 50.0f + 70.0f + 100.0f;
                        }
                        this.glyphLayout.a(this.boldFont, this.currentMessage);
                        whichFont = this.boldFont;
                        display = this.currentMessage;
                        tx = GameConstants.screenWidth / 2 - (this.glyphLayout.b / 2.0f);
                        ty = this.timeElapsed;
                    }
                    // The text y adds half the measured glyph c_3 to ty, so glyphLayout must hold
                    // the same string as display.
                    whichFont.a(batch, display, tx, (this.glyphLayout.c_3 / 2.0f) + ty);
                    this.arrowActions.update(f_2.b.c());
                    GameConstants.bonusButton.a(batch);
                    GameConstants.bonusIcon.a(batch);
                    GameConstants.bonusBadge.a(batch);
                }
            }
        }
    }

    private void handleLevelTouch(com.badlogic.gdx.math.k p) {
        // The board takes priority over the pause, gem and booster hit areas.
        if (this.boardView.contains(p.a, p.b)) {
            handleTouchAction(p, false);
        } else if (isInside(p.a, p.b, this.offsetTimerX, this.offsetTimerY, GameConstants.pauseButton)) {
            clearTouchState();
            loadPauseMenu();
            showPauseMenu();
            // All other mode flags are cleared, so the pause view, at the top of drawFrame's
            // priority, is the only mode left set.
            GameScreen.dragActive = false;
            GameScreen.chainActive = false;
            GameScreen.fillPending = false;
            dropPending = false;
            GameScreen.backRequested = false;
            GameScreen.flagLevelStart = false;
            GameScreen.flagScoreDirty = true;
        } else if (isInside(p.a, p.b, this.hintOffsets[0], this.hintOffsets[1], GameConstants.gemButton)) {
            clearTouchState();
            // The gem action runs only when setMusicEnabled(true) returns true.
            if (this.analytics.setMusicEnabled(true)) {
                flagComboReady = false;
                barsVisible = false;
                flagShuffleReady = false;
                this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.gemEvent);
                this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.gemEvent);
                GameConstants.gemButton.h(0.9f);
                Actions.to(GameConstants.gemButton, 4, 0.81f).target(1.0f, 1.0f).ease(EaseFunctions.OUT).start(this.bannerActions);
                GameScreen.adShown = true;
                GameScreen.dealCompleted = true;
            }
        } else if (this.boosterCount > 0) {
            // The pending state is cleared before the scan, so a touch that misses every icon
            // deselects the booster.
            GameScreen.addUsePending = false;
            dealRewardReady = false;
            int i = 0;
            while (i < this.boosterCount) {
                if (isInside(p.a, p.b, this.ballPositions2[i][0], this.ballPositions2[i][1], this.boosterIcons[i])) {
                    this.boosterIndex = i;
                    GameScreen.addUsePending = true;
                    aiming = false;
                    clearTouchState();
                    // Only the first icon hit is selected. The type strings are compared with
                    // equals, and an unmatched type logs nothing.
                    if (this.boosterTypes[this.boosterIndex].equals(GameConstants.hammerBooster)) {
                        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex) + " Hammer Clicked");
                        this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Hammer Clicked");
                    } else if (this.boosterTypes[this.boosterIndex].equals(GameConstants.arrowBooster)) {
                        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex) + " Arrow Clicked");
                        this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Arrow Clicked");
                    } else if (this.boosterTypes[this.boosterIndex].equals(GameConstants.magicWandBooster)) {
                        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex) + " Magic Wand Clicked");
                        this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Magic Wand Clicked");
                    } else if (this.boosterTypes[this.boosterIndex].equals(GameConstants.stopSpawnBooster)) {
                        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex) + " Stop Spawn Clicked");
                        this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Stop Spawn Clicked");
                    } else if (this.boosterTypes[this.boosterIndex].equals(GameConstants.destroyHalfBooster)) {
                        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex) + " Destroy 50 % Clicked");
                        this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Destroy 50 % Clicked");
                    }
                    break;
                } else {
                    i++;
                }
            }
            // updateSpecialItem runs only when an icon was actually hit.
            if (GameScreen.addUsePending) {
                updateSpecialItem();
            }
        }
    }

    private void handleButtonTouch(float x, float y) {
        if (isInside(x, y, this.inviteButtonPos[0], this.inviteButtonPos[1], this.buttonInvite)) {
            this.isPressed = true;
            bonusShown = false;
            this.buttonInvite.h(0.81f);
            // onFinalMove fires from this tween on fadeTween, so it depends on fadeTween being
            // updated in drawFrame or drawBoardHud.
            Actions.to(this.buttonInvite, 4, 0.5f).target(1.0f, 1.0f).ease(EaseFunctions.OUT).setCallback(this.onFinalMove).setCallbackTriggers(8).start(this.fadeTween);
        }
    }

    private void logLevelAttempt(int levelIdx) {
        // For example, levelIdx 0 gives attemptsKeyPrefix + "Level1".
        String key = GameConstants.attemptsKeyPrefix + "Level" + Integer.toString(levelIdx + 1);
        // The counter is written and a() is called before it is read back, so the first attempt
        // logs 1.
        this.preferences.a(key, this.preferences.b(key, 0) + 1);
        this.preferences.a();
        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + ", Attempt " + Integer.toString(this.preferences.b(key, 0)));
        this.analytics.sendEventWithLabel(GameConstants.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + ", Attempt " + Integer.toString(this.preferences.b(key, 0)));
    }

    private void drawResults(l batch) {
        // The setup and the gem credit run once per reward showing, guarded by initialized.
        if (!this.initialized) {
            active = false;
            this.initialized = true;
            cancelRequested = false;
            // The reward sprites are loaded only when rewardPanel is null. The layout runs every
            // time.
            if (GameConstants.rewardPanel == null) {
                loadRewardSprites();
            }
            layoutRewardPanel();
            positionRewardPanel();
            showRewardPanel();
            // rewardGems is added to the stored balance immediately, not when the panel closes.
            this.preferences.a(GameConstants.gemsKey, this.preferences.b(GameConstants.gemsKey) + GameConstants.rewardGems);
            this.preferences.a();
        }
        this.fadeActions.update(f_2.b.c());
        GameConstants.rewardPanel.a(batch);
        GameConstants.rewardIcon.a(batch);
        GameConstants.rewardLabel.a(batch);
        // Cancelling resets both flags, so the next reward repeats the setup and the credit.
        if (cancelRequested) {
            GameConstants.showReward = false;
            this.initialized = false;
        }
    }

}
