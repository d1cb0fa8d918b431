package com.free.puzzlegames.gamescreen;

import a.a.a.g;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.k;
import com.free.puzzlegames.PlatformBridge;
import com.free.puzzlegames.PuzzleGame;
import com.dravorio.board.core.BoardView;
import com.dravorio.board.core.GameLogic;
import com.dravorio.level.LevelInfo;

// Game screen: draws the background, board, HUD, stars and statistics panel, and handles
// touches on the settings toggles and the add-power button.
public class GameScreen extends BaseScreen implements k {
    /**
     * These flags are static, so every GameScreen instance shares them and they keep their values
     * when a new screen is created. Anything that reuses the screen must reset the ones it depends
     * on.
     */
    private static boolean bonusPending;
    private static boolean settingsVisible;
    private static boolean timerRunning;
    private static boolean statsShown;
    private static boolean addPowerMode;
    private static boolean statisticsMode;
    private static boolean failedMode;
    private static boolean pausedMode;
    private static boolean itemPending;
    private static boolean firstStatsCheck;
    private static boolean tutorialShown;
    private static boolean tutorialQueued;
    private static boolean boardVisible;
    private static boolean addPowerTweenDone;
    private static boolean gemCountVisible;
    private static boolean powerShopOpened;
    private static boolean shopRequested;
    private static boolean shopFromStatistics;
    /**
     * Starts true, so the overlay shade and top are not drawn and overlayTweens do not advance
     * until something clears it.
     */
    private static boolean hideOverlay = true;
    // Event 8 is the tween's COMPLETE event.
    private static f starTweenCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            if (type == 8) {
                // drawStars reads this to stop drawing the empty holder at the newest star's index
                // once that star's flight has finished.
                GameScreen.flagQuitAsked = true;
            }
        }
    };
    /**
     * When the add-power tween completes, addPowerTweenDone is set again. addPowerBlocked is
     * lifted only if add-power mode is still on at that moment.
     */
    private static f addPowerTweenCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            if (type == 8) {
                GameScreen.addPowerTweenDone = true;
                if (GameScreen.addPowerMode) {
                    GameScreen.addPowerBlocked = false;
                }
            }
        }
    };
    private boolean boardInitialised;
    private int[][] gridValues;
    private int[][] obstacleCells;
    private int elapsedSeconds;
    private Sprite boardOverlay;
    private Sprite soundIcon;
    private Sprite menuIcon;
    private Sprite[] statIcons;
    private String[] itemKeys;
    private String[] itemDescriptions;
    public Sprite burstIcon;
    private Sprite musicToggle;
    private Sprite soundToggle;
    private Sprite vibrationToggle;
    private Sprite addPowerButton;
    private Sprite[] lockIcons;
    private Sprite movesIcon;
    private Sprite gemBadge;
    private Sprite gemBadgeEmpty;
    private float musicToggleX;
    private float musicToggleY;
    private float soundToggleX;
    private float soundToggleY;
    private TextureAtlas atlas;
    private Preferences preferences;
    public Sprite breakIcon;
    private boolean boardLaidOut;
    private boolean statsInitialised;
    private boolean tutorialStarted;
    private boolean addPowerClicked;
    private boolean powerFromStats;
    private boolean statsPowerClicked;
    private float vibrationToggleX;
    private float vibrationToggleY;
    private float lineSpacing;
    private boolean musicOn;
    private boolean soundOn;
    private boolean vibrationOn;
    private boolean itemUsed;
    private boolean tutorialSkipped;
    public Sprite statsPanel;
    private int statRowCount;
    private int[] itemCounts;
    private int[] itemRemaining;
    public Sprite statsTitle;
    private BitmapFont mainFont;
    private BitmapFont statsFont;
    private BitmapFont movesFont;
    private int selectedItem;
    private int scoreTextY;
    private int movesTextY;
    public Sprite statsDivider;
    private Sprite helpButton;
    private Sprite overlayTop;
    private Sprite overlayShade;
    private BitmapFont gemFont;
    private Sprite movesPanel;
    private Sprite movesCounterBg;
    private Sprite topBar;
    private Sprite settingsPanel;
    private Sprite closeButton;
    public Sprite statsFooter;
    private BoardView boardView;
    private GameLogic gameLogic;
    private String statsHeading;
    private boolean statsSpritesReset;
    private boolean resumeAllowed;
    public Sprite[] statRowIcons;
    public Sprite[] statRowFrames;
    public String[][] statRowLines;
    private boolean active;
    private String shareMessage = "Bored with 2s or 3s, Let have fun with Brain Games. https://share.example/app";
    private String gemEvent = "Gem in Game Screen Clicked";
    private String addGemEvent = "Add Gem Clicked";
    private String moreAppsEvent = "More Apps Clicked";
    private String eventSel = "FaceBook App Invite Clicked";
    private String faceBookInviteEvent = "FaceBook App Invite Clicked";
    private float[] startPos = new float[2];
    private float[] endPos = new float[2];
    private String themeName = "Glass";
    private GlyphLayout glyphLayout = new GlyphLayout();
    private i backgroundTweens = new i();
    private i buttonTweens = new i();
    private i starTweens = new i();
    private i overlayTweens = new i();
    private i gemTweens = new i();
    private i statsTweens = new i();
    private i itemTweens = new i();
    private Sprite[] rewardIcons = new Sprite[3];
    private float[] shopButtonPos;
    private float[] addPowerButtonPos;
    private int starCount;
    private float[][] starTargets;
    private float[] helpButtonPos;
    private String timeText;
    private LevelInfo levelInfo;
    private PlatformBridge analytics;
    private int addPowerClicks;
    private int level;

    /**
     * A hit always restarts the button tween. In add-power mode it only counts clicks, and
     * drawStatistics later compares that count with 1. In the statistics, failed or paused modes
     * it opens the shop. Only statistics mode reports analytics, and it sends the same text
     * through both trackEvent and sendAnalyticsEvent. In any other mode a hit only animates.
     */
    private void onAddPowerTouched(float x, float y) {
        if (isTouched(x, y, addPowerButtonPos[0], addPowerButtonPos[1], addPowerButton)) {
            // Cleared before the tween starts so that addPowerTweenCallback is the only thing that
            // sets it back to true.
            addPowerTweenDone = false;
            addPowerButton.h(0.81F);
            a.a.d.a(addPowerButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(addPowerTweenCallback).a(8).a(buttonTweens);
            if (addPowerMode) {
                addPowerClicked = true;
                addPowerClicks++;
            } else if (statisticsMode || failedMode || pausedMode) {
                shopRequested = true;
                shopFromStatistics = true;
                powerShopOpened = true;
                resumeAllowed = false;
                openShop();
                if (statisticsMode) {
                    powerFromStats = true;
                    statsPowerClicked = true;
                    analytics.trackEvent("Game Screen - Level " + Integer.toString(level) + " Add Power Clicked in Statistics Screen");
                    analytics.sendAnalyticsEvent(game.analyticsCategory,
                            "Game Screen - Level " + Integer.toString(level) + " Add Power Clicked in Statistics Screen");
                }
            }
        }
    }

    /**
     * index must be 0 to 2. It picks both flyingStars[index] and starTargets[index], which holds
     * the target x and y. Each flight starts at the horizontal centre, 90 above
     * boardView.getTopY().
     */
    private void animateStar(int index) {
        game.flyingStars[index].b(game.width / 2, boardView.getTopY() + 90.0F);
        game.flyingStars[index].h(5.4F);
        game.flyingStars[index].e(0.0F);
        // Fade in, shrink and fly to the star slot together, then report completion.
        a.a.c.o().p().a(a.a.d.a(game.flyingStars[index], 8, 0.75F).d(1.0F))
                .a(a.a.d.a(game.flyingStars[index], 4, 0.7F).a(1.0F, 1.0F).a(g.a))
                .a(a.a.d.a(game.flyingStars[index], 3, 0.7F).a(starTargets[index][0], starTargets[index][1]).a(g.a)).q().d(0.7F).a(starTweenCallback).a(8).a(starTweens);
    }

    /**
     * The draw order sets the layering: the board first, then the panels, stars, power buttons and
     * gem badge, then gameLogic's own drawing. The score text comes last, so it sits on top.
     */
    private void drawGameHud(l batch) {
        boardView.draw(batch);
        // A move limit of 10000 marks a level without a move limit.
        if (levelInfo.getMoveLimit(level) != 10000) {
            movesCounterBg.a(batch);
        }
        game.hudPanel.a(batch);
        game.scorePanel.a(batch);
        drawScorePanel(batch);
        game.hudFrame.a(batch);
        topBar.a(batch);
        updateTimer();
        drawStars(batch);
        drawPowerButtons(batch);
        // The badge and gemTweens are handled only while the gem count is above zero, so the gem
        // tweens stay paused at zero gems.
        if (gameLogic.getGemCount() > 0) {
            gemTweens.a(Gdx.b.c());
            if (gemCountVisible) {
                gemBadge.a(batch);
                glyphLayout.a(gemFont, Integer.toString(gameLogic.getGemCount()));
                gemFont.a(batch, Integer.toString(gameLogic.getGemCount()), game.width / 2 + 30, gemBadge.d() + gemBadge.f() / 2.0F + glyphLayout.c_3 / 2.0F);
            } else {
                gemBadgeEmpty.a(batch);
            }
        }
        gameLogic.draw(batch);
        glyphLayout.a(mainFont, Integer.toString(gameLogic.getScore()));
        // x is scorePanel.c() + 61 + (scorePanel.q() − 61) / 2 − glyphLayout.b / 2. With q() at
        // 261 and b at 40, that is c() + 61 + 100 − 20 = c() + 141.
        mainFont.a(batch, Integer.toString(gameLogic.getScore()), game.scorePanel.c() + 61.0F + (game.scorePanel.q() - 61) / 2 - glyphLayout.b / 2.0F, scoreTextY + glyphLayout.c_3 / 2.0F);
    }

    /**
     * Each toggle flips its flag, swaps between the "toggleon" and "toggleoff" regions, saves and
     * returns, so the panel stays open. Only the sound toggle also pushes its state into gameLogic
     * and boardView; music and vibration are only saved.
     */
    private void onSettingsTouched(float x, float y) {
        // A touch on the close button at the panel's corner closes the settings.
        if (!(x >= game.width / 2 + settingsPanel.q() / 2 - closeButton.q()) || !(x <= game.width / 2 + settingsPanel.q() / 2 + closeButton.q())
                || !(y >= game.height / 2 + settingsPanel.r() / 2 - closeButton.r()) || !(y <= game.height / 2 + settingsPanel.r() / 2 + closeButton.r())) {
            Sprite toggle;
            if (isTouched(x, y, musicToggleX, musicToggleY, this.musicToggle)) {
                playClickSound();
                musicOn ^= true;
                Sprite target;
                n region;
                if (musicOn) {
                    target = this.musicToggle;
                    region = new n(atlas.a("toggleon"));
                } else {
                    target = this.musicToggle;
                    region = new n(atlas.a("toggleoff"));
                }
                target.a(region);
                saveSettings();
                this.musicToggle.h(0.81F);
                toggle = this.musicToggle;
                a.a.d.a(toggle, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
                saveSettings();
                return;
            }
            if (isTouched(x, y, soundToggleX, soundToggleY, this.soundToggle)) {
                playClickSound();
                soundOn ^= true;
                gameLogic.setSoundEnabled(soundOn);
                boardView.setSoundEnabled(soundOn);
                Sprite target;
                n region;
                if (soundOn) {
                    target = this.soundToggle;
                    region = new n(atlas.a("toggleon"));
                } else {
                    target = this.soundToggle;
                    region = new n(atlas.a("toggleoff"));
                }
                target.a(region);
                saveSettings();
                this.soundToggle.h(0.81F);
                toggle = this.soundToggle;
                a.a.d.a(toggle, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
                saveSettings();
                return;
            }
            if (isTouched(x, y, vibrationToggleX, vibrationToggleY, this.vibrationToggle)) {
                playClickSound();
                vibrationOn ^= true;
                Sprite target;
                n region;
                if (vibrationOn) {
                    target = this.vibrationToggle;
                    region = new n(atlas.a("toggleon"));
                } else {
                    target = this.vibrationToggle;
                    region = new n(atlas.a("toggleoff"));
                }
                target.a(region);
                saveSettings();
                this.vibrationToggle.h(0.81F);
                toggle = this.vibrationToggle;
                a.a.d.a(toggle, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
                saveSettings();
                return;
            }
            // A touch that hits nothing keeps the panel open. Only the help button and the close
            // box reach closeSettings().
            if (!isTouched(x, y, helpButtonPos[0], helpButtonPos[1], helpButton)) {
                return;
            }
            playClickSound();
            helpButton.h(0.93F);
            a.a.d.a(helpButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
        } else {
            playClickSound();
        }
        closeSettings();
    }

    private void drawBoardLayer(l batch) {
        if (game.backgroundTexture != null) {
            game.backgroundTexture.d();
            game.backgroundTexture = null;
            game.boardSprite.n().d();
            game.boardSprite = null;
        }
        // This runs on every frame this layer is drawn, so both stay frozen while it shows.
        // Nothing in this method unfreezes them.
        boardView.setFrozen(true);
        gameLogic.setFrozen(true);
        batch.a(game.boardBackground, 0.0F, 0.0F, game.width, game.height);
        // overlayTweens advance only while the overlay is visible, so they pause whenever
        // hideOverlay is true.
        if (!hideOverlay) {
            overlayTweens.a(Gdx.b.c());
            overlayShade.a(batch);
        }
        if (levelInfo.getMoveLimit(level) != 10000) {
            movesPanel.a(batch);
        }
        if (!hideOverlay) {
            overlayTop.a(batch);
        }
        // The time bar takes precedence. A level that is untimed and has the 10000 move limit
        // shows no bar at all.
        if (levelInfo.isTimed(level)) {
            drawProgressBar(batch, levelInfo.getTimeLimit(level), elapsedSeconds);
        } else if (levelInfo.getMoveLimit(level) != 10000) {
            drawProgressBar2(batch, levelInfo.getMoveLimit(level), gameLogic.getMovesUsed());
        }
        // unlocked is indexed by the lock icon positions, so getUnlockedFlags() must hold at least
        // lockIcons.length entries. Levels without obstacle cells skip the lock icons entirely.
        if (obstacleCells.length > 0) {
            boolean[] unlocked = gameLogic.getUnlockedFlags();
            boardView.setLockedCells(gameLogic.getLockedCells());
            for (int index = 0; index < lockIcons.length; index++) {
                if (!unlocked[index]) {
                    lockIcons[index].a(batch);
                }
            }
        }
        int length = obstacleCells.length;
    }

    /**
     * Timed levels show timeText, which is refreshed only while the timer runs, so it freezes at
     * its last value once the timer stops. Other levels show the moves left, for example a limit
     * of 30 with 12 used gives "18". Untimed levels with the 10000 move limit show nothing.
     */
    private void drawMovesText(l batch) {
        BitmapFont font;
        String text;
        if (levelInfo.isTimed(level)) {
            if (timerRunning) {
                updateTimeText();
            }
            glyphLayout.a(this.movesFont, this.timeText);
            font = this.movesFont;
            text = this.timeText;
        } else {
            if (levelInfo.getMoveLimit(level) == 10000) {
                return;
            }
            glyphLayout.a(this.movesFont, Integer.toString(levelInfo.getMoveLimit(level) - gameLogic.getMovesUsed()));
            font = this.movesFont;
            text = Integer.toString(levelInfo.getMoveLimit(level) - gameLogic.getMovesUsed());
        }
        // x is movesPanel.c() + 200 − glyphLayout.b / 2. With b at 60, that is 170 past c().
        font.a(batch, text, movesPanel.c() + 200.0F - glyphLayout.b / 2.0F, movesTextY + glyphLayout.c_3 / 2.0F);
    }

    /**
     * The background is loaded only when the field is null, and it is kept on game so it outlives
     * this screen until drawBoardLayer nulls it. Wide-aspect devices get the _aspect2 files.
     */
    private void drawBackground(l batch) {
        if (this.game.backgroundTexture == null) {
            PuzzleGame game;
            Texture texture;
            if (this.game.wideAspect) {
                game = this.game;
                texture = new Texture(Gdx.e.b("data/backgroundballpoolgametemp_aspect2.png"));
            } else {
                game = this.game;
                texture = new Texture(Gdx.e.b("data/backgroundballpoolgametemp.png"));
            }
            game.backgroundTexture = texture;
            this.game.backgroundTexture.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        batch.a(this.game.backgroundTexture, 0.0F, 0.0F, this.game.width, this.game.height);
        backgroundTweens.a(Gdx.b.c());
        if (levelInfo.getMoveLimit(level) != 10000) {
            movesPanel.a(batch);
            movesIcon.a(batch);
        }
        if (boardVisible) {
            if (this.game.boardSprite == null) {
                PuzzleGame game;
                Sprite sprite;
                if (this.game.wideAspect) {
                    game = this.game;
                    sprite = new Sprite(new Texture(Gdx.e.b("data/gameboard_aspect2.png")));
                } else {
                    game = this.game;
                    sprite = new Sprite(new Texture(Gdx.e.b("data/gameboard.png")));
                }
                game.boardSprite = sprite;
                this.game.boardSprite.n().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            // Layout and board sprite creation repeat on each visible frame until boardLaidOut is
            // set.
            if (!boardLaidOut) {
                layoutBoard();
                createBoardSprites();
            }
            this.game.boardSprite.a(batch);
        }
    }

    /**
     * Statistics draw only while the timer is stopped and the level is over. Sprites load once if
     * statsPanel is null, and layout runs once per statsInitialised.
     */
    private void drawStatistics(l batch) {
        boolean timerRunning = GameScreen.timerRunning;
        int index = 0;
        if (!timerRunning) {
            if (gameLogic.isLevelOver()) {
                if (!statsInitialised) {
                    statsInitialised = true;
                    statsShown = true;
                    if (statsPanel == null) {
                        loadStatisticsSprites();
                    }
                    layoutStatistics();
                }
                statsTweens.a(Gdx.b.c());
                statsPanel.a(batch);
                statsTitle.a(batch);
                statsDivider.a(batch);
                statsFooter.a(batch);
                glyphLayout.a(mainFont, statsHeading);
                mainFont.a(batch, statsHeading, statsPanel.c() + 10.0F, boardView.getBottomY() + 1208.0F + glyphLayout.c_3 / 2.0F);
                for (int row = 0; row < statRowCount; row++) {
                    statRowIcons[row].a(batch);
                    statRowFrames[row].a(batch);
                    // Rows are chosen by which of their three lines are non-empty. A row that fits
                    // none of the patterns, such as one with an empty first line, still draws its
                    // icon and frame but no text.
                    if (!statRowLines[row][0].isEmpty() && !statRowLines[row][1].isEmpty() && !statRowLines[row][2].isEmpty()) {
                        glyphLayout.a(statsFont, statRowLines[row][0]);
                        // For three-line rows, the y offsets from the shared base are +41, −9 and
                        // −64, spaced 50 and then 55 apart.
                        statsFont.a(batch, statRowLines[row][0], statRowIcons[row].c() + statRowIcons[row].e() + 41.0F,
                                statRowIcons[row].d() + statRowIcons[row].e() / 2.0F + glyphLayout.c_3 + 41.0F);
                        glyphLayout.a(statsFont, statRowLines[row][1]);
                        statsFont.a(batch, statRowLines[row][1], statRowIcons[row].c() + statRowIcons[row].e() + 41.0F,
                                statRowIcons[row].d() + statRowIcons[row].e() / 2.0F + glyphLayout.c_3 + 41.0F - 50.0F);
                        glyphLayout.a(statsFont, statRowLines[row][2]);
                        statsFont.a(batch, statRowLines[row][2], statRowIcons[row].c() + statRowIcons[row].e() + 41.0F,
                                statRowIcons[row].d() + statRowIcons[row].e() / 2.0F + glyphLayout.c_3 + 41.0F - 55.0F - 50.0F);
                    } else if (!statRowLines[row][0].isEmpty() && !statRowLines[row][1].isEmpty() && statRowLines[row][2].isEmpty()) {
                        Sprite icon;
                        // substring(0, 5) throws on a first line shorter than 5 characters, so
                        // two-line rows need at least that many.
                        if (statRowLines[row][0].substring(0, 5).equals("Break")) {
                            this.breakIcon.b(statRowFrames[row].c() - 90.0F, statRowFrames[row].d());
                            icon = this.breakIcon;
                            icon.a(batch);
                        } else if (statRowLines[row][0].substring(0, 5).equals("Burst")) {
                            burstIcon.b(statRowFrames[row].c() - 90.0F, statRowFrames[row].d());
                            icon = burstIcon;
                            icon.a(batch);
                        }
                        glyphLayout.a(statsFont, statRowLines[row][0]);
                        statsFont.a(batch, statRowLines[row][0], statRowIcons[row].c() + statRowIcons[row].e() + 41.0F,
                                statRowIcons[row].d() + statRowIcons[row].e() / 2.0F + glyphLayout.c_3 + 16.0F);
                        glyphLayout.a(statsFont, statRowLines[row][1]);
                        // For two-line rows, the y offsets are +16 and −34.
                        statsFont.a(batch, statRowLines[row][1], statRowIcons[row].c() + statRowIcons[row].e() + 41.0F,
                                statRowIcons[row].d() + statRowIcons[row].e() / 2.0F + glyphLayout.c_3 + 16.0F - 50.0F);
                    } else if (!statRowLines[row][0].isEmpty() && statRowLines[row][1].isEmpty() && statRowLines[row][2].isEmpty()) {
                        glyphLayout.a(statsFont, statRowLines[row][0]);
                        statsFont.a(batch, statRowLines[row][0], statRowIcons[row].c() + statRowIcons[row].e() + 41.0F,
                                statRowIcons[row].d() + statRowIcons[row].e() / 2.0F + glyphLayout.c_3 / 2.0F);
                    }
                }
                updateStatistics();
                // This branch sets tutorialQueued and clears tutorialStarted, so the check just
                // below always passes on that frame. The tutorial is then marked started, whether
                // or not tutorialSkipped suppresses showing it.
                if (firstStatsCheck && addPowerClicks <= 1) {
                    firstStatsCheck = false;
                    tutorialQueued = true;
                    tutorialStarted = false;
                    if (!tutorialQueued || tutorialStarted) {
                        return;
                    }
                    tutorialStarted = true;
                    tutorialShown = true;
                    if (!tutorialSkipped) {
                        showTutorial();
                    }
                } else {
                    if (!tutorialQueued || tutorialStarted) {
                        return;
                    }
                    tutorialStarted = true;
                    tutorialShown = true;
                    if (!tutorialSkipped) {
                        showTutorial();
                    }
                }
                // This is reached only on the frame where tutorialStarted goes from false to true.
                // On every other frame one of the returns above fires first.
                showStatisticsButtons();
            }
        } else if (!statsSpritesReset) {
            statsSpritesReset = true;
            resetSprite(statsPanel);
            resetSprite(statsTitle);
            resetSprite(statsDivider);
            resetSprite(statsFooter);
            for (; index < statRowIcons.length; index++) {
                resetSprite(statRowIcons[index]);
                resetSprite(statRowFrames[index]);
            }
        }
    }

    /**
     * Shuffle and swap keys go to applyShuffleItem. Bomb, line and color keys show the item info.
     * The hint key applies a hint, and the extra-moves key consumes an item. Any other key does
     * nothing.
     */
    private void useSelectedItem(l batch) {
        if (!itemKeys[selectedItem].equals(game.shuffleKey) && !itemKeys[selectedItem].equals(game.swapKey)) {
            if (!itemKeys[selectedItem].equals(game.bombKey) && !itemKeys[selectedItem].equals(game.lineKey) && !itemKeys[selectedItem].equals(game.colorKey)) {
                if (itemKeys[selectedItem].equals(game.hintKey)) {
                    applyHintItem();
                } else if (itemKeys[selectedItem].equals(game.extraMovesKey)) {
                    consumeItem(batch);
                }
            } else {
                drawItemInfo(batch);
            }
        } else {
            applyShuffleItem();
        }
    }

    /**
     * No zero check is made here, so callers must make sure at least one item is left. The stored
     * count is written back before the two in-memory counts drop by one.
     */
    private void consumeItem(l batch) {
        showPopup(null, true);
        itemPending = false;
        itemUsed = true;
        preferences.a(game.extraMovesKey, preferences.b(game.extraMovesKey) - 1);
        preferences.a();
        itemCounts[selectedItem] = itemCounts[selectedItem] - 1;
        itemRemaining[selectedItem] = itemRemaining[selectedItem] - 1;
    }

    private void drawItemInfo(l batch) {
        batch.a(itemBackground, 0.0F, 0.0F, game.width, game.height);
        itemTweens.a(Gdx.b.c());
        itemIcons[selectedItem].a(batch);
        // The text is placed lineSpacing * 4 past the icon's d() + r(). With lineSpacing at 30,
        // that is 120.
        mainFont.a(batch, itemDescriptions[selectedItem], game.itemInfoIcon.c(), game.itemInfoIcon.d() + game.itemInfoIcon.r() + lineSpacing * 4.0F);
    }

    private void drawNotEnoughGems(l batch) {
        glyphLayout.a(messageFont, "Add gems now");
        // With glyphLayout.c_3 at 40, the two lines sit 55 and 110 past messagePanel.d() +
        // messagePanel.f().
        messageFont.a(batch, "Add gems now", app.width / 2 - glyphLayout.b / 2.0F, messagePanel.d() + messagePanel.f() + glyphLayout.c_3 + 15.0F);
        glyphLayout.a(messageFont, "Oh ! You do not have enough gems");
        messageFont.a(batch, "Oh ! You do not have enough gems", app.width / 2 - glyphLayout.b / 2.0F, messagePanel.d() + messagePanel.f() + (glyphLayout.c_3 + 15.0F) * 2.0F);
    }

    /**
     * Fills are moved onto their slots and drawn for 1 to 3 stars. A count of 0, a count above 3,
     * or starsHidden draws nothing.
     */
    private void drawStarFills(l batch) {
        if (starCount == 1 && !starsHidden) {
            starFills[0].b(starSlots[0].c(), starSlots[0].d());
            starFills[0].a(batch);
        }
        if (starCount == 2 && !starsHidden) {
            starFills[0].b(starSlots[0].c(), starSlots[0].d());
            starFills[1].b(starSlots[1].c(), starSlots[1].d());
            starFills[0].a(batch);
            starFills[1].a(batch);
        }
        if (starCount == 3 && !starsHidden) {
            starFills[0].b(starSlots[0].c(), starSlots[0].d());
            starFills[1].b(starSlots[1].c(), starSlots[1].d());
            starFills[2].b(starSlots[2].c(), starSlots[2].d());
            starFills[0].a(batch);
            starFills[1].a(batch);
            starFills[2].a(batch);
        }
    }

    /**
     * starTweens advance every frame. Each earned star that has not been animated yet starts its
     * flight once, and several can start in the same frame. The flying stars are drawn after the
     * holders so they cover them. A count outside 0 to 3 draws nothing.
     */
    private void drawStars(l batch) {
        starTweens.a(Gdx.b.c());
        Sprite last;
        if (starCount == 1) {
            if (!starAnimated[0]) {
                prepareStarAnimation();
                // Cleared when each flight starts, so the holder under it stays drawn until a
                // flight completes.
                flagQuitAsked = false;
                animateStar(0);
                starAnimated[0] = true;
                playStarSound();
            }
            game.starBar.a(batch);
            Sprite holder;
            if (flagQuitAsked) {
                game.starHolders[1].a(batch);
                holder = game.starHolders[2];
            } else {
                game.starHolders[0].a(batch);
                game.starHolders[1].a(batch);
                holder = game.starHolders[2];
            }
            holder.a(batch);
            last = game.flyingStars[0];
        } else if (starCount == 2) {
            if (!starAnimated[0]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(0);
                starAnimated[0] = true;
                playStarSound();
            }
            if (!starAnimated[1]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(1);
                starAnimated[1] = true;
                playStarSound();
            }
            game.starBar.a(batch);
            Sprite holder;
            if (flagQuitAsked) {
                holder = game.starHolders[2];
            } else {
                game.starHolders[1].a(batch);
                holder = game.starHolders[2];
            }
            holder.a(batch);
            game.flyingStars[0].a(batch);
            last = game.flyingStars[1];
        } else if (starCount == 3) {
            if (!starAnimated[0]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(0);
                starAnimated[0] = true;
                playStarSound();
            }
            if (!starAnimated[1]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(1);
                starAnimated[1] = true;
                playStarSound();
            }
            if (!starAnimated[2]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(2);
                starAnimated[2] = true;
                playStarSound();
            }
            game.starBar.a(batch);
            if (!flagQuitAsked) {
                game.starHolders[2].a(batch);
            }
            game.flyingStars[0].a(batch);
            game.flyingStars[1].a(batch);
            last = game.flyingStars[2];
        } else {
            if (starCount != 0) {
                return;
            }
            game.starHolders[0].a(batch);
            game.starHolders[1].a(batch);
            last = game.starHolders[2];
        }
        last.a(batch);
    }
}
