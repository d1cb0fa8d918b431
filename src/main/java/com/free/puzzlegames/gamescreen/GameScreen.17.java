package com.free.puzzlegames.gamescreen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.camera.ScreenLayout;
import com.free.puzzlegames.FreeGamesPlatform;
import com.dravorio.board.state.GameState;

// Game screen: draws the store tabs and the reward panel, handles input and the screen lifecycle.
public class GameScreen extends BaseScreen implements k {

    /**
     * These flags are static, so they outlive this instance and are shared by every GameScreen.
     * dispose resets them for the next one.
     */
    private static boolean adShown;
    private static boolean dealCompleted;
    private static boolean comboTabActive;
    private static boolean flagWandArmed;
    private static boolean animateHudIn;
    private static boolean flagComboReady;
    private static boolean barsVisible;
    private static boolean flagShuffleReady;
    private static boolean cancelRequested;
    private static boolean ballsFalling;
    private static boolean bonusMode;
    private static boolean bonusActive;
    private static boolean arrowQueued;
    private static boolean flagVibrateOn;
    private static boolean flagGameOver;
    private static boolean flagUndoAllowed;
    private static boolean flagPauseShown;
    private static boolean arrowBoost;
    private static boolean flagQuitAsked;
    private static boolean addUsePending;
    private static boolean flagBallsFalling;
    private static boolean dragActive;
    private static boolean flagChainActive;
    private static boolean fillPending;
    private static boolean dropPending;
    private static boolean backRequested;
    private static boolean comboPending;
    private static boolean flagGemCollected;
    private static boolean clearPending;
    private static boolean flagShopOpened;
    private static boolean boardVisible;
    private static boolean flagScoreDirty;
    private static boolean bonusShown;
    private static boolean finished;
    private static boolean boardTouched;
    private static boolean flagTimeOut;
    private static boolean canInteract;
    private static boolean canBuyItem;
    private static boolean dealActive;
    private static boolean dealRequested;
    private static boolean addUseLocked;
    private static boolean[] levelFlags = new boolean[6];
    // Called when the reward panel has slid out of view.
    private static f onHammerUse = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            GameScreen.cancelRequested = true;
        }
    };
    private boolean active;
    private boolean initialized;
    private int boardWidth;
    private int boardHeight;
    private int cellPadding;
    private int bonusCount;
    com.badlogic.gdx.graphics.g2d.f atlasRegion;
    private com.badlogic.gdx.graphics.g2d.k arrowImage;
    private com.badlogic.gdx.graphics.g2d.k closeIcon;
    private com.badlogic.gdx.graphics.g2d.k background;
    private com.badlogic.gdx.graphics.g2d.k[] saleBackgrounds;
    private com.badlogic.gdx.graphics.g2d.k[] saleIcons;
    private com.badlogic.gdx.graphics.g2d.k[] saleButtons;
    private com.badlogic.gdx.graphics.g2d.k[] saleBadges;
    private String[] boosterTypes;
    public com.badlogic.gdx.graphics.g2d.k addGemButton;
    private com.badlogic.gdx.graphics.g2d.k[] ballSprites;
    private float[][] itemPositions;
    private float[][] pricePositions;
    private int itemCount;
    private String[] itemLabels;
    private com.badlogic.gdx.graphics.g2d.k bigSaleBanner;
    private m fontTitle;
    private m textureAtlas;
    private m atlas;
    private m fontHint;
    private n preferences;
    private boolean goalReached;
    private boolean hasBonusGoal;
    private boolean boardReady;
    private boolean ballHeld;
    private boolean aimLocked;
    private boolean boardExhausted;
    private boolean aiming;
    private boolean ballsSettled;
    private boolean hintBFired;
    private boolean dealRewardReady;
    private com.badlogic.gdx.graphics.m backgroundTexture;
    private boolean gameStarted;
    private int boosterCount;
    private int[] ballCounts;
    public com.badlogic.gdx.graphics.g2d.k gemIcon;
    private com.badlogic.gdx.graphics.g2d.b_2 fontLarge;
    private com.badlogic.gdx.graphics.g2d.b_2 hintFont;
    private int activeSlot;
    public com.badlogic.gdx.graphics.g2d.k closeButton;
    private com.badlogic.gdx.graphics.g2d.k overlaySprite;
    private ScreenLayout viewport;
    private GameState gameState;
    private boolean dealHandled;
    private boolean hasShared;
    public com.badlogic.gdx.graphics.g2d.k[] hudSprites;
    private String promoText = "Bored with 2s or 3s, Let have fun with Brain Games. https://promo.example/app";
    private String addGemEvent = "Add Gem Clicked";
    private String moreAppsLabel = "More Apps Clicked";
    private String gemLabel = "Gem Clicked";
    private String comboEvent = "Combo Clicked";
    private String saleEvent = "Sale Clicked";
    private String leaderboardEvent = "Leaderboard  Clicked";
    private String inviteEvent = "FaceBook App Invite Clicked";
    private String shareEvent = "FaceBook Share Clicked";
    private String faceBookInviteEvent = "FaceBook App Invite Clicked";
    /**
     * Each pair holds x at index 0 and y at index 1, filled by computeRewardPanelPositions.
     */
    private float[] rewardPanelPos = new float[2];
    private float[] rewardYesPos = new float[2];
    private float[] rewardNoPos = new float[2];
    private com.badlogic.gdx.graphics.g2d.d glyphLayout = new com.badlogic.gdx.graphics.g2d.d();
    private i fadeActions = new i();
    private i arrowActions = new i();
    private i scaleActions = new i();
    private i bounceActions = new i();
    private i moveSpawnActions = new i();
    private i effectActions = new i();
    private i pulseActions = new i();
    private i pendingIconList = new i();
    /**
     * Index 0 is the gems tab, 1 is combo and 2 is sale, matching the textures set in drawStore.
     */
    private com.badlogic.gdx.graphics.g2d.k[] storeTabs = new com.badlogic.gdx.graphics.g2d.k[3];
    private float[] storeOffset = new float[2];
    private float[] columnOffsets;
    private float[] rowOffsets;
    private int gemItemCount;
    private com.badlogic.gdx.graphics.g2d.k[] gemBackgrounds;
    private com.badlogic.gdx.graphics.g2d.k[] gemIcons;
    private com.badlogic.gdx.graphics.g2d.k[] gemButtons;
    private com.badlogic.gdx.graphics.g2d.k[] gemBadges;
    private int comboItemCount;
    private com.badlogic.gdx.graphics.g2d.k[] comboBackgrounds;
    private com.badlogic.gdx.graphics.g2d.k[] comboIcons;
    private com.badlogic.gdx.graphics.g2d.k[][] comboItemIcons;
    private com.badlogic.gdx.graphics.g2d.k[][] comboItemBadges;
    private String[][] comboItemTexts;
    private String noSaleMessage;
    private FreeGamesPlatform analytics;
    private int levelIndex;

    private void drawStore(l batch) {
        batch.a(backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
        // advance the store tweens by the frame time
        bounceActions.a(f_2.b.c());
        // animateHudIn is static, so this setup runs once until dispose clears it, even across
        // screen instances. A null arrowImage means the widgets were never built. Otherwise only
        // the tab textures are reset, with gems shown as selected.
        if (!animateHudIn) {
            if (arrowImage == null) {
                createStoreWidgets();
                layoutStoreWidgets();
            } else {
                this.storeTabs[0].a(new com.badlogic.gdx.graphics.g2d.n(GameConstants.storeAtlas.a("storegemsselected")));
                this.storeTabs[1].a(new com.badlogic.gdx.graphics.g2d.n(GameConstants.storeAtlas.a("storecombounselected")));
                this.storeTabs[2].a(new com.badlogic.gdx.graphics.g2d.n(GameConstants.storeAtlas.a("storesaleunselected")));
            }
            showStoreBoard();
            animateHudIn = true;
        }
        arrowImage.a(batch);
        background.a(batch);
        closeIcon.a(batch);
        for (com.badlogic.gdx.graphics.g2d.k tab : storeTabs) {
            tab.a(batch);
        }
        // If more than one tab flag is set, the gem tab wins, then combo, then sale. The back-key
        // handler checks them in the same order.
        if (dealCompleted) {
            if (!flagComboReady) {
                // Sprites load only while the first badge slot is still null, so reopening the tab
                // reuses them. Layout and reveal rerun whenever flagComboReady is false.
                if (gemBadges[0] == null) {
                    loadGemItemSprites();
                }
                layoutGemItems();
                revealGemItems();
                flagComboReady = true;
            }
            drawGemItems(batch);
        } else if (comboTabActive) {
            if (!barsVisible) {
                if (comboItemBadges[0][0] == null) {
                    loadComboItemSprites();
                }
                layoutComboItems();
                revealComboItems();
                barsVisible = true;
            }
            drawComboItems(batch);
        } else if (flagWandArmed) {
            // With no sale items, the banner and noSaleMessage are drawn instead of the item list.
            if (itemCount > 0) {
                if (!flagShuffleReady) {
                    if (saleBadges[0] == null) {
                        createStoreImages();
                    }
                    computeStorePositions();
                    animateCellsIn();
                    flagShuffleReady = true;
                }
                drawSaleItems(batch);
            } else {
                bigSaleBanner.a(batch);
                // glyphLayout is one shared instance, refilled for this string right before its b
                // and c_3 are read. Another text draw in between would change the values used
                // here.
                glyphLayout.a(hintFont, noSaleMessage);
                hintFont.a(batch, noSaleMessage, viewport.a.a - glyphLayout.b / 2.0F,
                        viewport.a.b + bigSaleBanner.e() - glyphLayout.c_3 / 2.0F);
            }
        }
    }

    /**
     * This must run before resetRewardPanelPositions, showRewardPanel and hideRewardPanel, which
     * read these arrays. Example: panel x = 200, rewardScreen.e() = 400 and rewardYesButton.e() =
     * 100 give yes x = 200 + 100 - 50 = 250. With rewardNoButton.e() = 100, no x = 200 + 200 + 25
     * = 425. Both buttons sit 50 above the panel's y.
     */
    private void computeRewardPanelPositions() {
        rewardPanelPos[0] = viewport.a.a - GameConstants.rewardScreen.e() / 2.0F;
        rewardPanelPos[1] = viewport.a.b - GameConstants.rewardScreen.f() / 2.0F;
        rewardYesPos[0] = rewardPanelPos[0] + GameConstants.rewardScreen.e() / 4.0F - GameConstants.rewardYesButton.e() / 2.0F;
        rewardYesPos[1] = rewardPanelPos[1] + 50.0F;
        rewardNoPos[0] = rewardPanelPos[0] + GameConstants.rewardScreen.e() / 2.0F + GameConstants.rewardNoButton.e() / 4.0F;
        rewardNoPos[1] = rewardPanelPos[1] + 50.0F;
    }

    private void drawSaleItems(l batch) {
        for (int index = 0; index < itemCount; index++) {
            saleBackgrounds[index].a(batch);
            saleIcons[index].a(batch);
            saleBadges[index].a(batch);
            saleButtons[index].a(batch);
            glyphLayout.a(fontLarge, GameConstants.salePrices[index]);
            // pricePositions and itemPositions are shared by the sale, gem and combo tabs. Each
            // needs at least as many rows as the largest of itemCount, gemItemCount and
            // comboItemCount, and GameConstants.salePrices needs itemCount entries.
            fontLarge.a(batch, GameConstants.salePrices[index], pricePositions[index][0] - glyphLayout.b - 30.0F,
                    itemPositions[index][1] + saleBackgrounds[index].f() / 2.0F + glyphLayout.c_3 / 2.0F);
        }
    }

    // Places the reward panel and its buttons just left of the screen.
    private void resetRewardPanelPositions() {
        // The buttons start at the panel's y rather than their own, so during the slide-in they
        // also rise 50 to rewardYesPos[1] and rewardNoPos[1]. The x offsets keep each button in
        // place relative to the panel.
        GameConstants.rewardScreen.b(-GameConstants.rewardScreen.e(), rewardPanelPos[1]);
        GameConstants.rewardYesButton.b(-GameConstants.rewardScreen.e() + rewardYesPos[0], rewardPanelPos[1]);
        GameConstants.rewardNoButton.b(-GameConstants.rewardScreen.e() + rewardNoPos[0], rewardPanelPos[1]);
    }

    private void drawGemItems(l batch) {
        for (int index = 0; index < gemItemCount; index++) {
            gemBackgrounds[index].a(batch);
            gemIcons[index].a(batch);
            gemBadges[index].a(batch);
            gemButtons[index].a(batch);
            glyphLayout.a(fontLarge, GameConstants.gemPrices[index]);
            fontLarge.a(batch, GameConstants.gemPrices[index], pricePositions[index][0] - glyphLayout.b - 30.0F,
                    itemPositions[index][1] + gemBackgrounds[index].f() / 2.0F + glyphLayout.c_3 / 2.0F);
        }
    }

    private void loadRewardPanelSprites() {
        GameConstants.rewardScreen = new com.badlogic.gdx.graphics.g2d.k(GameConstants.rewardAtlas.a("rewardgemsnotificationscreen"));
        GameConstants.rewardYesButton = new com.badlogic.gdx.graphics.g2d.k(GameConstants.rewardAtlas.a("rewardgemsnotificationyes"));
        GameConstants.rewardNoButton = new com.badlogic.gdx.graphics.g2d.k(GameConstants.rewardAtlas.a("rewardgemsnotificationno"));
    }

    private void drawComboItems(l batch) {
        for (int index = 0; index < comboItemCount; index++) {
            comboBackgrounds[index].a(batch);
            comboIcons[index].a(batch);
            glyphLayout.a(fontLarge, GameConstants.comboPrices[index]);
            fontLarge.a(batch, GameConstants.comboPrices[index], pricePositions[index][0] - glyphLayout.b - 30.0F,
                    itemPositions[index][1] + comboBackgrounds[index].f() / 2.0F + glyphLayout.c_3 / 2.0F);
            // comboItemBadges[index] must be at least as long as comboItemIcons[index].
            for (int itemIndex = 0; itemIndex < comboItemIcons[index].length; itemIndex++) {
                comboItemIcons[index][itemIndex].a(batch);
                comboItemBadges[index][itemIndex].a(batch);
            }
        }
    }

    private void showRewardPanel() {
        resetRewardPanelPositions();
        a.a.c.o().p()
                .a(a.a.d.a(GameConstants.rewardScreen, 3, 0.41F).a(rewardPanelPos[0], rewardPanelPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(GameConstants.rewardYesButton, 3, 0.41F).a(rewardYesPos[0], rewardYesPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(GameConstants.rewardNoButton, 3, 0.41F).a(rewardNoPos[0], rewardNoPos[1]).a(a.a.a.a_2.b))
                .q().a(8).a(fadeActions);
    }

    private void hideRewardPanel() {
        // The targets mirror showRewardPanel shifted left by rewardScreen.e(), so a later show
        // starts where this one ends. Only this tween attaches onHammerUse, which sets
        // cancelRequested when it finishes.
        a.a.c.o().p()
                .a(a.a.d.a(GameConstants.rewardScreen, 3, 0.41F).a(-GameConstants.rewardScreen.e(), rewardPanelPos[1]).a(a.a.a.a_2.a))
                .a(a.a.d.a(GameConstants.rewardYesButton, 3, 0.41F).a(rewardYesPos[0] - GameConstants.rewardScreen.e(), rewardYesPos[1]).a(a.a.a.a_2.a))
                .a(a.a.d.a(GameConstants.rewardNoButton, 3, 0.41F).a(rewardNoPos[0] - GameConstants.rewardScreen.e(), rewardNoPos[1]).a(a.a.a.a_2.a))
                .q().a(onHammerUse).a(8).a(fadeActions);
    }

    private void startSpawnOutOnce() {
        // hintBFired makes animateSpawnOut run once per screen; dispose clears it.
        if (clearPending && !hintBFired) {
            hintBFired = true;
            animateSpawnOut();
        }
    }

    @Override
    public void show() {
        System.out.println("BallPoolGame Screen - Create");
        analytics.showAds();
        GameConstants.setAdsEnabled(false);
        analytics.setPurchaseStatus(GameConstants.purchaseStatusKey);
        f_2.d.a(this);
        f_2.d.a(true);
        // dispose sets viewport to null, so show must build it again before initLevel and the
        // calls after it.
        viewport = new ScreenLayout(GameConstants.screenWidth, GameConstants.screenHeight);
        viewport.a(false, GameConstants.screenWidth, GameConstants.screenHeight);
        initLevel();
        updateGoalText();
        logLevelAttempt(levelIndex);
    }

    public void disposeSprite(com.badlogic.gdx.graphics.g2d.k sprite) {
        // Null sprites are skipped.
        if (sprite != null) {
            sprite.n().d();
        }
    }

    @Override
    public void render(l batch) {
        batch.a(viewport.f);
        batch.b();
        if (flagGemCollected) {
            drawBoardLayer(batch);
        } else {
            drawBackdrop(batch);
        }
        drawStatusBar(batch);
        drawLevelScore(batch);
        drawSidePanel(batch);
        drawFrame(batch);
        if (!hasShared) {
            drawBoardHud(batch);
        }
        if (!hasShared) {
            renderFrame(batch);
        }
        batch.c();
    }

    @Override
    public boolean a(char character) {
        return false;
    }

    /**
     * A back press goes to the first matching state in this order: pause menu, drag, store, chain,
     * add-use, falling balls, else level reset. Every key, back or not, is reported as handled.
     */
    @Override
    public boolean a(int keycode) {
        // 4 is the Android back key
        if (keycode == 4) {
            if (flagScoreDirty) {
                hidePauseMenu();
            } else if (dragActive) {
                cancelDrag();
            } else if (adShown) {
                pulseTabs();
                if (dealCompleted) {
                    pulseGemItems();
                } else if (comboTabActive) {
                    pulseComboItems();
                } else if (flagWandArmed) {
                    animateCellsOut();
                }
            } else if (flagChainActive) {
                cancelChain();
            } else if (addUsePending) {
                hideStore();
                if (dealRewardReady) {
                    dealRequested = true;
                    dealHandled = false;
                    // When the store closes with a deal reward ready, an active slot with a count
                    // of 0 or below triggers onPieceUnused.
                    if (ballCounts[activeSlot] <= 0) {
                        onPieceUnused();
                    }
                }
            } else if (ballsFalling) {
                if (!canInteract) {
                    // Opening the pause menu clears the drag, chain, fill, drop, back and combo
                    // flags and sets flagScoreDirty. The next back press then takes the first
                    // branch and only hides the pause menu.
                    loadPauseMenu();
                    showPauseMenu();
                    dragActive = false;
                    flagChainActive = false;
                    fillPending = false;
                    dropPending = false;
                    backRequested = false;
                    comboPending = false;
                    flagScoreDirty = true;
                } else if (canInteract) {
                    // pause clears canExitGame, so after a pause this press replays the settle
                    // animation instead of closing the reward panel.
                    if (GameConstants.canExitGame) {
                        cancelQuit();
                        hideRewardPanel();
                    } else {
                        boardTouched = true;
                        animateSettle();
                    }
                }
            } else if (!ballsFalling) {
                resetLevelState();
            }
        }
        return true;
    }

    @Override
    public boolean a(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        if (aiming) {
            com.badlogic.gdx.math.k touch = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
            viewport.a(touch);
            // This uses the same half-offset as the touch-down handler, so the ball does not jump
            // on the first drag event.
            ballSprites[activeSlot].b(touch.a - ballSprites[activeSlot].q() / 2,
                    touch.b - ballSprites[activeSlot].r() / 2);
        }
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        com.badlogic.gdx.math.k touch = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
        viewport.a(touch);
        // Picking up the ball needs boosterCount above 0 and a hit on the active slot's sprite,
        // tested in viewport coordinates. aiming stays set until something clears it, as dispose
        // does.
        if (boosterCount > 0 && isInside(touch.a, touch.b, ballSprites[activeSlot].c(),
                ballSprites[activeSlot].d(), ballSprites[activeSlot])) {
            pendingIconList.a();
            ballSprites[activeSlot].b(touch.a - ballSprites[activeSlot].q() / 2,
                    touch.b - ballSprites[activeSlot].r() / 2);
            aiming = true;
        }
        return false;
    }

    @Override
    public void hide() {
        viewport.a();
    }

    @Override
    public void resize(int width, int height) {
        System.out.println("BallPoolGame Screen - Resize");
        viewport.c();
        // Only the add-use widgets are rebuilt on resize, and only once the balls have settled.
        // Load, compute and apply must keep this order.
        if (addUsePending && ballsSettled) {
            loadWidgets();
            computeLayout();
            applyPositions();
        }
    }

    @Override
    public boolean b(int keycode) {
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        // Touch-ups while gameState.isAnimating() is false are ignored. The event is never
        // reported as handled.
        if (gameState.isAnimating()) {
            handleTouchDown(screenX, screenY);
        }
        return false;
    }

    @Override
    public void dispose() {
        System.out.println("BallPoolGame Screen - Dispose");
        dealRewardReady = false;
        active = false;
        flagBallsFalling = false;
        disposeSprite(iconInvite);
        initialized = false;
        cancelRequested = false;
        clearReported = false;
        if (promoBatch != null) {
            promoBatch.d();
        }
        if (atlasRegion != null) {
            atlasRegion.d();
        }
        // levelFlags has 6 entries but this loop runs to ballPressed.length, so ballPressed must
        // hold no more than 6 entries or the second store throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < ballPressed.length; index++) {
            ballPressed[index] = false;
            levelFlags[index] = false;
        }
        flagGameOver = false;
        isGameActive = false;
        adShown = false;
        dealCompleted = false;
        comboTabActive = false;
        flagWandArmed = false;
        animateHudIn = false;
        flagComboReady = false;
        barsVisible = false;
        flagShuffleReady = false;
        for (int index = 0; index < cellLocked.length; index++) {
            cellLocked[index] = false;
        }
        adShown = false;
        addUseLocked = false;
        bonusRound = false;
        boardHeight = 0;
        cellPadding = 0;
        bonusCount = 0;
        elapsedSeconds = 0.0F;
        elapsedTime = 0.0F;
        boardWidth = 0;
        comboActive = false;
        ballsSettled = false;
        dealHandled = false;
        aiming = false;
        bonusPending = false;
        isHighlighted = false;
        addUsePending = false;
        isPressed = false;
        dealRequested = false;
        musicOn = false;
        soundOn = false;
        notificationOn = false;
        gameStarted = false;
        hasPendingMove = false;
        dealTimerRunning = false;
        hintUsed = false;
        ballsFalling = false;
        hintAFired = false;
        hintBFired = false;
        isBouncing = false;
        autoPlay = false;
        adShown2 = false;
        hasRate = false;
        burstIdle = false;
        flashing = false;
        hasBonus = false;
        hasCombo = false;
        hasGoalFour = false;
        hasArrow = false;
        goalReached = false;
        hasBonusGoal = false;
        boardReady = false;
        ballHeld = false;
        boardExhausted = false;
        aimLocked = false;
        isFading = false;
        hintShown = false;
        bonusMode = false;
        flagVibrateOn = false;
        arrowQueued = false;
        bonusActive = false;
        dragActive = false;
        flagChainActive = false;
        fillPending = false;
        dropPending = false;
        backRequested = false;
        comboPending = false;
        flagGemCollected = false;
        clearPending = false;
        flagShopOpened = false;
        boardVisible = false;
        flagScoreDirty = false;
        bonusShown = false;
        finished = false;
        boardTouched = false;
        flagTimeOut = false;
        canInteract = false;
        canBuyItem = false;
        dealActive = false;
        flagUndoAllowed = false;
        flagPauseShown = false;
        endChecked = false;
        arrowBoost = false;
        flagQuitAsked = false;
        if (pixmap != null) {
            pixmap.d();
            pixmap = null;
        }
        if (backgroundTexture != null) {
            backgroundTexture.d();
            backgroundTexture = null;
        }
        if (imageCombo != null) {
            imageCombo.n().d();
            imageCombo = null;
        }
        // GameConstants.sharedTexture is static. It is nulled after disposal so the next screen
        // finds null instead of a disposed texture.
        if (GameConstants.sharedTexture != null) {
            GameConstants.sharedTexture.d();
            GameConstants.sharedTexture = null;
        }
        if (viewport != null) {
            viewport = null;
        }
        disposeFontIfPresent(smallFont);
        disposeFontIfPresent(detailFont);
        disposeFontIfPresent(font);
        disposeFontIfPresent(boldFont);
        disposeFontIfPresent(lobsterFont);
        disposeFontIfPresent(fontLarge);
        disposeFontIfPresent(hintFont);
        disposeFontIfPresent(bigGoalFont);
        disposeFontIfPresent(numberFont);
        disposeFontIfPresent(counterFont);
        // board2, pendingRewards, matchList, gameState and boardView are used without null checks
        // and then set to null, so dispose must run at most once, and only after all of them
        // exist.
        this.board2.dispose();
        this.board2 = null;
        this.pendingRewards.clear();
        this.pendingRewards = null;
        this.matchList.clear();
        this.matchList = null;
        this.analytics = null;
        this.gameState.release();
        this.gameState = null;
        this.boardView.dispose();
        this.boardView = null;
        disposeAtlas(fontTitle);
        disposeAtlas(textureAtlas);
        disposeAtlas(atlas);
        disposeAtlas(fontHint);
        disposeAtlas(popupAtlas);
        preferences = null;
        clearState();
        System.gc();
    }

    @Override
    public boolean c(int amount) {
        return false;
    }

    @Override
    public void pause() {
        // Only an active screen drops the pending exit and its initialized state. lastMessage is
        // cleared either way.
        if (active) {
            cancelRequested = true;
            GameConstants.canExitGame = false;
            initialized = false;
        }
        lastMessage = null;
        System.out.println("BallPoolGame Screen - Pause");
    }

    @Override
    public void resume() {
        System.out.println("BallPoolGame Screen - Resume");
        // The length check stops an empty ballPressed from throwing. applyPurchases runs on every
        // resume.
        if (ballPressed.length > 0 && ballPressed[0]) {
            pulseStoreItems();
        }
        applyPurchases();
    }

    public void loadToggles() {
        // preferences is null after dispose, so these reads must happen before it.
        musicOn = preferences.a("musicToggle");
        soundOn = preferences.a("soundToggle");
        notificationOn = preferences.a("notificationToggle");
    }
}
