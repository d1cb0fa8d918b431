package com.free.puzzlegames.gamescreen;

import a.a.f;
import a.a.i;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.display.ScreenLayout;
import com.free.puzzlegames.PlatformBridge;

// Store screen: gem, combo and sale panels, their layout and animation, and the touch handling that drives them.
public class GameScreen extends BaseScreen implements k {

    private int rowCount;
    private int columnCount;
    private int moveCount;

    public com.badlogic.gdx.graphics.g2d.k boardSprite;
    public com.badlogic.gdx.graphics.g2d.k overlaySprite;

    private com.badlogic.gdx.graphics.g2d.k[] saleBarSprites, saleIconSprites, saleBuyButtons, saleCountSprites;
    private com.badlogic.gdx.graphics.g2d.k[] badgeSprites, bonusPrices;
    private com.badlogic.gdx.graphics.g2d.k[][] ballGrid, bonusSubPrices;
    private com.badlogic.gdx.graphics.g2d.k[] ballTextures, gemIcons, gemBadges, comboTextures;
    private com.badlogic.gdx.graphics.g2d.k gemIcon, addGemButton, closeButton, bigSaleBanner;

    private String[][] ballLabels, bonusLabels;
    private String[] durationTexts, priceTexts;
    private String moreAppsLabel = "More Apps Clicked";
    private String gemLabel = "Gem Clicked";
    private String comboEvent = "Combo Clicked";
    private String saleEvent = "Sale Clicked";
    private String currentLevelName;

    private PlatformBridge analytics;
    private n preferences;
    private i bounceActions = new i();
    /**
     * Tab controls: index 0 is gems, 1 is combos, 2 is sale. cellCoords rows 0 to 2 hold their
     * matching hit-test positions.
     */
    private com.badlogic.gdx.graphics.g2d.k[] storeIcons = new com.badlogic.gdx.graphics.g2d.k[3];
    private ScreenLayout viewport;

    private float[][] cellCoords;
    private float[] closeButtonPosition;

    /**
     * These flags are static, so they are shared by every GameScreen instance and keep their
     * values when a new screen is built. The static callbacks below can only clear them for that
     * reason.
     */
    private static boolean adShown, dealCompleted, comboTabActive, flagWandArmed,
            flagComboReady, barsVisible, flagShuffleReady,
            ballsFalling, flagLevelLost, addUsePending,
            dragActive, flagChainActive,
            flagScoreDirty, canBuyItem;

    private boolean dealTimerRunning, ballsSettled;

