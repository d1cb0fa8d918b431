package com.free.puzzlegames.gamescreen;

import a.a.f;
import a.a.i;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.free.puzzlegames.PlatformBridge;
import com.path.BoardState;
import com.dravorio.board.BoardCell;
import com.board.Tile;
import com.dravorio.board.Ball;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.dravorio.level.LevelData;
import com.view.ScreenLayout;
import java.util.ArrayList;
import java.util.List;

public class GameScreen extends BaseScreen implements k {

    private int bonusCountA=0;
    private int bonusCountB=0;
    private BoardState board2;

    private boolean ballHeld, aimLocked;
    private boolean aiming;
    private BubbleBoard gameState;
    private BoardRenderer boardView;

    private int lastRow;
    private int lastCol;

    /**
     * These flags are static, so they are shared by all GameScreen instances and keep their values
     * when a new screen is created.
     */
    private static boolean flagScoreDirty=false, bonusShown=false, finished=false, boardTouched =false;

    private String promoText="Bored with 2s or 3s, Let have fun with Brain Games. https://share.example/brain-games";
    private float[] arrowEnd = new float[2];
    private String helpLabel = "Help Clicked";
    private String gemEvent= "Gem in Game Screen Clicked";
    private String addGemEvent= "Add Gem Clicked";
    private String moreAppsLabel="More Apps Clicked";
    private String marbleName="Marble";
    private String stoneName="Stone";
    private int spawnFactor = 1;
    private Tile bestRecord;
    private Tile endCell;
    private boolean dealHandled;

    private int bonusCount2;
    private static boolean canInteract=false;
    private static boolean bonusActive=false;

    private static boolean dealActive;
    private static boolean dealRequested;

    private i bounceActions = new i();
    private i effectActions = new i();
    private i enterTimeline = new i();
    private i effectActions2 = new i();
    private i pulseActions = new i();
    private i bannerActions = new i();

    private com.badlogic.gdx.graphics.g2d.k closeButton, gemIcon, addGemButton;
    private com.badlogic.gdx.graphics.g2d.k[] storeIcons = new com.badlogic.gdx.graphics.g2d.k[3];
    /**
     * Only dragOffset gets an array from this declaration; closeButtonPos must be given one before
     * layoutStoreWidgets writes to it.
     */
    private float[] closeButtonPos, dragOffset = new float[2];
    private int gemItemCount, activeIndex;
    private com.badlogic.gdx.graphics.g2d.k[] ballTextures, gemIcons, gemBadges, comboTextures;


    private static boolean dealCompleted=false;
    private static boolean flagComboReady=false;
    private static boolean flagShuffleReady=false;
    private static boolean adShown=false;

    private static boolean arrowQueued =false, flagVibrateOn =false;


    private int[] ballColumns;
    private int[][] ballRowsA;


    private String[] boosterHints;

    private com.badlogic.gdx.graphics.g2d.k[] dealSprites;
    private float[][] dealPositions;

    private String[] boosterTypes;

    private m textureAtlas;

    private static boolean flagUndoAllowed=false;

    private static boolean flagPauseShown=false;

    private n preferences;

    private boolean boardExhausted=false;

    private static boolean arrowBoost=false;

    private static boolean addUsePending=false;

    private static boolean flagStoreActive=false;

