package com.free.puzzlegames.gamescreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.k;
import com.board.BoardRenderer;
import com.dravorio.level.LevelData;

/**
 * Lays out the current level's goal instructions as rows of an icon, a symbol and three label
 * lines. The rows are chosen by the goal flags and filled from levelData.
 */
public class GameScreen extends BaseScreen implements k {
    public Sprite background;
    public Sprite background2;
    public Sprite berrySprite;
    public Sprite[] iconSprites;
    public Sprite[] hudSprites;
    /**
     * Holds three text lines per goal row, in the same row order as iconSprites and hudSprites.
     */
    public String[][] itemLabels2;
    private int goalCount;
    private float[] destroyPos = new float[2];
    /**
     * positions[i] holds the x and y of goal row i's icon, and dropTable[i] those of its symbol.
     * Both are replaced on every buildInstructions call.
     */
    private float[][] positions;
    private float[][] dropTable;
    /**
     * These are compared with String.equals against the cover and wall types from levelData.
     * Spelling and case must match the level data exactly.
     */
    private String glassName = "Glass";
    private String woodName = "Wood";
    private String marbleName = "Marble";
    private String stoneName = "Stone";
    private BoardRenderer boardView;
    private LevelData levelData;
    private int currentLevel;
    private boolean hasBonus;
    private boolean hasCombo;
    private boolean hasGoalFour;
    private boolean hasArrow;
    private boolean goalReached;
    private boolean hasBonusGoal;
    private boolean flashing;
    private Sprite[] buyImages;

