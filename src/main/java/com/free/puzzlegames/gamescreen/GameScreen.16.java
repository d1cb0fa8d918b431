package com.free.puzzlegames.gamescreen;

import a.a.a.g;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.board.Tile;
import com.dravorio.levels.LevelData;
import com.dravorio.tween.SpriteAccessor;
import com.state.BoardState;
import java.util.List;

public class GameScreen extends BaseScreen implements k {
    private static boolean screenShown;
    private static boolean highlightActive;
    private static boolean showGoalBars;
    /**
     * Shared by every instance. Holds the goal whose tick tween drives tickTweens, or -1 while no
     * tick is running.
     */
    private static int animatingGoalIndex = -1;
    // Clears the running tick animation once its tween has completed.
    private static f tickCompleteCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            if (type == 8) {
                GameScreen.animatingGoalIndex = -1;
            }
        }
    };
    private int[] gridSize;
    private int[][] boardLayout;
    private int[][] pattern;
    private int[][] tileEntries;
    private com.badlogic.gdx.graphics.g2d.k[] overlaySprites;
    public com.badlogic.gdx.graphics.g2d.k backSprite;
    private com.badlogic.gdx.graphics.g2d.k highlightSprite;
    private com.badlogic.gdx.graphics.g2d.k[] goalIcons;
    private com.badlogic.gdx.graphics.g2d.k movesProgressBar;
    private n preferences;
    private boolean hasPatternGoal;
    private boolean soundOn;
    private boolean showTargetCount;
    private boolean hasFirstGoal;
    private boolean hasSecondGoal;
    private boolean hasThirdGoal;
    private boolean hasFourthGoal;
    private int[] goalTotals;
    private int[] goalRemaining;
    public com.badlogic.gdx.graphics.g2d.k frameSprite;
    private float[][] goalRowPositions;
    private com.badlogic.gdx.graphics.g2d.b_2 counterFont;
    private com.badlogic.gdx.graphics.g2d.b_2 remainingFont;
    private com.badlogic.gdx.graphics.g2d.b_2 redFont;
    private com.badlogic.gdx.graphics.g2d.b_2 plainFont;
    private com.badlogic.gdx.graphics.g2d.b_2 largeFont;
    private com.badlogic.gdx.graphics.g2d.b_2 boldFont;
    private com.badlogic.gdx.graphics.g2d.b_2 lobsterFont;
    private com.badlogic.gdx.graphics.g2d.b_2 arialFont;
    private com.badlogic.gdx.graphics.g2d.b_2 smallArialFont;
    private float cornerX;
    private float cornerY;
    public com.badlogic.gdx.graphics.g2d.k iconSprite;
    private com.badlogic.gdx.graphics.g2d.b_2 largeArialFont;
    private com.badlogic.gdx.graphics.g2d.k tutorialHighlight;
    private com.badlogic.gdx.graphics.g2d.k tutorialBoard;
    private com.badlogic.gdx.graphics.g2d.k[] goalDoneMarks;
    private com.badlogic.gdx.graphics.g2d.k[] goalTicks;
    private boolean[] goalTickShown;
    private int tutorialTick;
    private BoardState boardState;
    private BoardRenderer boardRenderer;
    private BubbleBoard bubbleBoard;
    private String goalText;
    private String shareText = "Bored with 2s or 3s, Let have fun with Brain Games. https://share.example/brain-games";
    private String addGemEvent = "Add Gem Clicked";
    private String moreAppsEvent = "More Apps Clicked";
    private String gemEvent = "Gem Clicked";
    private com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();
    private int baseValue = 10;
    private i tickTweens = new i();
    private i popupTweens = new i();
    private i highlightTweens = new i();
    private i tutorialTweens = new i();
    private int padding;
    private float[] tutorialOrigin;
    private float[][] tutorialStepPositions;
    private float[][] tutorialArrowPositions;
    private com.badlogic.gdx.graphics.g2d.k[] tutorialSteps;
    private com.badlogic.gdx.graphics.g2d.k[] tutorialArrows;
    private com.badlogic.gdx.graphics.g2d.k[] tutorialSparkles;
    private com.badlogic.gdx.graphics.g2d.k[] tutorialHands;
    private String timeText;
    private List<Tile> tiles;
    private LevelData levels;
    private int level;

    /**
     * Builds the line shown above the goals. A timed level states its time limit. Otherwise the
     * move count is given, unless it equals 10000.
     */
    private void updateGoalText() {
        StringBuilder builder;
        String suffix;
        String text;
        // Time limits are in milliseconds. 90000 gives "01" and "30", so "within 1 min and 30
        // sec". 120000 gives "2 min", and 45000 gives "45 sec".
        if (this.levels.isTimed(this.level)) {
            // The % 3600 keeps the minutes in 0..59, so this part never exceeds two digits.
            String minutes = String.format("%02d", Integer.valueOf(this.levels.getTimeLimit(this.level) / 1000 % 3600 / 60));
            String seconds = String.format("%02d", Integer.valueOf(this.levels.getTimeLimit(this.level) / 1000 % 60));
            if (!minutes.equals("00")) {
                // Minutes are shown without a leading zero.
                text = seconds.equals("00")
                        ? new StringBuilder().append("Reach the goals within ")
                        .append(minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes).append(" min")
                        .toString()
                        : new StringBuilder().append("Reach the goals within ")
                        .append(minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes)
                        .append(" min and ").append(seconds).append(" sec").toString();
            } else {
                // Under a minute the seconds keep their leading zero, so 5000 gives "05 sec". A
                // zero limit gives "00 sec".
                builder = new StringBuilder();
                builder.append("Reach the goals within ");
                builder.append(seconds);
                suffix = " sec";
                text = builder.append(suffix).toString();
            }
        } else if (this.levels.getMoves(this.level) == 10000) {
            text = "Reach the below goals";
        } else {
            builder = new StringBuilder();
            builder.append("You have ");
            builder.append(this.levels.getMoves(this.level));
            suffix = " moves to reach the below goals";
            text = builder.append(suffix).toString();
        }
        this.goalText = text;
    }

    /**
     * Called each frame. Draws the gem counter, then each goal icon with its total and either its
     * remaining count or its done mark.
     */
    private void drawGoals(l batch) {
        GameConstants.gemIcon.a(batch);
        if (highlightActive) {
            // The highlight tweens advance only while the highlight is active, so they pause
            // otherwise.
            this.highlightTweens.a(f_2.b.c());
            this.highlightSprite.a(batch);
        }
        // The gem count is read from preferences on every frame. Measuring the text first lets it
        // end at the icon's right edge.
        this.layout.a(this.redFont, Integer.toString(this.preferences.b(GameConstants.gemsKey)));
        this.redFont.a(batch, Integer.toString(this.preferences.b(GameConstants.gemsKey)), GameConstants.gemIcon.c() + GameConstants.gemIcon.q() - this.layout.b, GameConstants.gemIcon.d() + GameConstants.gemIcon.r() + this.layout.c_3 + 18);
        for (int i2 = 0; i2 < this.goalIcons.length; i2++) {
            this.goalIcons[i2].a(batch);
            this.layout.a(this.redFont, Integer.toString(this.goalTotals[i2]));
            // Totals end 10 units inside the icon's right edge.
            this.redFont.a(batch, Integer.toString(this.goalTotals[i2]), this.goalIcons[i2].c() + this.goalIcons[i2].q() - this.layout.b - 10.0f, (this.goalIcons[i2].d() + this.goalIcons[i2].r()) - 9.0f);
            // A remaining count of zero or below both count as reached.
            if (this.goalRemaining[i2] > 0) {
                this.layout.a(this.remainingFont, Integer.toString(this.goalRemaining[i2]));
                this.remainingFont.a(batch, Integer.toString(this.goalRemaining[i2]), this.goalIcons[i2].c(), this.goalIcons[i2].d() + this.goalIcons[i2].r() + this.layout.c_3 + 9.0f);
            } else {
                // First frame with the goal reached: start the tick animation once.
                if (!this.goalTickShown[i2]) {
                    this.goalTickShown[i2] = true;
                    // The newest finished goal takes the index. Ticks started earlier keep moving,
                    // because they live in the same tickTweens.
                    animatingGoalIndex = i2;
                    this.goalDoneMarks[i2].b(this.goalIcons[i2].c(), this.goalIcons[i2].d());
                    this.goalTicks[i2].b(this.goalIcons[i2].c() - 10.0f, (this.goalIcons[i2].d() + this.goalIcons[i2].r()) - (this.goalTicks[i2].e() / 2.0f));
                    this.goalTicks[i2].h(0.6f);
                    ((a.a.d) ((a.a.d) a.a.d.a(this.goalTicks[i2], 4, 2.0f).a(1.0f, 1.0f).a(a.a.a.b_2.b).a(this.tickTweens)).a(tickCompleteCallback)).a(8);
                }
                // tickTweens advances once per frame, only in the loop pass of the animating goal.
                // All running ticks share that one update, and they stop once the callback sets
                // the index back to -1.
                if (animatingGoalIndex == i2) {
                    this.tickTweens.a(f_2.b.c());
                }
                this.goalDoneMarks[i2].a(batch);
                this.goalTicks[i2].a(batch);
            }
        }
    }

    /**
     * Sets up one level. The order matters: the renderer, bubble board and board state each take
     * objects built before them.
     */
    private void initLevel() {
        layoutHud();
        this.movesProgressBar = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.atlas.a("progressbarmoves")));
        // The preferences named "My_state" hold the gem count read in drawGoals.
        this.preferences = f_2.a.a("My_state");
        // Formats the millisecond limit as "mm:ss", so 90000 gives "01:30".
        this.timeText = String.format("%02d", Integer.valueOf((this.levels.getTimeLimit(this.level) / 1000) % 3600 / 60)) + ":" + String.format("%02d", Integer.valueOf((this.levels.getTimeLimit(this.level) / 1000) % 60));
        initialize();
        this.pattern = null;
        // Each start picks one of the level's patterns at random.
        this.pattern = this.levels.getPatterns(this.level)[randomInt(this.levels.getPatterns(this.level).length)];
        this.tileEntries = null;
        this.tileEntries = this.levels.getTileEntries(this.level);
        // Each entry supplies the first two Tile arguments. The list must be filled before
        // BoardRenderer and BubbleBoard, which both receive it.
        for (int i = 0; i < this.tileEntries.length; i++) {
            this.tiles.add(new Tile(this.tileEntries[i][0], this.tileEntries[i][1], this.levels.getTileSetting(this.level)));
        }
        loadLevelLayout(this.levels.getLayout(this.level));
        // This uses gridSize and boardLayout, so loadLevelLayout must run before it.
        this.boardRenderer = new BoardRenderer(GameConstants.screenWidth, GameConstants.screenHeight, this.gridSize[0], this.gridSize[1], this.level, this.boardLayout, GameConstants.atlas, this.pattern, GameConstants.gameAssets, this.levels.getColors(this.level), this.levels.getDropRule(this.level), this.levels.getLayout(this.level), this.tiles, this.levels.getObstacles(this.level), GameConstants.boardListener);
        loadGoalImages();
        setupGoalLayout();
        // BubbleBoard is handed the renderer, so it has to be built after it.
        this.bubbleBoard = new BubbleBoard(GameConstants.screenWidth, GameConstants.screenHeight, this.boardRenderer, this.levels.getBonusRows(this.level), this.levels.getBonusColumns(this.level), this.levels.getBonusCount(this.level), this.boardLayout, this.pattern, this.levels.getGoalType(this.level), GameConstants.atlas, GameConstants.gameAssets, this.levels.getColors(this.level), this.tiles, this.levels.getObstacles(this.level));
        // BoardState takes the renderer's grids at construction, so the renderer must exist first.
        this.boardState = new BoardState(this.boardRenderer.getTileGrid(), this.boardRenderer.getItemGrid(), this.boardLayout, this.tiles);
        com.badlogic.gdx.graphics.g2d.freetype.a_2 generator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(f_2.e.b("data/font.ttf"));
        com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2 parameter = new com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2();
        // One parameter object is reused, and each generate call uses the size set just before it.
        // remainingFont, plainFont and redFont therefore all come out at 45.
        parameter.a = 55;
        this.counterFont = generator.a(parameter);
        parameter.a = 45;
        this.remainingFont = generator.a(parameter);
        this.plainFont = generator.a(parameter);
        this.redFont = generator.a(parameter);
        // RGBA of 128/255, 2/255, 2/255, 1. The same dark red is given to boldFont, lobsterFont
        // and largeArialFont.
        this.redFont.a(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        parameter.a = 75;
        this.largeFont = generator.a(parameter);
        com.badlogic.gdx.graphics.g2d.freetype.a_2 boldGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(f_2.e.b("data/bold.ttf"));
        parameter.a = 75;
        this.boldFont = boldGenerator.a(parameter);
        this.boldFont.a(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        com.badlogic.gdx.graphics.g2d.freetype.a_2 lobsterGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(f_2.e.b("data/lobster.ttf"));
        parameter.a = 63;
        this.lobsterFont = lobsterGenerator.a(parameter);
        this.lobsterFont.a(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        com.badlogic.gdx.graphics.g2d.freetype.a_2 arialGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(f_2.e.b("data/boldarial.ttf"));
        parameter.a = 50;
        this.arialFont = arialGenerator.a(parameter);
        parameter.a = 39;
        this.smallArialFont = arialGenerator.a(parameter);
        parameter.a = 90;
        this.largeArialFont = arialGenerator.a(parameter);
        this.largeArialFont.a(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        arialGenerator.d();
        // Linear filtering on each font's texture smooths text drawn away from its generated size.
        this.remainingFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.counterFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.largeFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.redFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.plainFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.boldFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.lobsterFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.arialFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.smallArialFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        this.largeArialFont.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        // Anchors at the top-right corner, inset by the menu button size plus padding. For
        // example, 1080 - 100 - 10 = 970.
        this.cornerX = GameConstants.screenWidth - GameConstants.menuButton.q() - this.padding;
        this.cornerY = GameConstants.screenHeight - GameConstants.menuButton.r() - this.padding;
        positionGoals();
        // Registers the sprite accessor with the tween engine. This must come before any sprite
        // tween, including those started by the calls below.
        a.a.d.a(com.badlogic.gdx.graphics.g2d.k.class, new SpriteAccessor());
        f();
        this.bubbleBoard.setSoundEnabled(this.soundOn);
        this.boardRenderer.setSoundEnabled(this.soundOn);
        startBlinking();
        startEffects();
    }

    /**
     * Draws one panel row per active item. i indexes goalRowPositions, so that array needs a row
     * for each item shown.
     */
    private void drawGoalCounters(l batch) {
        int i = 0;
        // When shown, the target count takes row 0 and pushes every goal down one row.
        if (this.showTargetCount) {
            GameConstants.targetIcon.a(batch);
            this.layout.a(this.redFont, Integer.toString(this.levels.getTargetCount(this.level)));
            this.redFont.a(batch, Integer.toString(this.levels.getTargetCount(this.level)), GameConstants.targetIcon.c() + this.padding + GameConstants.targetIcon.q(), this.goalRowPositions[0][1] + (GameConstants.targetIcon.r() / 2) + (this.layout.c_3 / 2.0f));
            i = 1;
        }
        if (this.hasFirstGoal) {
            GameConstants.firstGoalPanel.a(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levels.getFirstGoal(this.level), this.bubbleBoard.getFirstCollected(), this.goalRowPositions[i]);
            }
            GameConstants.firstGoalIcon.a(batch);
            // The collected count is capped at the goal, so 12 collected of 10 shows "10/10".
            String string = "" + Integer.toString(this.bubbleBoard.getFirstCollected() > this.levels.getFirstGoal(this.level) ? this.levels.getFirstGoal(this.level) : this.bubbleBoard.getFirstCollected()) + "/" + Integer.toString(this.levels.getFirstGoal(this.level));
            this.layout.a(this.counterFont, string);
            // Centers the text on the panel. Adding half the panel height and half the text height
            // works because the text is drawn downward from its y.
            this.counterFont.a(batch, string, GameConstants.firstGoalPanel.c() + (GameConstants.firstGoalPanel.q() / 2), this.goalRowPositions[i][1] + (GameConstants.firstGoalPanel.r() / 2) + (this.layout.c_3 / 2.0f));
            i++;
        }
        if (this.hasSecondGoal) {
            GameConstants.secondGoalPanel.a(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levels.getSecondGoal(this.level), this.bubbleBoard.getSecondCollected(), this.goalRowPositions[i]);
            }
            GameConstants.secondGoalIcon.a(batch);
            String string2 = "" + Integer.toString(this.bubbleBoard.getSecondCollected() > this.levels.getSecondGoal(this.level) ? this.levels.getSecondGoal(this.level) : this.bubbleBoard.getSecondCollected()) + "/" + Integer.toString(this.levels.getSecondGoal(this.level));
            this.layout.a(this.counterFont, string2);
            this.counterFont.a(batch, string2, GameConstants.secondGoalPanel.c() + (GameConstants.secondGoalPanel.q() / 2), this.goalRowPositions[i][1] + (GameConstants.secondGoalPanel.r() / 2) + (this.layout.c_3 / 2.0f));
            i++;
        }
        if (this.hasThirdGoal) {
            GameConstants.thirdGoalPanel.a(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levels.getThirdGoal(this.level), this.bubbleBoard.getThirdCollected(), this.goalRowPositions[i]);
            }
            GameConstants.thirdGoalIcon.a(batch);
            String string3 = "" + Integer.toString(this.bubbleBoard.getThirdCollected() > this.levels.getThirdGoal(this.level) ? this.levels.getThirdGoal(this.level) : this.bubbleBoard.getThirdCollected()) + "/" + Integer.toString(this.levels.getThirdGoal(this.level));
            this.layout.a(this.counterFont, string3);
            this.counterFont.a(batch, string3, GameConstants.thirdGoalPanel.c() + (GameConstants.thirdGoalPanel.q() / 2), this.goalRowPositions[i][1] + (GameConstants.thirdGoalPanel.r() / 2) + (this.layout.c_3 / 2.0f));
            i++;
        }
        if (this.hasFourthGoal) {
            GameConstants.fourthGoalPanel.a(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levels.getFourthGoal(this.level), this.bubbleBoard.getFourthCollected(), this.goalRowPositions[i]);
            }
            GameConstants.fourthGoalIcon.a(batch);
            String string4 = "" + Integer.toString(this.bubbleBoard.getFourthCollected() > this.levels.getFourthGoal(this.level) ? this.levels.getFourthGoal(this.level) : this.bubbleBoard.getFourthCollected()) + "/" + Integer.toString(this.levels.getFourthGoal(this.level));
            this.layout.a(this.counterFont, string4);
            this.counterFont.a(batch, string4, GameConstants.fourthGoalPanel.c() + (GameConstants.fourthGoalPanel.q() / 2), this.goalRowPositions[i][1] + (GameConstants.fourthGoalPanel.r() / 2) + (this.layout.c_3 / 2.0f));
            i++;
        }
        if (this.hasPatternGoal) {
            GameConstants.patternGoalPanel.a(batch);
            if (showGoalBars) {
                // The pattern goal's target is the length of the chosen pattern array.
                drawBarAt(batch, this.pattern.length, this.bubbleBoard.getPatternsMatched(), this.goalRowPositions[i]);
            }
            GameConstants.patternGoalIcon.a(batch);
            String string5 = "" + Integer.toString(this.bubbleBoard.getPatternsMatched() > this.pattern.length ? this.pattern.length : this.bubbleBoard.getPatternsMatched()) + "/" + Integer.toString(this.pattern.length);
            this.layout.a(this.counterFont, string5);
            this.counterFont.a(batch, string5, GameConstants.patternGoalPanel.c() + (GameConstants.patternGoalPanel.q() / 2), this.goalRowPositions[i][1] + (GameConstants.patternGoalPanel.r() / 2) + (this.layout.c_3 / 2.0f));
        }
    }

    // Steps the tutorial animation by one tick; the sequence restarts after 570 ticks.
    private void advanceAnimation() {
        // Each case fires once per loop, when the counter reaches its value.
        this.tutorialTick++;
        switch (this.tutorialTick) {
            // Tick 70 resets every tutorial sprite's position and alpha, so each loop replays from
            // the same state.
            case 70:
                this.tutorialHands[0].h(1.0f);
                this.tutorialHands[1].h(1.0f);
                this.tutorialHands[2].h(1.0f);
                this.tutorialHands[3].h(1.0f);
                this.tutorialSteps[0].b(this.tutorialStepPositions[0][0], this.tutorialStepPositions[0][1]);
                this.tutorialSteps[0].e(0.0f);
                this.tutorialSteps[1].e(0.0f);
                this.tutorialSteps[2].e(0.0f);
                this.tutorialArrows[0].b(this.tutorialArrowPositions[0][0], this.tutorialArrowPositions[0][1]);
                this.tutorialArrows[0].e(1.0f);
                this.tutorialArrows[1].b(this.tutorialArrowPositions[1][0], this.tutorialArrowPositions[1][1]);
                this.tutorialArrows[1].e(0.0f);
                // The highlight sits 3.5 units left of and below the hand, which starts at origin
                // + (80.5, 311.5).
                this.tutorialHighlight.b(this.tutorialOrigin[0] + 77.0f, this.tutorialOrigin[1] + 308.0f);
                this.tutorialHighlight.e(0.0f);
                this.tutorialBoard.b(this.tutorialOrigin[0] + 3.5f, this.tutorialOrigin[1] + 3.5f);
                this.tutorialBoard.e(0.0f);
                this.tutorialHands[0].b(this.tutorialOrigin[0] + 80.5f, this.tutorialOrigin[1] + 311.5f);
                this.tutorialSparkles[0].e(0.0f);
                this.tutorialSparkles[1].e(0.0f);
                this.tutorialSparkles[2].e(0.0f);
                this.tutorialSparkles[3].e(0.0f);
                // Step 0 fades in. The two arrow timelines that follow repeat without end (-1):
                // arrow 0 moves 20 units up and arrow 1 moves 20 units right.
                a.a.c.o().p().a(a.a.d.a(this.tutorialSteps[0], 8, 0.41f).d(1.0f).a(g.a)).q().a(this.tutorialTweens);
                ((a.a.c) a.a.c.o().p().a(a.a.d.a(this.tutorialArrows[0], 3, 0.41f).a(this.tutorialArrowPositions[0][0], this.tutorialArrowPositions[0][1] + 20.0f).a(g.a)).b(-1, 0.0f)).q().a(this.tutorialTweens);
                ((a.a.c) a.a.c.o().p().a(a.a.d.a(this.tutorialArrows[1], 3, 0.41f).a(this.tutorialArrowPositions[1][0] + 20.0f, this.tutorialArrowPositions[1][1]).a(g.a)).b(-1, 0.0f)).q().a(this.tutorialTweens);
                a.a.c.o().p().d(0.41f).a(a.a.d.a(this.tutorialHighlight, 8, 0.41f).d(1.0f).a(g.a)).q().a(this.tutorialTweens);
                break;
            case 110:
                this.tutorialBoard.e(1.0f);
                a.a.c.o().p().d(0.41f).a(a.a.d.a(this.tutorialBoard, 8, 0.41f).d(1.0f).a(g.a)).q().a(this.tutorialTweens);
                break;
            case 170:
                this.tutorialSteps[1].b(this.tutorialStepPositions[1][0], this.tutorialStepPositions[1][1]);
                this.tutorialSteps[1].e(0.0f);
                a.a.c.o().p().a(a.a.d.a(this.tutorialSteps[1], 8, 0.41f).d(1.0f).a(g.a)).q().a(this.tutorialTweens);
                break;
            case 390:
                this.tutorialArrows[0].e(0.0f);
                this.tutorialArrows[1].e(1.0f);
                this.tutorialSteps[2].b(this.tutorialStepPositions[2][0], this.tutorialStepPositions[2][1]);
                this.tutorialSteps[2].e(0.0f);
                this.tutorialArrows[0].e(0.0f);
                this.tutorialHighlight.e(0.0f);
                a.a.c.o().p().a(a.a.d.a(this.tutorialSteps[2], 8, 0.41f).d(1.0f).a(g.a)).q().a(this.tutorialTweens);
                break;
            case 450:
                this.tutorialBoard.e(0.0f);
                this.tutorialHighlight.e(0.0f);
                // The hand path runs from the start point 154 units right, then 231 units down.
                float[][] pathPoints = {new float[]{this.tutorialOrigin[0] + 80.5f, this.tutorialOrigin[1] + 311.5f}, new float[]{this.tutorialOrigin[0] + 234.5f, this.tutorialOrigin[1] + 311.5f}, new float[]{this.tutorialOrigin[0] + 234.5f, this.tutorialOrigin[1] + 80.5f}};
                this.tutorialHands[0].b(pathPoints[0][0], pathPoints[0][1]);
                // The hand passes the second point on its way to the third.
                a.a.c.o().p().a(a.a.d.a(this.tutorialHands[0], 3, 0.82f).c(pathPoints[1][0], pathPoints[1][1]).a(pathPoints[2][0], pathPoints[2][1]).a(g.a).a(a.a.k.a)).q().a(this.tutorialTweens);
                break;
            case 510:
                // Every hand gets this tween, not only hand 0, which is the one that moved.
                for (int i = 0; i < this.tutorialHands.length; i++) {
                    a.a.c.o().p().a(a.a.d.a(this.tutorialHands[i], 4, 0.82f).a(0.0f, 0.0f).a(g.a)).q().a(this.tutorialTweens);
                }
                break;
            case 520:
                this.tutorialSparkles[0].e(1.0f);
                this.tutorialSparkles[0].h(0.25f);
                // The four sparkles are centered 35 units off a point near origin + (232, 73), one
                // at each diagonal corner.
                this.tutorialSparkles[0].b(this.tutorialOrigin[0] + 232.0f - (this.tutorialSparkles[0].e() / 2.0f) - 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[0].f() / 2.0f) + 35.0f);
                this.tutorialSparkles[1].e(1.0f);
                this.tutorialSparkles[1].h(0.25f);
                this.tutorialSparkles[1].b(this.tutorialOrigin[0] + 232.0f - (this.tutorialSparkles[1].e() / 2.0f) + 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[1].f() / 2.0f) + 35.0f);
                this.tutorialSparkles[2].e(1.0f);
                this.tutorialSparkles[2].h(0.25f);
                this.tutorialSparkles[2].b(this.tutorialOrigin[0] + 233.0f - (this.tutorialSparkles[2].e() / 2.0f) + 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[2].f() / 2.0f) - 35.0f);
                this.tutorialSparkles[3].e(1.0f);
                this.tutorialSparkles[3].h(0.25f);
                this.tutorialSparkles[3].b(this.tutorialOrigin[0] + 232.0f - (this.tutorialSparkles[3].e() / 2.0f) - 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[3].f() / 2.0f) - 35.0f);
                for (int i2 = 0; i2 < this.tutorialSparkles.length; i2++) {
                    a.a.c.o().p().a(a.a.d.a(this.tutorialSparkles[i2], 8, 0.41f).d(0.0f).a(g.a)).a(a.a.d.a(this.tutorialSparkles[i2], 4, 0.41f).a(1.0f, 1.0f).a(g.a)).q().a(this.tutorialTweens);
                }
                break;
            case 720:
                this.tutorialArrows[1].e(0.0f);
                break;
        }
        // Clearing tutorialTweens stops the endlessly repeating arrow timelines. Without it, every
        // loop would add another pair on top of the running ones.
        if (this.tutorialTick >= 570) {
            clearTweens(this.tutorialTweens);
            this.tutorialTick = 0;
        }
    }
}