    /**
     * The listener ignores type and source and always clears flagShuffleReady. It is static, so
     * every chain in animateCellsOut shares it.
     */
    private static f moveListener = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            flagShuffleReady = false;
        }
    };

    private PlatformBridge analytics;
    private LevelData levelData;
    private ScreenLayout viewport;

    /**
     * levelFlags is static and holds six entries, all of which renderFrame resets to false.
     */
    private static boolean[] levelFlags =new boolean[6];
    private boolean isFading =false;
    private boolean isPressed = false;

    private boolean bonusPending=false;

    private List<BoardCell> pendingRewards;

    private com.badlogic.gdx.graphics.g2d.k[] cellIconB, buyImages, cellIconD;


    private int[] cellStates;

    private com.badlogic.gdx.graphics.g2d.k[] starSprites;
    private static boolean flagTimeOut=false;
    private boolean endChecked=false;

    private float[] cellRadii;
    private float[] ballXs;
    private float[][] cellCoords;
    private List<Ball> ballList;

    private boolean isGameActive=false;
    private List<BoardCell> matchList;
    private boolean dealTimerRunning=false;

    private int activeSlots,activeSlot;

    private boolean burstIdle;

    private int progressOffset;
    private String[] boosterSoundIds;

    private static boolean addUseLocked=false;

    private int levelNumber;
    private float[][] barPos;

    private int[] cellCounts;

    private com.badlogic.gdx.graphics.g2d.k addGems,  closeButton2;

    private float[] addGemsPosition;
    /**
     * These six pairs are added to a bar position to offset the twinkle sprite. Their count sets
     * the range of the random pick in renderFrame.
     */
    private int[][] boardOffsets = {{55,19},{88,41},{21,76},{5,55},{15,13},{23,75}};


    private com.badlogic.gdx.graphics.g2d.k[] badgeSprites, barImages;

    private boolean dealRewardReady;

    private int itemCount;

    private com.badlogic.gdx.graphics.g2d.k gemsCount;

    private com.badlogic.gdx.graphics.g2d.k progressBar;

    private com.badlogic.gdx.graphics.g2d.k twinkleSprite;

    private com.badlogic.gdx.graphics.g2d.k anchorSprite;
    public com.badlogic.gdx.graphics.g2d.k arrowImage, background;
    private int moveState;

    private int[] ballCounts;
    private int[] ballLimits;


    private void drawProgressBar2(l batch, int total, int remaining) {
        // The bar is skipped while aimLocked is set and whenever remaining exceeds total. A
        // negative remaining is drawn as 0, so the bar never goes past full length.
        if (!aimLocked && total >= remaining) {
            int clamped = remaining;
            if (remaining < 0) {
                clamped = 0;
            }

            // The bar's width grows with the share of the total already used up, as an integer
            // percent. The fixed 46 is both the least width and what is left over after scaling.
            // For example, with total 3 and remaining 1, the percent is 200 / 3 = 66, so the width
            // is (q() - 46) * 66 / 100 + 46. When remaining reaches 0 the percent is 100 and the
            // width equals q().
            this.progressBar.a(GameConstants.WORLD_WIDTH - this.anchorSprite.q() - (float) this.progressOffset + 7.0F + 35.0F, this.boardView.getBoardY() + 30.0F + (float) this.progressOffset + 5.6F, (this.progressBar.q() - 46) * ((total - clamped) * 100 / total) / 100 + 46, this.progressBar.r());
            this.progressBar.a(batch);
        }

    }

    private void handleTouch(com.badlogic.gdx.math.k touch) {
        // The close button is checked first, then add-gems, and only then the three deal sprites.
        // A touch that lands on more than one of them is handled by the first match only.
        if(this.isInside(touch.a, touch.b, this.cellRadii[0], this.cellRadii[1], this.closeButton2))
        {
            resetSelection();
            hideStore();
            if ((this.dealRewardReady) && this.boosterTypes[this.activeSlot].equals(GameConstants.DESTROY_HALF)) {
                this.gameState.setBoardFull(true);
                this.checkLevelComplete();
                this.checkGoalsMet();
            }

            // Setting dealRequested and clearing dealHandled hands the deal over to renderFrame,
            // which acts on it once.
            if (this.dealRewardReady)
            {
                dealRequested = true;
                dealHandled = false;
                // If the active slot has no count left, onPieceUnused is also called.
                if (this.ballCounts[this.activeSlot] <= 0)
                {
                    onPieceUnused();
                }
            }

        }else
        {
            if(!isInside(touch.a,touch.b,addGemsPosition[0],addGemsPosition[1],addGems))
            {
                // Only the first deal sprite that contains the touch is handled, because of the
                // break below.
                for(int deal = 0; deal < 3; ++deal) {
                    if (this.isInside(touch.a, touch.b, this.dealPositions[deal][0], this.dealPositions[deal][1], this.dealSprites[deal])) {
                        resetSelection();
                        this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.boosterTypes[this.activeSlot] + " " + Integer.toString(this.cellCounts[deal]) + " deal clicked");
                        this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.boosterTypes[this.activeSlot] + " " + Integer.toString(this.cellCounts[deal]) + " deal clicked");
                        this.dealSprites[deal].h(0.9F);
                        a.a.d.a(this.dealSprites[deal], 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(this.bannerActions);
                        // A purchase goes ahead only when stored gems are at least the deal's
                        // price in cellStates. The booster is credited with cellCounts[deal]
                        // before the gems are taken, and preferences.a() follows each write.
                        if (this.preferences.b(GameConstants.GEMS) >= this.cellStates[deal]) {
                            this.preferences.a(this.boosterTypes[this.activeSlot], this.preferences.b(this.boosterTypes[this.activeSlot]) + this.cellCounts[deal]);
                            this.preferences.a();
                            this.preferences.a(GameConstants.GEMS, this.preferences.b(GameConstants.GEMS) - this.cellStates[deal]);
                            this.preferences.a();
                            // The cached count is read back from preferences so it matches the
                            // stored value after the purchase.
                            this.ballCounts[this.activeSlot] = this.preferences.b(this.boosterTypes[this.activeSlot]);
                            this.playIntro();
                        } else {
                            // When there are not enough gems, nothing is stored; only the add-gems
                            // sprite gets the same animation chain.
                            this.addGems.h(0.9F);
                            a.a.d.a(this.addGems, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(this.bannerActions);
                        }
                        break;
                    }
                }
            } else {
                this.resetSelection();
                // adShown and dealCompleted are set only when setMusicEnabled(true) returns true.
                if (this.analytics.setMusicEnabled(true)) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.addGemEvent);
                    this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.addGemEvent);
                    this.addGems.h(0.9F);
                    a.a.d.a(this.addGems, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(this.bannerActions);
                    adShown=true;
                    dealCompleted=true;
                }
            }
        }

    }

    // Uses the selected booster on a cell, or moves the held ball along the found path.
    private void selectCell(int toRow, int toColumn, boolean useBooster) {
        if(useBooster) {
            // A booster is charged only when fireBall returns true. On success the stored count,
            // ballCounts and ballLimits for the active slot each drop by exactly 1.
            if(this.gameState.fireBall(toColumn, toRow, this.boosterSoundIds[this.activeSlot], this.endCell)) {
                if (this.boosterTypes[this.activeSlot].equals(GameConstants.HAMMER)) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " Hammer Utilized");
                    this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Hammer Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(GameConstants.ARROW)) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " Arrow Utilized");
                    this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Arrow Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(GameConstants.MAGIC_WAND)) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " Magic Wand Utilized");
                    this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Magic Wand Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(GameConstants.STOP_SPAWN)) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " Stop Spawn Utilized");
                    this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Stop Spawn Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(GameConstants.DESTROY_HALF)) {
                    this.analytics.showInterstitial("Game Screen - Level " + Integer.toString(this.levelNumber) + " Destroy 50 % Utilized");
                    this.analytics.sendEventWithLabel(GameConstants.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Destroy 50 % Utilized");
                }

                this.preferences.a(this.boosterTypes[this.activeSlot], this.preferences.b(this.boosterTypes[this.activeSlot]) - 1);
                this.preferences.a();
                ballCounts[activeSlot] = ballCounts[activeSlot] - 1;
                this.ballLimits[this.activeSlot] = this.ballLimits[this.activeSlot] - 1;
            }

            // These resets run whether or not the booster fired, so a failed use still ends aiming
            // and empties matchList.
            addUseLocked=false;

            aiming=false;
            matchList.clear();
        } else if (this.lastRow != toRow || this.lastCol != toColumn) {
            bonusCountA=toRow;
            bonusCountB=toColumn;
            this.pendingRewards = this.board2.findPath(this.lastRow, this.lastCol, this.bonusCountA, this.bonusCountB, this.ballList, boardView.getGrid());
            // The path is rebuilt with the start cell first, so startMove gets the whole route
            // from the held cell to the target. findPath's result is kept on its own in
            // pendingRewards.
            List<BoardCell> path = new ArrayList();
            path.add(new BoardCell(this.lastRow, this.lastCol));
            path.addAll(this.pendingRewards);
            int matched = 0;
            List<BoardCell> occupied = this.boardView.getOccupiedCells();

            // Copy the positions of already placed cells onto the matching path cells.
            for(int occupiedIndex = 0; occupiedIndex < occupied.size(); ++occupiedIndex) {
                for(int pathIndex = 0; pathIndex < path.size(); ++pathIndex) {
                    if (occupied.get(occupiedIndex).getRow() == path.get(pathIndex).getRow() && occupied.get(occupiedIndex).getColumn() == path.get(pathIndex).getColumn()) {
                        path.get(pathIndex).setX(occupied.get(occupiedIndex).getX());
                        path.get(pathIndex).setY(occupied.get(occupiedIndex).getY());
                        ++matched;
                        break;
                    }
                }

                if(matched == path.size()) {
                    break;
                }
            }

            this.gameState.startMove(this.bestRecord, this.endCell, path);
            this.board2.clear();
        }

    }



    private void renderFrame(l spriteBatch) {
        // The board-end logic runs only while canInteract is set, the board is untouched and the
        // game is not paused. The deal and game-over checks below run on every frame regardless.
        if (canInteract && !boardTouched && !GameConstants.paused) {
            this.effectActions2.a(f_2.b.c());
            // isFading makes this start-up block run once, until it is cleared again on a deal
            // reset.
            if (!this.isFading) {
                this.isFading = true;

                int star;
                // Every star but the last is played with false and the last with true. With
                // activeSlots 3, stars 0 and 1 get false and star 2 gets true. With activeSlots 0
                // or less the loop does not run, and star 0 gets true.
                for(star = 0; star < this.activeSlots-1; ++star) {
                    this.playStarAnimation(false, star);
                }

                this.playStarAnimation(true, star);
                // One of the six boardOffsets pairs is picked at random and added to a bar
                // position to place the twinkle.
                int offset = this.randomInt(this.boardOffsets.length);
                // With more than one slot, a random bar is used; with exactly one, bar 0 is used;
                // with none, no twinkle is placed.
                if (this.activeSlots>1) {
                    int bar = this.randomInt(this.activeSlots);
                    this.twinkleSprite.b(this.barPos[bar][0] + (float) this.boardOffsets[offset][0], this.barPos[bar][1] + (float) this.boardOffsets[offset][1]);
                    this.showTwinkle();
                } else if (this.activeSlots == 1) {
                    this.twinkleSprite.b(this.barPos[0][0] + (float) this.boardOffsets[offset][0], this.barPos[0][1] + (float) this.boardOffsets[offset][1]);
                    this.showTwinkle();
                }

                this.drawSelectedItems(spriteBatch);

            } else if (flagPauseShown) {
                // endChecked makes the star textures swap only once. Values of activeSlots outside
                // 1 to 3 swap none.
                if (!this.endChecked) {
                    if (this.activeSlots == 1) {
                        this.starSprites[0].a(new com.badlogic.gdx.graphics.g2d.n(this.textureAtlas.a("starenabledlevelcleared")));
                    }

                    if (this.activeSlots == 2) {
                        this.starSprites[0].a(new com.badlogic.gdx.graphics.g2d.n(this.textureAtlas.a("starenabledlevelcleared")));
                        this.starSprites[1].a(new com.badlogic.gdx.graphics.g2d.n(this.textureAtlas.a("starenabledlevelcleared")));
                    }

                    if (this.activeSlots == 3) {
                        this.starSprites[0].a(new com.badlogic.gdx.graphics.g2d.n(this.textureAtlas.a("starenabledlevelcleared")));
                        this.starSprites[1].a(new com.badlogic.gdx.graphics.g2d.n(this.textureAtlas.a("starenabledlevelcleared")));
                        this.starSprites[2].a(new com.badlogic.gdx.graphics.g2d.n(this.textureAtlas.a("starenabledlevelcleared")));
                    }

                    this.endChecked = true;
                }

                if (!this.bonusPending && !flagScoreDirty && !isPressed) {
                    if(arrowBoost) {
                        this.updateTwinkle();
                        arrowBoost=false;
                    }
                    this.pulseActions.a(f_2.b.c());
                    if (this.activeSlots >= 1) {
                        this.twinkleSprite.a(spriteBatch);
                    }


                    // While this branch runs, every entry of the shared levelFlags array is reset
                    // to false.
                    for(int flag = 0; flag < levelFlags.length; ++flag) {
                        if (levelFlags[flag]) {
                            levelFlags[flag] = false;
                        }
                    }
                }
            } else {
                this.drawSelectedItems(spriteBatch);
            }


            if(bonusShown || (finished && bonusPending)) {
                // flagUndoAllowed is a static latch, so activeSlots is zeroed and animateSettle
                // runs only once until the flag is cleared.
                if(!flagUndoAllowed)
                {
                    flagUndoAllowed=true;
                    this.activeSlots=0;
                    this.animateSettle();
                }

                // flagTimeOut is consumed here. The level is rebuilt with bonusCount2, and input
                // and deals are turned off until they are set again.
                if(flagTimeOut) {
                    flagTimeOut = false;
                    this.startLevel(this.bonusCount2,spriteBatch);
                    this.loadLevelImages();
                    this.initCounterIcon();
                    this.initBoosterIcons();
                    this.initButtons();
                    this.initLabels();
                    canInteract=false;
                    dealActive=false;
                }
            }
        }

        // dealRequested is set by handleTouch and cleared here, and dealHandled stops a second
        // run. Together they make each deal request act at most once, and only while dealActive is
        // set.
        if (dealActive && dealRequested && !this.dealHandled) {
            this.dealHandled = true;
            dealRequested = false;
            if (bonusActive || flagVibrateOn || arrowQueued) {
                // The board is reset to a playable state only when the active slot still has a
                // positive limit. Otherwise nothing changes apart from the console message.
                if (this.ballLimits[this.activeSlot] > 0) {

                    this.dealTimerRunning = false;
                    addUsePending = true;
                    this.isFading=false;
                    this.endChecked=false;
                    this.ballHeld = false;
                    this.aimLocked = false;
                    this.boardExhausted = false;
                    this.burstIdle = false;
                    bonusShown = false;
                    finished = false;
                    this.gameState.setBoardFull(false);

                    updateSpecialItem();

                } else {
                    System.out.println("Show the deal bar");
                }
            }
        }


        // The isGameActive latch makes sure the board's ball count is added to TOTAL_COUNT only
        // once per finished board.
        if(flagPauseShown && !this.isGameActive) {
            this.isGameActive=true;
            this.preferences.a(GameConstants.TOTAL_COUNT, this.preferences.b(GameConstants.TOTAL_COUNT, 0) + this.gameState.getBallCount());
            this.preferences.a();
            // AD_READY is stored only once the ad is ready, and after that this check is skipped.
            // If the ad is not ready, the method returns before setLifeCount. Because isGameActive
            // is already true, that pass is not retried, while TOTAL_COUNT has already been
            // increased.
            if (!this.preferences.b(GameConstants.AD_READY, false)) {
                if (!this.analytics.isAdReady())
                    return;
                this.preferences.a(GameConstants.AD_READY, true);
            }

            this.analytics.setLifeCount(this.preferences.b(GameConstants.TOTAL_COUNT, 0));
        }

    }

    // Maps a layout key to its index in the level data.
    private void loadLevelLayout(String layoutKey) {
        int layoutIndex = 0;
        if (!layoutKey.equals(GameConstants.LAYOUT_0)) {
            if (layoutKey.equals(GameConstants.LAYOUT_1)) {
                layoutIndex = 1;
            } else if (layoutKey.equals(GameConstants.LAYOUT_2)) {
                layoutIndex = 2;
            } else if (layoutKey.equals(GameConstants.LAYOUT_3)) {
                layoutIndex = 3;
            } else if (layoutKey.equals(GameConstants.LAYOUT_4)) {
                layoutIndex = 4;
            } else if (layoutKey.equals(GameConstants.LAYOUT_5)) {
                layoutIndex = 5;
            } else if (layoutKey.equals(GameConstants.LAYOUT_6)) {
                layoutIndex = 6;
            } else if (layoutKey.equals(GameConstants.LAYOUT_7)) {
                layoutIndex = 7;
            } else if (layoutKey.equals(GameConstants.LAYOUT_8)) {
                layoutIndex = 8;
            } else if (layoutKey.equals(GameConstants.LAYOUT_9)) {
                layoutIndex = 9;
            } else if (layoutKey.equals(GameConstants.LAYOUT_10)) {
                layoutIndex = 10;
            } else if (layoutKey.equals(GameConstants.LAYOUT_11)) {
                layoutIndex = 11;
            } else if (layoutKey.equals(GameConstants.LAYOUT_12)) {
                layoutIndex = 12;
            } else if (layoutKey.equals(GameConstants.LAYOUT_13)) {
                layoutIndex = 13;
            } else if (layoutKey.equals(GameConstants.LAYOUT_14)) {
                layoutIndex = 14;
            } else if (layoutKey.equals(GameConstants.LAYOUT_15)) {
                layoutIndex = 15;
            } else if (layoutKey.equals(GameConstants.LAYOUT_16)) {
                layoutIndex = 16;
            } else if (layoutKey.equals(GameConstants.LAYOUT_17)) {
                layoutIndex = 17;
            } else if (layoutKey.equals(GameConstants.LAYOUT_18)) {
                layoutIndex = 18;
            } else if (layoutKey.equals(GameConstants.LAYOUT_19)) {
                layoutIndex = 19;
            } else if (layoutKey.equals(GameConstants.LAYOUT_20)) {
                layoutIndex = 20;
            } else if (layoutKey.equals(GameConstants.LAYOUT_21)) {
                layoutIndex = 21;
            } else if (layoutKey.equals(GameConstants.LAYOUT_22)) {
                layoutIndex = 22;
            } else if (layoutKey.equals(GameConstants.LAYOUT_23)) {
                layoutIndex = 23;
            } else if (layoutKey.equals(GameConstants.LAYOUT_24)) {
                layoutIndex = 24;
            } else if (layoutKey.equals(GameConstants.LAYOUT_25)) {
                layoutIndex = 25;
            } else if (layoutKey.equals(GameConstants.LAYOUT_26)) {
                layoutIndex = 26;
            } else if (layoutKey.equals(GameConstants.LAYOUT_27)) {
                layoutIndex = 27;
            } else if (layoutKey.equals(GameConstants.LAYOUT_28)) {
                layoutIndex = 28;
            } else if (layoutKey.equals(GameConstants.LAYOUT_29)) {
                layoutIndex = 29;
            } else if (layoutKey.equals(GameConstants.LAYOUT_30)) {
                layoutIndex = 30;
            } else if (layoutKey.equals(GameConstants.LAYOUT_31)) {
                layoutIndex = 31;
            } else if (layoutKey.equals(GameConstants.LAYOUT_32)) {
                layoutIndex = 32;
            }
        }
        ballRowsA = this.levelData.getBallRows(layoutIndex);
        ballColumns = this.levelData.getBallColumns(layoutIndex);

    }

    private void animateCellsIn() {
        // Store positions are applied before the per-item chains are built.
        this.applyStorePositions();

        int index;
        for(index = 0; index < this.itemCount; ++index) {
            this.barImages[index].h(0.9F);
            this.cellIconB[index].h(0.9F);
            this.cellIconD[index].h(0.9F);
            this.buyImages[index].h(0.9F);
        }

        // Each item gets one chain covering its four sprites, so all four arrays must hold at
        // least itemCount elements.
        for(index =0; index < this.itemCount; ++index) {
            a.a.c.o().p().a(a.a.d.a(barImages[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(cellIconB[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(cellIconD[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(buyImages[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(this.bounceActions);
        }

    }

    private void animateCellsOut() {
        for(int index = 0; index < this.itemCount; ++index) {
            // Each item's chain has moveListener attached, so finishing these animations clears
            // flagShuffleReady.
            a.a.c.o().p().a(a.a.d.a(barImages[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(a.a.d.a(cellIconB[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(a.a.d.a(cellIconD[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(a.a.d.a(buyImages[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(moveListener).a(8).q().a(this.bounceActions);
        }

    }

    private void createStoreWidgets() {
        this.closeButton = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("close"));
        this.gemIcon = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storeboardheading"));
        this.addGemButton = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storeboard"));
        this.storeIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storegemsselected"));
        this.storeIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storecombounselected"));
        this.storeIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.atlas.a("storesaleunselected"));
    }

    /**
     * The store board is centred on viewport.position, and the heading's centre sits on the
     * board's top edge. The three store icons are placed in a row 270 below that edge, with icons
     * 0 and 2 set 10 to either side of the centred icon 1. The close button is inset 20 from the
     * right edge and 10 from the top. createStoreWidgets must run first, and cellCoords must have
     * at least three rows of two.
     */
    private void layoutStoreWidgets() {
        this.arrowEnd[0] = this.viewport.position.a - this.addGemButton.e() / 2.0F;
        this.arrowEnd[1] = this.viewport.position.b - this.addGemButton.f() / 2.0F;
        this.dragOffset[0] = this.viewport.position.a - this.gemIcon.e() / 2.0F;
        this.dragOffset[1] = this.arrowEnd[1] + this.addGemButton.f() - this.gemIcon.f() / 2.0F;
        this.cellCoords[1][0] = this.viewport.position.a - this.storeIcons[1].e() / 2.0F;
        this.cellCoords[1][1] = this.viewport.position.b + this.addGemButton.f() / 2.0F - 270.0F;
        this.cellCoords[0][0] = this.cellCoords[1][0] - 10 - this.storeIcons[0].e();
        this.cellCoords[0][1] = this.viewport.position.b + this.addGemButton.f() / 2.0F - 270.0F;
        this.cellCoords[2][0] = this.cellCoords[1][0] + this.storeIcons[1].e() + 10;
        this.cellCoords[2][1] = this.viewport.position.b + this.addGemButton.f() / 2.0F - 270.0F;
        this.closeButtonPos[0] = this.arrowEnd[0] + this.addGemButton.e() - this.closeButton.q() / 2 - 20.0F;
        this.closeButtonPos[1] = this.arrowEnd[1] + this.addGemButton.f() - this.closeButton.f() / 2.0F - 10.0F;
    }

    /**
     * This uses the positions from layoutStoreWidgets, so that method must run first.
     */
    private void positionStoreWidgets() {
        this.addGemButton.b(this.arrowEnd[0], this.arrowEnd[1]);
        this.closeButton.b(this.closeButtonPos[0], this.closeButtonPos[1]);
        this.gemIcon.b(this.dragOffset[0], this.dragOffset[1]);
        this.storeIcons[0].b(this.cellCoords[0][0], this.cellCoords[0][1]);
        this.storeIcons[1].b(this.cellCoords[1][0], this.cellCoords[1][1]);
        this.storeIcons[2].b(this.cellCoords[2][0], this.cellCoords[2][1]);
    }

    private void showStoreBoard() {
        // Positions are applied before the animation chain is built, so it acts on widgets that
        // are already placed.
        this.positionStoreWidgets();
        this.addGemButton.h(0.97F);
        this.gemIcon.h(0.97F);
        this.storeIcons[0].h(0.9F);
        this.storeIcons[1].h(0.9F);
        this.storeIcons[2].h(0.9F);
        a.a.c.o().p().a(a.a.d.a(this.addGemButton, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.gemIcon, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.closeButton, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.storeIcons[0], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.storeIcons[1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.storeIcons[2], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(this.bounceActions);

        // ballTextures, gemIcons, comboTextures and gemBadges must each hold at least gemItemCount
        // sprites.
        for(int index = 0; index < this.gemItemCount; ++index) {
            a.a.c.o().p().a(a.a.d.a(this.ballTextures[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.gemIcons[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.comboTextures[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.gemBadges[index], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(this.bounceActions);
        }

    }
}