    // Builds the icon, symbol and three text lines of every goal instruction of the current level.
    private void buildInstructions() {
        int firstInstructionGap = 160;
        int instructionSpacing = 160;
        // Exactly four goals switch to a tighter column: the first row sits 90 below the top
        // offset instead of 160, and rows are spaced 129 apart instead of 160. Five or more goals
        // keep the 160 values.
        if (this.goalCount == 4) {
            firstInstructionGap = 90;
            instructionSpacing = 129;
        }
        // The icon column x is 45 with GameConstants.useWideMargin and 12 otherwise. Each symbol's
        // x mirrors this inset from the other side.
        int iconLeftX = GameConstants.useWideMargin ? 45 : 12;
        int itemNo = 0;
        // Every array is sized by goalCount, and each true goal flag takes the next row. So
        // goalCount must be at least the number of true flags among flashing, hasBonus, hasCombo,
        // hasGoalFour, hasArrow, goalReached and hasBonusGoal. One flag too many indexes past the
        // end and throws ArrayIndexOutOfBoundsException. Rows always come in this order: score,
        // square, rectangle, plus, cross, toy, wall.
        this.iconSprites = new Sprite[this.goalCount];
        this.hudSprites = new Sprite[this.goalCount];
        this.positions = new float[this.goalCount][2];
        this.dropTable = new float[this.goalCount][2];
        this.itemLabels2 = new String[this.goalCount][3];
        this.loadBuyImages();
        // The score goal has no colour or shape count, only getTargetScore. Its second and third
        // label lines are therefore empty strings, not null.
        if (this.flashing) {
            this.iconSprites[0] = new Sprite(new Texture(Gdx.e.b("data/instructionscoreicon.png")));
            this.hudSprites[0] = new Sprite(new Texture(Gdx.e.b("data/instructionscoresymbol.png")));
            this.iconSprites[0].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[0].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[0][0] = iconLeftX;
            // The score row is always row 0 and takes instructionSpacing as its gap. That gives
            // 1208 - 160 - f() normally, and 1208 - 129 - f() with four goals.
            this.positions[0][1] = this.boardView.getBottomY() + 1208.0f - instructionSpacing - this.iconSprites[0].f();
            this.dropTable[0][0] = this.background2.e() - this.positions[0][0] - this.hudSprites[0].e();
            this.dropTable[0][1] = this.positions[0][1] + (this.iconSprites[0].f() / 2.0f) - (this.hudSprites[0].f() / 2.0f);
            this.itemLabels2[0][0] = "Score " + this.levelData.getTargetScore(this.currentLevel) + " Points";
            this.itemLabels2[0][1] = "";
            this.itemLabels2[0][2] = "";
            // itemNo now points at the next free row. Each later block fills that row and then
            // increments it, so the row index depends only on which earlier flags were true.
            itemNo = 0 + 1;
        }
        if (this.hasBonus) {
            // Each goal type reads its own slot of getGoalColors: 0 square, 1 rectangle, 2 plus, 3
            // cross, 4 toy, 5 wall. The array must therefore hold at least as many entries as the
            // highest slot an enabled flag reads.
            if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquareiconred.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquaresymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquareiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquaresymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquareicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquaresymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquareiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquaresymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquareiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquaresymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquareiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionsquaresymbolany.png")));
            }
            // The square colour at index 0 must equal one of the six constants tested above.
            // Otherwise both slots are still null from the array allocation, and this call throws
            // NullPointerException. The same rule holds for the rectangle, plus and cross blocks
            // below.
            this.iconSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            // Only the first row is placed from the fixed 1208 offset above getBottomY() using
            // firstInstructionGap. Every later row hangs below the previous row's y. With
            // getBottomY() 0, no score row, icon f() 100 and three goals: row 0 y = 1208 - 160 -
            // 100 = 948, and row 1 y = 948 - 160 - 100 = 688.
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].f();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].f();
            }
            // The symbol x takes the icon's inset off the far end of background2.e(). With
            // background2.e() 720, a wide margin of 45 and symbol e() 100, this gives 720 - 45 -
            // 100 = 575. background2 must already be set before this method runs.
            this.dropTable[itemNo][0] = this.background2.e() - this.positions[itemNo][0] - this.hudSprites[itemNo].e();
            // Lines up the midpoints of symbol and icon along f(). With icon y 688, icon f() 100
            // and symbol f() 60, this gives 688 + 50 - 30 = 708.
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].f() / 2.0f) - (this.hudSprites[itemNo].f() / 2.0f);
            // The ball counts in these labels are fixed text per shape: 4 for a square, 6 for a
            // rectangle, 9 for plus and cross. Only the number of shapes comes from levelData.
            this.itemLabels2[itemNo][0] = "Form " + this.levelData.getSquareCount(this.currentLevel) + " square symbols.";
            this.itemLabels2[itemNo][1] = "Each Square should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_ANY)) {
                this.itemLabels2[itemNo][2] = "using 4 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_RED)) {
                this.itemLabels2[itemNo][2] = "using 4 " + GameConstants.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_VIOLET)) {
                this.itemLabels2[itemNo][2] = "using 4 " + GameConstants.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_GREEN)) {
                this.itemLabels2[itemNo][2] = "using 4 " + GameConstants.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_ORANGE)) {
                this.itemLabels2[itemNo][2] = "using 4 " + GameConstants.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(GameConstants.COLOR_PINK)) {
                this.itemLabels2[itemNo][2] = "using 4 " + GameConstants.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.hasCombo) {
            if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectangleiconred.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectanglesymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectangleiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectanglesymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectangleicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectanglesymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectangleiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectanglesymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectangleiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectanglesymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectangleiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionrectanglesymbolany.png")));
            }
            this.iconSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].f();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].f();
            }
            this.dropTable[itemNo][0] = this.background2.e() - this.positions[itemNo][0] - this.hudSprites[itemNo].e();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].f() / 2.0f) - (this.hudSprites[itemNo].f() / 2.0f);
            this.itemLabels2[itemNo][0] = "Form " + this.levelData.getRectangleCount(this.currentLevel) + " rectangle symbols.";
            this.itemLabels2[itemNo][1] = "Each rectangle should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_ANY)) {
                this.itemLabels2[itemNo][2] = "using 6 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_RED)) {
                this.itemLabels2[itemNo][2] = "using 6 " + GameConstants.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_VIOLET)) {
                this.itemLabels2[itemNo][2] = "using 6 " + GameConstants.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_GREEN)) {
                this.itemLabels2[itemNo][2] = "using 6 " + GameConstants.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_ORANGE)) {
                this.itemLabels2[itemNo][2] = "using 6 " + GameConstants.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(GameConstants.COLOR_PINK)) {
                this.itemLabels2[itemNo][2] = "using 6 " + GameConstants.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.hasGoalFour) {
            if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplusiconred.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplusiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplusicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplusiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplusiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplusiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolany.png")));
            }
            this.iconSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].f();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].f();
            }
            this.dropTable[itemNo][0] = this.background2.e() - this.positions[itemNo][0] - this.hudSprites[itemNo].e();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].f() / 2.0f) - (this.hudSprites[itemNo].f() / 2.0f);
            this.itemLabels2[itemNo][0] = "Form " + this.levelData.getPlusCount(this.currentLevel) + " plus symbols.";
            this.itemLabels2[itemNo][1] = "Each '+' should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_ANY)) {
                this.itemLabels2[itemNo][2] = "using 9 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_RED)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_VIOLET)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_GREEN)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_ORANGE)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(GameConstants.COLOR_PINK)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.hasArrow) {
            if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructioncrossiconred.png")));
                // The cross row reuses the plus symbol images; only its icon file differs.
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructioncrossiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructioncrossicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructioncrossiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructioncrossiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructioncrossiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionplussymbolany.png")));
            }
            this.iconSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            // the cross symbol is the plus symbol turned by 45 degrees
            this.hudSprites[itemNo].f(45.0f);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].f();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].f();
            }
            this.dropTable[itemNo][0] = this.background2.e() - this.positions[itemNo][0] - this.hudSprites[itemNo].e();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].f() / 2.0f) - (this.hudSprites[itemNo].f() / 2.0f);
            this.itemLabels2[itemNo][0] = "Form " + this.levelData.getCrossCount(this.currentLevel) + " cross symbols.";
            this.itemLabels2[itemNo][1] = "Each 'X' should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_ANY)) {
                this.itemLabels2[itemNo][2] = "using 9 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_RED)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_VIOLET)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_GREEN)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_ORANGE)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(GameConstants.COLOR_PINK)) {
                this.itemLabels2[itemNo][2] = "using 9 " + GameConstants.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.goalReached) {
            this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructiontoyicon.png")));
            if (this.levelData.getToyCoverType(this.currentLevel).equals(this.glassName)) {
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructiontoysymbolglass.png")));
            } else if (this.levelData.getToyCoverType(this.currentLevel).equals(this.woodName)) {
                if (this.levelData.getToyCoverStrength(this.currentLevel) == 3) {
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructiontoysymbol3wood.png")));
                } else if (this.levelData.getToyCoverStrength(this.currentLevel) == 2) {
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructiontoysymbol2wood.png")));
                } else if (this.levelData.getToyCoverStrength(this.currentLevel) == 1) {
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructiontoysymbol1wood.png")));
                }
            }
            // The toy icon is the same for every level, but a symbol exists only for glassName, or
            // for woodName with strength 1 to 3. Glass ignores the strength. Any other cover type,
            // or a wood strength outside 1 to 3, leaves the symbol slot null and this call throws
            // NullPointerException.
            this.iconSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].f();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].f();
            }
            this.dropTable[itemNo][0] = this.background2.e() - this.positions[itemNo][0] - this.hudSprites[itemNo].e();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].f() / 2.0f) - (this.hudSprites[itemNo].f() / 2.0f);
            if (this.levelData.getToyCoverType(this.currentLevel).equals(this.glassName)) {
                this.itemLabels2[itemNo][0] = "Break the glass and unearth";
            } else if (this.levelData.getToyCoverType(this.currentLevel).equals(this.woodName)) {
                this.itemLabels2[itemNo][0] = "Break the wood and unearth";
            }
            // The colour constant's own text is spliced into the sentence, so its spelling appears
            // on screen. Only the COLOR_ANY case drops the word "only".
            if (this.levelData.getGoalColors(this.currentLevel)[4].equals(GameConstants.COLOR_ANY)) {
                this.itemLabels2[itemNo][1] = "the berry using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                // berrySprite is assigned only when colour 4 matches one of the constants.
                // Otherwise it keeps whatever an earlier call left in it.
                this.berrySprite = new Sprite(new TextureRegion(GameConstants.atlas.a("anyballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(GameConstants.COLOR_RED)) {
                this.itemLabels2[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(GameConstants.atlas.a("redballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(GameConstants.COLOR_VIOLET)) {
                this.itemLabels2[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(GameConstants.atlas.a("violetballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(GameConstants.COLOR_GREEN)) {
                this.itemLabels2[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(GameConstants.atlas.a("greenballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(GameConstants.COLOR_ORANGE)) {
                this.itemLabels2[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(GameConstants.atlas.a("orangeballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(GameConstants.COLOR_PINK)) {
                this.itemLabels2[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(GameConstants.atlas.a("pinkballsmall")));
            }
            this.itemLabels2[itemNo][2] = "";
            itemNo++;
        }
        if (this.hasBonusGoal) {
            // The wall icon and symbol both depend on the wall type and its strength, read from
            // levelData for the current level.
            if (this.levelData.getWallType(this.currentLevel).equals(this.marbleName)) {
                if (this.levelData.getWallStrength(this.currentLevel) == 3) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallmarble3icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallsymbol3marble.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 2) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallmarble2icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallsymbol2marble.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 1) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallmarble1icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallsymbol1marble.png")));
                }
            } else if (this.levelData.getWallType(this.currentLevel).equals(this.stoneName)) {
                if (this.levelData.getWallStrength(this.currentLevel) == 3) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallbrick3icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwall3symbolbrick.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 2) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallbrick2icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwall2symbolbrick.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 1) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwallbrick2icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.e.b("data/instructionwall1symbolbrick.png")));
                }
            }
            // A wall row gets sprites only for marbleName or stoneName with strength 1 to 3.
            // Anything else leaves both slots null, and this call throws NullPointerException.
            this.iconSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].f();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].f();
            }
            this.dropTable[itemNo][0] = this.background2.e() - this.positions[itemNo][0] - this.hudSprites[itemNo].e();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].f() / 2.0f) - (this.hudSprites[itemNo].f() / 2.0f);
            // Colour 5 chooses the wording: COLOR_ANY omits "only", and every other value, matched
            // or not, gets the "only" sentence.
            if (this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_ANY)) {
                this.itemLabels2[itemNo][0] = "Burst " + this.levelData.getGoalColors(this.currentLevel)[5] + " ball over the ";
            } else {
                this.itemLabels2[itemNo][0] = "Burst only the " + this.levelData.getGoalColors(this.currentLevel)[5] + " ball over the ";
            }
            if (this.levelData.getWallType(this.currentLevel).equals(this.marbleName)) {
                this.itemLabels2[itemNo][1] = "glass to break it";
            } else if (this.levelData.getWallType(this.currentLevel).equals(this.stoneName)) {
                this.itemLabels2[itemNo][1] = "stone to break it";
            }
            this.itemLabels2[itemNo][2] = "";
            if (this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_ANY)) {
                this.background = new Sprite(new TextureRegion(GameConstants.atlas.a("anyballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_RED)) {
                this.background = new Sprite(new TextureRegion(GameConstants.atlas.a("redballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_VIOLET)) {
                this.background = new Sprite(new TextureRegion(GameConstants.atlas.a("violetballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_GREEN)) {
                this.background = new Sprite(new TextureRegion(GameConstants.atlas.a("greenballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_ORANGE)) {
                this.background = new Sprite(new TextureRegion(GameConstants.atlas.a("orangeballsmall")));
            } else if (!this.levelData.getGoalColors(this.currentLevel)[5].equals(GameConstants.COLOR_PINK)) {
                return;
            } else {
                this.background = new Sprite(new TextureRegion(GameConstants.atlas.a("pinkballsmall")));
            }
        }
    }
}