    /**
     * Clears adShown, so touchUp stops routing taps to handleTap once this runs. Only the first
     * chain built in pulseTabs carries it.
     */
    private static f onResetFlags = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            adShown = false;
            animateHudIn = false;
        }
    };

    /**
     * Clears flagComboReady. pulseGemItems attaches it to every gem row, so it may run several
     * times; it only assigns false, so repeats change nothing.
     */
    private static f onClearHint = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            flagComboReady = false;
        }
    };
    /**
     * Clears barsVisible. It is attached only to the per-entry chains in pulseComboItems, so a
     * combo row with an empty ballGrid entry never triggers it.
     */
    private static f onClearBonus = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            barsVisible = false;
        }
    };

    private int gemItemCount;
    private int activeIndex;
    private int saleItemCount;
    private int[] ballLimits;
    private int activeSlot;
    private int levelIndex;

    /**
     * Runs on a close tap. It builds one chain for the three top controls and the three tabs, then
     * one chain per gem row. The gem rows are always included whatever tab is active, so
     * ballTextures, gemIcons, comboTextures and gemBadges must hold gemItemCount loaded sprites.
     */
    private void pulseTabs() {
        a.a.c.o()
                .p()
                .a(a.a.d.a(addGemButton, 4, 0.41f)
                        .a(0.96f, 0.96f)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(gemIcon, 4, 0.41f)
                        .a(0.96f, 0.96f)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(closeButton, 4, 0.41f)
                        .a(0.96f, 0.96f)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(storeIcons[0], 4, 0.41f)
                        .a(0.95f, 0.95f)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(storeIcons[1], 4, 0.41f)
                        .a(0.95f, 0.95f)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(storeIcons[2], 4, 0.41f)
                        .a(0.95f, 0.95f)
                        .a(a.a.a.a_2.a))
                .a(onResetFlags)
                .a(8)
                .q()
                .a(bounceActions);

        for (int i = 0; i < gemItemCount; i++) {
            a.a.c.o()
                    .p()
                    .a(a.a.d.a(ballTextures[i], 4, 0.41f)
                            .a(0.95f, 0.95f)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(gemIcons[i], 4, 0.41f)
                            .a(0.95f, 0.95f)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(comboTextures[i], 4, 0.41f)
                            .a(0.95f, 0.95f)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(gemBadges[i], 4, 0.41f)
                            .a(0.95f, 0.95f)
                            .a(a.a.a.a_2.a))
                    .q()
                    .a(bounceActions);
        }
    }

    /**
     * The arrays must already have at least gemItemCount slots, and GameConstants.gemKeys at least
     * gemItemCount entries. Each key is appended to "gemsitemcount" to form the atlas region name.
     */
    private void loadGemItemSprites() {
        for (int i = 0; i < gemItemCount; i++) {
            ballTextures[i] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storebar"));
            gemIcons[i] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storegem"));
            gemBadges[i] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storebuy"));
            comboTextures[i] = new com.badlogic.gdx.graphics.g2d.k(
                    GameConstants.atlas.a("gemsitemcount" + GameConstants.gemKeys[i]));
        }
    }

    /**
     * Shared by the gem and combo layouts, and read by handleTap for every panel's buy buttons.
     * Whichever layout ran last decides where taps land, so the current panel must be laid out
     * before its buttons are hit-tested.
     */
    private float[][] itemPositions;
    private float[][] ballAngles;

    /**
     * Rows stack downward from the gem tab's cellCoords[0][1]: the first row sits 20 below it, and
     * each later row sits 10 below the one above. For example, with cellCoords[0][1] = 700 and
     * every bar's f() = 100, row 0 lands at 580 and row 1 at 470.
     */
    private void layoutGemItems() {
        itemPositions = new float[gemItemCount][2];
        ballAngles = new float[gemItemCount][2];
        for (int i = 0; i < gemItemCount; i++) {
            // Every row uses ballTextures[0].e() for its x offset, so all rows share one x even if
            // the bars differ.
            itemPositions[i][0] = viewport.origin.a - ballTextures[0].e() / 2;
            if (i == 0)
                itemPositions[i][1] = cellCoords[0][1] - 20 - ballTextures[i].f();
            else
                itemPositions[i][1] = itemPositions[i - 1][1] - 10 - ballTextures[i].f();
            // The buy badge's x is the bar's x plus the bar's e(), minus the badge's e(), minus
            // 15. Its y is offset by half the difference of their f() values.
            ballAngles[i][0] = itemPositions[i][0] + ballTextures[i].e() - gemBadges[i].e()
                    - 15;
            ballAngles[i][1] = itemPositions[i][1] + (ballTextures[i].f() / 2)
                    - (gemBadges[i].f() / 2);
        }
    }

    /**
     * Requires layoutGemItems to have run with the current gemItemCount, or the itemPositions rows
     * will not match.
     */
    private void positionGemItems() {
        for (int i = 0; i < gemItemCount; i++) {
            ballTextures[i].b(itemPositions[i][0], itemPositions[i][1]);
            // The icon sits 10 in on both axes from its bar. The count sprite goes half the icon's
            // e() plus 30 beyond the icon's c().
            gemIcons[i].b(itemPositions[i][0] + 10, itemPositions[i][1] + 10);
            comboTextures[i].b(
                    gemIcons[i].c() + (gemIcons[i].e() / 2)
                            + 30,
                    gemIcons[i].d());
            gemBadges[i].b(ballAngles[i][0], ballAngles[i][1]);
        }
    }

    /**
     * Positions are applied before the chains are built, so each chain starts from the laid-out
     * coordinates. h(0.9f) is set on all four sprites of each row first.
     */
    private void revealGemItems() {
        positionGemItems();
        for (int i = 0; i < gemItemCount; i++) {
            ballTextures[i].h(0.9f);
            gemIcons[i].h(0.9f);
            comboTextures[i].h(0.9f);
            gemBadges[i].h(0.9f);
        }
        for (int i = 0; i < gemItemCount; i++) {
            a.a.c.o()
                    .p()
                    .a(a.a.d.a(ballTextures[i], 4, 0.41f)
                            .a(1f, 1f)
                            .a(a.a.a.a_2.b))
                    .a(a.a.d.a(gemIcons[i], 4, 0.41f)
                            .a(1f, 1f)
                            .a(a.a.a.a_2.b))
                    .a(a.a.d.a(comboTextures[i], 4, 0.41f)
                            .a(1f, 1f)
                            .a(a.a.a.a_2.b))
                    .a(a.a.d.a(gemBadges[i], 4, 0.41f)
                            .a(1f, 1f)
                            .a(a.a.a.a_2.b))
                    .q()
                    .a(bounceActions);
        }
    }

    private void pulseGemItems() {
        for (int i = 0; i < gemItemCount; i++) {
            a.a.c.o()
                    .p()
                    .a(a.a.d.a(ballTextures[i], 4, 0.41f)
                            .a(0.95f, 0.95f)
                            .a(a.a.a.a_2.a))
                    .a(
                            a.a.d.a(gemIcons[i], 4, 0.41f)
                                    .a(0.95f, 0.95f)
                                    .a(a.a.a.a_2.a))
                    .a(
                            a.a.d.a(comboTextures[i], 4, 0.41f)
                                    .a(0.95f, 0.95f)
                                    .a(a.a.a.a_2.a))
                    .a(
                            a.a.d.a(gemBadges[i], 4, 0.41f)
                                    .a(0.95f, 0.95f)
                                    .a(a.a.a.a_2.a))
                    .a(onClearHint)
                    .a(8)
                    .q()
                    .a(bounceActions);
        }
    }

    /**
     * Every ballLabels[i][j] must equal one of the five combo constants; otherwise ballGrid[i][j]
     * keeps its previous value. ballGrid[i].length drives the inner loop, so ballLabels[i] and
     * bonusLabels[i] need at least that many entries.
     */
    private void loadComboItemSprites() {
        for (int i = 0; i < activeIndex; i++) {
            badgeSprites[i] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storebar"));
            bonusPrices[i] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storebuy"));
            for (int j = 0; j < ballGrid[i].length; j++) {
                if (ballLabels[i][j].equals(GameConstants.comboHammer)) {
                    ballGrid[i][j] = new com.badlogic.gdx.graphics.g2d.k(
                            GameConstants.atlas.a("storecombohammer"));
                } else if (ballLabels[i][j].equals(GameConstants.comboArrow)) {
                    ballGrid[i][j] = new com.badlogic.gdx.graphics.g2d.k(
                            GameConstants.atlas.a("storecomboarrow"));
                } else if (ballLabels[i][j].equals(GameConstants.comboWand)) {
                    ballGrid[i][j] = new com.badlogic.gdx.graphics.g2d.k(
                            GameConstants.atlas.a("storecombomagicwand"));
                } else if (ballLabels[i][j].equals(GameConstants.comboStopSpawn)) {
                    ballGrid[i][j] = new com.badlogic.gdx.graphics.g2d.k(
                            GameConstants.atlas.a("storecombostopspawn"));
                } else if (ballLabels[i][j].equals(GameConstants.comboDestroy)) {
                    ballGrid[i][j] = new com.badlogic.gdx.graphics.g2d.k(
                            GameConstants.atlas.a("storecombodestroy"));
                }
                bonusSubPrices[i][j] = new com.badlogic.gdx.graphics.g2d.k(
                        GameConstants.atlas.a("comboitemcount" + bonusLabels[i][j]));
            }
        }
    }

    /**
     * Same stacking rule as layoutGemItems, built from badgeSprites and bonusPrices. It overwrites
     * the shared itemPositions and ballAngles.
     */
    private void layoutComboItems() {
        itemPositions = new float[activeIndex][2];
        ballAngles = new float[activeIndex][2];
        for (int i = 0; i < activeIndex; i++) {
            itemPositions[i][0] = viewport.origin.a - badgeSprites[0].e() / 2;
            if (i == 0)
                itemPositions[i][1] = cellCoords[0][1] - 20 - badgeSprites[i].f();
            else
                itemPositions[i][1] = itemPositions[i - 1][1] - 10 - badgeSprites[i].f();
            ballAngles[i][0] = itemPositions[i][0] + badgeSprites[i].e() - bonusPrices[i].e()
                    - 15;
            ballAngles[i][1] = itemPositions[i][1] + (badgeSprites[i].f() / 2)
                    - (bonusPrices[i].f() / 2);
        }
    }

    /**
     * Entry j's x is the row's x plus (j + 1) * 10 plus j times twice its own e(). Entry 0 gets an
     * extra 20. With e() = 40, entry 0 lands 30 in and entry 1 lands 100 in. The doubled e()
     * leaves room for the count sprite, which is placed e() + 10 past the entry's c().
     */
    private void positionComboItems() {
        for (int i = 0; i < activeIndex; i++) {
            badgeSprites[i].b(itemPositions[i][0], itemPositions[i][1]);
            for (int j = 0; j < ballGrid[i].length; j++) {
                if (j == 0) {
                    ballGrid[i][j].b(itemPositions[i][0] + 20 + (j + 1) * 10
                            + j * (ballGrid[i][j].e() + ballGrid[i][j].e()), itemPositions[i][1]
                            + (badgeSprites[i].f() / 2) - (ballGrid[i][j].f() / 2));
                    bonusSubPrices[i][j].b(ballGrid[i][j].c() + ballGrid[i][j].e() + 10,
                            ballGrid[i][j].d());
                } else {
                    ballGrid[i][j].b(itemPositions[i][0] + (j + 1) * 10 + j
                            * (ballGrid[i][j].e() + ballGrid[i][j].e()), itemPositions[i][1]
                            + (badgeSprites[i].f() / 2) - (ballGrid[i][j].f() / 2));
                    bonusSubPrices[i][j].b(ballGrid[i][j].c() + ballGrid[i][j].e() + 10,
                            ballGrid[i][j].d());
                }
            }
            bonusPrices[i]
                    .b(ballAngles[i][0], ballAngles[i][1]);
        }
    }

    /**
     * Positions first, then h(0.9f) on each row sprite and each entry, then separate chains for
     * the row and for every entry.
     */
    private void revealComboItems() {
        positionComboItems();
        for (int i = 0; i < activeIndex; i++) {
            badgeSprites[i].h(0.9f);
            bonusPrices[i].h(0.9f);
            for (int j = 0; j < ballGrid[i].length; j++) {
                ballGrid[i][j].h(0.9f);
                bonusSubPrices[i][j].h(0.9f);
            }
        }
        for (int i = 0; i < activeIndex; i++) {
            a.a.c.o()
                    .p()
                    .a(a.a.d.a(badgeSprites[i], 4, 0.41f)
                            .a(1f, 1f)
                            .a(a.a.a.a_2.b))
                    .a(
                            a.a.d.a(bonusPrices[i], 4, 0.41f)
                                    .a(1f, 1f)
                                    .a(a.a.a.a_2.b))
                    .q()
                    .a(bounceActions);

            for (int j = 0; j < ballGrid[i].length; j++) {
                a.a.c.o()
                        .p()
                        .a(a.a.d.a(ballGrid[i][j], 4, 0.41f)
                                .a(1f, 1f)
                                .a(a.a.a.a_2.b))
                        .a(
                                a.a.d.a(bonusSubPrices[i][j], 4, 0.41f)
                                        .a(1f, 1f)
                                        .a(a.a.a.a_2.b))
                        .q()
                        .a(bounceActions);
            }
        }
    }

    /**
     * Row chains carry no callback; only the per-entry chains carry onClearBonus.
     */
    private void pulseComboItems() {
        for (int i = 0; i < activeIndex; i++) {
            a.a.c.o()
                    .p()
                    .a(a.a.d.a(badgeSprites[i], 4, 0.41f)
                            .a(0.95f, 0.95f)
                            .a(a.a.a.a_2.a))
                    .a(
                            a.a.d.a(bonusPrices[i], 4, 0.41f)
                                    .a(0.95f, 0.95f)
                                    .a(a.a.a.a_2.a))
                    .q()
                    .a(bounceActions);

            for (int j = 0; j < ballGrid[i].length; j++) {
                a.a.c.o()
                        .p()
                        .a(a.a.d.a(ballGrid[i][j], 4, 0.41f)
                                .a(0.95f, 0.95f)
                                .a(a.a.a.a_2.a))
                        .a(
                                a.a.d.a(bonusSubPrices[i][j], 4, 0.41f)
                                        .a(0.95f, 0.95f)
                                        .a(a.a.a.a_2.a))
                        .a(onClearBonus)
                        .a(8)
                        .q()
                        .a(bounceActions);
            }
        }
    }

    /**
     * Each getter returns an index, or a negative value when there is nothing to apply. A gem
     * purchase and a sale purchase in the same call both add to the stored gem total.
     */
    private void applyPurchases() {
        int eggIndex = analytics.getLifeCount();
        if (eggIndex >= 0) {
            System.out.println("gemsCount before buying : "
                    + preferences.b(GameConstants.gemsKey));
            // Read, add, write: a stored 120 plus a gemAmounts entry of 50 stores 170.
            preferences.a(GameConstants.gemsKey,
                    preferences.b(GameConstants.gemsKey)
                            + GameConstants.gemAmounts[eggIndex]);
            preferences.a();
            System.out.println("gemsCount after  buying : "
                    + preferences.b(GameConstants.gemsKey));
        }
        int healIndex = analytics.getGemCount();
        if (healIndex >= 0) {
            String keyX;
            String keyY;
            // Each combo pack grants two item keys through buyItem. Indices outside 0 to 4 fall
            // through the switch and grant nothing.
            switch (healIndex) {
                case 0:
                    keyX = GameConstants.destroyKey;
                    keyY = GameConstants.wandKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 1:
                    keyX = GameConstants.destroyKey;
                    keyY = GameConstants.stopSpawnKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 2:
                    keyX = GameConstants.wandKey;
                    keyY = GameConstants.stopSpawnKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 3:
                    keyX = GameConstants.arrowKey;
                    keyY = GameConstants.hammerKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 4:
                    keyX = GameConstants.hammerKey;
                    keyY = GameConstants.wandKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
            }
        }
        int saleIndex = analytics.getAttemptCount();
        if (saleIndex >= 0) {
            System.out.println("gemsCount before buying : "
                    + preferences.b(GameConstants.gemsKey));
            System.out.println("gemsCount before buying+ sale item gem : "
                    + GameConstants.gemAmounts[GameConstants.saleGemIndex[saleIndex]]);
            // saleGemIndex maps a sale index to a gemAmounts index, so the sale amount comes from
            // the same table as plain gem purchases.
            preferences.a(GameConstants.gemsKey,
                    preferences.b(GameConstants.gemsKey)
                            + GameConstants.gemAmounts[GameConstants.saleGemIndex[saleIndex]]);
            preferences.a();
            System.out.println("gemsCount after  buying : "
                    + preferences.b(GameConstants.gemsKey));
        }
    }

    /**
     * Checks run in a fixed order: close button, then the three tabs, then the buy buttons of the
     * active panel. A tap on a tab never also counts as a buy.
     */
    private void handleTap(float screenX, float screenY) {
        // Close pulses the tabs plus the panel picked by the flags. The sale panel uses
        // animateCellsOut instead of a pulse.
        if (isInside(screenX, screenY, closeButtonPosition[0], closeButtonPosition[1], closeButton)) {
            pulseTabs();
            if (dealCompleted) {
                pulseGemItems();
            } else if (comboTabActive) {
                pulseComboItems();
            } else if (flagWandArmed) {
                animateCellsOut();
            }
        } else if (isInside(screenX, screenY, cellCoords[0][0], cellCoords[0][1],
                storeIcons[0])) {
            resetSelection();
            // Event text uses levelIndex + 1, so level index 0 is reported as "Level 1".
            analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelIndex + 1)
                    + " " + gemLabel);
            analytics.sendEventWithLabel(GameConstants.analyticsCategory,
                    "Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + gemLabel);
            // Each tab tap sets exactly one of dealCompleted, comboTabActive and flagWandArmed.
            // The buy handling below depends on that.
            dealCompleted = true;
            comboTabActive = false;
            flagWandArmed = false;
            // All three tab regions are replaced on every tab tap, so only the tapped tab shows
            // its "selected" region.
            storeIcons[0].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storegemsselected")));
            storeIcons[1].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storecombounselected")));
            storeIcons[2].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storesaleunselected")));
            storeIcons[0].h(0.9f);
            a.a.d.a(storeIcons[0], 4, 0.81f)
                    .a(1f, 1f)
                    .a(a.a.a.b_2.b)
                    .a(bounceActions);
            flagComboReady = false;
        } else if (isInside(screenX, screenY, cellCoords[1][0], cellCoords[1][1],
                storeIcons[1])) {
            resetSelection();
            analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelIndex + 1)
                    + " " + comboEvent);
            analytics.sendEventWithLabel(GameConstants.analyticsCategory,
                    "Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + comboEvent);
            dealCompleted = false;
            comboTabActive = true;
            flagWandArmed = false;
            storeIcons[0].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas
                            .a("storegemsunselected")));
            storeIcons[1].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storecomboselected")));
            storeIcons[2].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storesaleunselected")));
            storeIcons[1].h(0.9f);
            a.a.d.a(storeIcons[1], 4, 0.81f)
                    .a(1f, 1f)
                    .a(a.a.a.b_2.b)
                    .a(bounceActions);
            barsVisible = false;
        } else if (isInside(screenX, screenY, cellCoords[2][0], cellCoords[2][1],
                storeIcons[2])) {
            resetSelection();
            analytics.showInterstitial("Game Screen - Level " + Integer.toString(levelIndex + 1)
                    + " " + saleEvent);
            analytics.sendEventWithLabel(GameConstants.analyticsCategory,
                    "Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + saleEvent);
            dealCompleted = false;
            comboTabActive = false;
            flagWandArmed = true;
            storeIcons[0].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storegemsunselected")));
            storeIcons[1].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storecombounselected")));
            storeIcons[2].a(new com.badlogic.gdx.graphics.g2d.n(
                    GameConstants.atlas.a("storesaleselected")));
            storeIcons[2].h(0.9f);
            a.a.d.a(storeIcons[2], 4, 0.81f)
                    .a(1f, 1f)
                    .a(a.a.a.b_2.b)
                    .a(bounceActions);
            flagShuffleReady = false;
            // The sale arrays are reallocated on every sale tab tap, sized by getStageCount().
            saleItemCount = getStageCount();
            if (saleItemCount > 0) {
                saleBarSprites = new com.badlogic.gdx.graphics.g2d.k[saleItemCount];
                saleIconSprites = new com.badlogic.gdx.graphics.g2d.k[saleItemCount];
                saleBuyButtons = new com.badlogic.gdx.graphics.g2d.k[saleItemCount];
                saleCountSprites = new com.badlogic.gdx.graphics.g2d.k[saleItemCount];
                durationTexts = getDurationTexts();
                priceTexts = getPriceTexts();
            } else {
                // No sale items: show the Big Sale banner in the middle of the screen
                bigSaleBanner = new com.badlogic.gdx.graphics.g2d.k(
                        GameConstants.atlas
                                .a("bigsale"));
                bigSaleBanner.b(viewport.origin.a - bigSaleBanner.e() / 2,
                        viewport.origin.b - bigSaleBanner.f() / 2);
                bigSaleBanner.h(0.9f);
                a.a.d.a(bigSaleBanner, 4, 0.81f)
                        .a(1f, 1f)
                        .a(a.a.a.b_2.b)
                        .a(bounceActions);

            }
        } else if (!dealCompleted) {
            if (comboTabActive) {
                for (int i = 0; i < activeIndex; i++) {
                    if (isInside(screenX, screenY, ballAngles[i][0], ballAngles[i][1],
                            bonusPrices[i])) {
                        resetSelection();
                        analytics.showInterstitial("Game Screen - Level "
                                + Integer.toString(levelIndex + 1) + " " + GameConstants.badgeNames[i]
                                + " buy clicked");
                        analytics
                                .sendEventWithLabel(GameConstants.analyticsCategory,
                                        "Game Screen - Level " + Integer.toString(levelIndex + 1)
                                                + " " + GameConstants.badgeNames[i] + " buy clicked");
                        bonusPrices[i].h(0.9f);
                        a.a.d.a(bonusPrices[i], 4, 0.81f)
                                .a(1f, 1f)
                                .a(a.a.a.b_2.b)
                                .a(bounceActions);
                        analytics.openStore(GameConstants.badgeNames[i]);
                        // Stop at the first hit, so one tap opens at most one store entry.
                        break;
                    }
                }
            } else if (flagWandArmed) {
                // Hit-tests use ballAngles, so they follow whichever layout last filled it.
                for (int i = 0; i < saleItemCount; i++) {
                    if (isInside(screenX, screenY, ballAngles[i][0], ballAngles[i][1],
                            saleBuyButtons[i])) {
                        resetSelection();
                        analytics.showInterstitial("Game Screen - Level "
                                + Integer.toString(levelIndex + 1) + " " + GameConstants.comboItemNames[i]
                                + " buy clicked");
                        analytics
                                .sendEventWithLabel(GameConstants.analyticsCategory,
                                        "Game Screen - Level " + Integer.toString(levelIndex + 1)
                                                + " " + GameConstants.comboItemNames[i] + " buy clicked");
                        saleBuyButtons[i].h(0.9f);
                        a.a.d.a(saleBuyButtons[i], 4, 0.81f)
                                .a(1f, 1f)
                                .a(a.a.a.b_2.b)
                                .a(bounceActions);
                        analytics.openStore(GameConstants.comboItemNames[i]);
                        break;
                    }
                }
            }
        } else {
            // Gem buy hit-tests use the same ballAngles coordinates that positionGemItems placed
            // gemBadges at.
            for (int i = 0; i < gemItemCount; i++) {
                if (isInside(screenX, screenY, ballAngles[i][0], ballAngles[i][1],
                        gemBadges[i])) {
                    resetSelection();
                    analytics.showInterstitial("Game Screen - Level "
                            + Integer.toString(levelIndex + 1) + " " + GameConstants.gemItemNames[i]
                            + " buy clicked");
                    analytics.sendEventWithLabel(GameConstants.analyticsCategory,
                            "Game Screen - Level " + Integer.toString(levelIndex + 1) + " "
                                    + GameConstants.gemItemNames[i] + " buy clicked");
                    gemBadges[i].h(0.9f);
                    a.a.d.a(gemBadges[i], 4, 0.81f)
                            .a(1f, 1f)
                            .a(a.a.a.b_2.b)
                            .a(bounceActions);
                    analytics.openStore(GameConstants.gemItemNames[i]);
                    break;
                }
            }
        }
    }

    /**
     * Every handler receives the unprojected touched.a and touched.b, never the raw screen ints.
     * The branches are exclusive and checked in priority order.
     */
    private void touchUp(int screenX, int screenY) {
        com.badlogic.gdx.math.k touched = new com.badlogic.gdx.math.k(screenX, screenY, 0);
        viewport.unproject(touched);
        // With flagScoreDirty and flagLevelLost both false, the touch is dropped.
        if (!flagScoreDirty) {
            if (flagLevelLost) {
                if (flagChainActive) {
                    handleTouch(touched.a, touched.b);
                } else {
                    disposeSprite(touched);
                }
            } else {
                return;
            }
        } else if (dragActive) {
            handleMenuTouch(touched);
        } else if (ballsFalling) {
            onToggleTouched(touched.a, touched.b);
        } else if (!flagChainActive) {
            // A running deal timer overrides the store and every later branch.
            // GameConstants.useLegacyTouch picks which handler gets the touch.
            if (dealTimerRunning) {
                if (GameConstants.useLegacyTouch) {
                    handleRewardTouch(touched.a, touched.b);
                } else {
                    handleDrag(touched.a, touched.b);
                }
            } else if (adShown) {
                handleTap(touched.a, touched.b);
            } else if (addUsePending) {
                if (ballsSettled) {
                    handleBallTouch(touched);
                } else if (ballLimits[activeSlot] > 0
                        && canBuyItem) {
                    handleTouch(touched);
                }
            } else {
                handleLevelTouch(touched);
            }
        } else
            handleTouch(touched.a, touched.b);
    }

}
