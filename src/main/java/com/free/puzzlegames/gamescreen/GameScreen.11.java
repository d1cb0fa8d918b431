package com.free.puzzlegames.gamescreen;

import a.a.i;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.k;
import com.board.BubbleBoard;
import com.game.data.LevelData;

import static com.game.screen.GameConfig.ANY;
import static com.game.screen.GameConfig.GREEN;
import static com.game.screen.GameConfig.ORANGE;
import static com.game.screen.GameConfig.PINK;
import static com.game.screen.GameConfig.RED;
import static com.game.screen.GameConfig.SCREEN_HEIGHT;
import static com.game.screen.GameConfig.SCREEN_WIDTH;
import static com.game.screen.GameConfig.VIOLET;

public class GameScreen extends BaseScreen implements k {

    /**
     * These flags are static, so every GameScreen instance shares them, and buildGoalStatistics
     * rewrites them for the whole class.
     */
    private static boolean globalToggle;
    private static boolean bonusMode;
    private static boolean bonusActive;
    private static boolean arrowQueued;
    private static boolean flagVibrateOn;
    private static boolean flagBallsFalling;
    private int[][] ballRowsB;
    private int[][] secondaryRows;
    private com.badlogic.gdx.graphics.g2d.k overlaySprite;
    public com.badlogic.gdx.graphics.g2d.k background;
    private com.badlogic.gdx.graphics.g2d.k actionSprite;
    private com.badlogic.gdx.graphics.g2d.k buttonInvite;
    private com.badlogic.gdx.graphics.g2d.k[] goalStatistics;
    private com.badlogic.gdx.graphics.g2d.k[] checkList;
    private m textureAtlasLarge;
    private boolean goalReached;
    private boolean ballHeld;
    private boolean aimLocked; // movesOver
    private boolean boardExhausted; // boardOver
    private boolean flashing;
    private boolean hasBonus;
    private boolean hasCombo;
    private boolean hasGoalFour;
    private boolean hasArrow;
    private int goalCount;
    private int[] ballLimits;
    private float[][] goalIconPositions;
    private float[][] fadeTable;
    private int activeSlot;
    private com.badlogic.gdx.graphics.g2d.k centerIcon;
    private com.badlogic.gdx.graphics.g2d.k fruitIconD;
    private com.badlogic.gdx.graphics.g2d.k secondaryIcon;
    private com.badlogic.gdx.graphics.g2d.k closeIcon2;
    private boolean bonusRound;
    private int pickedIdx;
    private BubbleBoard gameState;
    private String marbleName = "Marble";
    private String stoneName = "Stone";
    private i pendingIconList = new i();
    private i bannerActions = new i();
    private com.badlogic.gdx.graphics.g2d.k[] explodeTextures;
    private float[] buttonPositions;
    private float[] actionPos;
    private float[] fruitPosD;
    private float[] durationTable;
    private float[][] barPos;
    private float[][] barSizes;
    private com.badlogic.gdx.graphics.g2d.k[] starSprites;
    private boolean hasBonusGoal;
    private LevelData levelData;
    private int currentLevelIndex;

    /**
     * Builds the goal icons with their tick/ cross marks and lays out the result panel.
     */
    private void buildGoalStatistics() {

        // activeSlot is reset before checkLevelComplete runs, so ballLimits[activeSlot] below
        // reads whatever slot is current after that call.
        activeSlot = 0;
        checkLevelComplete();

        // Both arrays hold one slot per goal, and the sections below fill them in a fixed order:
        // bonus goal, toy, cross, plus, rectangle, square, score. The number of enabled flags must
        // not exceed goalCount, or a slot index runs past the array.
        goalStatistics = new com.badlogic.gdx.graphics.g2d.k[goalCount];
        checkList = new com.badlogic.gdx.graphics.g2d.k[goalCount];

        // The bonus goal icon depends on the goal type, matched against stoneName or marbleName,
        // and on a tier of 1 to 3.
        if (hasBonusGoal) {
            if (levelData.getGoalType(currentLevelIndex).equals(stoneName)) {
                if (levelData.getGoalTier(currentLevelIndex) == 1) {
                    goalStatistics[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsbrick1wall")));
                } else if (levelData.getGoalTier(currentLevelIndex) == 2) {
                    goalStatistics[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsbrick2wall")));
                } else if (levelData.getGoalTier(currentLevelIndex) == 3) {
                    goalStatistics[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsbrick3wall")));
                }
            } else if (levelData.getGoalType(currentLevelIndex).equals(marbleName)) {
                if (levelData.getGoalTier(currentLevelIndex) == 1) {
                    goalStatistics[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsmarble1wall")));
                } else if (levelData.getGoalTier(currentLevelIndex) == 2) {
                    goalStatistics[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsmarble2wall")));
                } else if (levelData.getGoalTier(currentLevelIndex) == 3) {
                    goalStatistics[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsmarble3wall")));
                }
            }

            if (gameState.isLocked()) {
                checkList[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }

        }

        // p is the next free slot. Slot 0 already belongs to the bonus goal when there is one.
        int p = 0;
        if (hasBonusGoal) {
            p = 1;
        }
        if (goalReached) {
            goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticstoy")));

            if (gameState.getTileSize() >= ballRowsB.length) {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }
            p++;
        }

        if (hasArrow) {
            // Each goal reads a fixed entry of getGoalColors: 3 for cross, 2 for plus, 1 for
            // rectangle and 0 for square. A colour other than the six constants leaves the slot
            // without an icon.
            if (levelData.getGoalColors(currentLevelIndex)[3].equals(RED)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticscrossred")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(VIOLET)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticscrossviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(GREEN)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticscrossgreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(PINK)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticscrosspink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(ORANGE)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticscrossorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(ANY)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticscrossany")));
            }

            // Every goal shows a tick when its counter is at least the level target, so reaching
            // the target exactly counts as met.
            if (gameState.getMaxMoves() >= levelData.getCrossGoal(currentLevelIndex)) {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }
            p++;
        }
        if (hasGoalFour) {
            if (levelData.getGoalColors(currentLevelIndex)[2].equals(RED)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsplusred")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(VIOLET)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsplusviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(GREEN)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsplusgreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(PINK)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticspluspink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(ORANGE)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsplusorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(ANY)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsplusany")));
            }

            if (gameState.getMoveCount() >= levelData.getPlusGoal(currentLevelIndex)) {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }
            p++;
        }

        if (hasCombo) {
            if (levelData.getGoalColors(currentLevelIndex)[1].equals(RED)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsrectanglered")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(VIOLET)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsrectangleviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(GREEN)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsrectanglegreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(PINK)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsrectanglepink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(ORANGE)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsrectangleorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(ANY)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsrectangleany")));
            }

            if (gameState.getHeight() >= levelData.getRectangleGoal(currentLevelIndex)) {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }
            p++;
        }

        if (hasBonus) {
            if (levelData.getGoalColors(currentLevelIndex)[0].equals(RED)) {

                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticssquarered")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(VIOLET)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticssquareviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(GREEN)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticssquaregreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(PINK)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticssquarepink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(ORANGE)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticssquareorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(ANY)) {
                goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticssquareany")));
            }

            if (gameState.getWidth() >= levelData.getSquareGoal(currentLevelIndex)) {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }
            p++;
        }

        // The score goal is always the last slot, so p is not advanced after it.
        if (flashing) {
            goalStatistics[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("goalstatisticsscore")));

            if (gameState.getBallCount() >= levelData.getScoreGoal(currentLevelIndex)) {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("tick")));
            } else {
                checkList[p] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("cross")));
            }
        }

        // With an action button, the invite button sits left of centre and the action button right
        // of it, each 50 from the centre. For example, with a centre of 360 and buttonInvite.e()
        // of 200, they sit at 110 and 410.
        buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.e() - 50;
        buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.f() / 2f + 230;

        actionPos[0] = SCREEN_WIDTH / 2 + 50;
        actionPos[1] = SCREEN_HEIGHT / 2 - centerIcon.f() / 2f + 230;

        System.out.println("movesOver / boardOver  - " + aimLocked + "  /  " + boardExhausted);

        // Each branch sets at most one of the four static flags true: bonusMode for a bonus round,
        // arrowQueued when moves ran out, bonusActive when an item is offered, and flagVibrateOn
        // when ballHeld. When no branch sets them, or the board ran out with no item, they keep
        // their values from earlier.
        if (bonusRound) {
            // buttonNext
            bonusMode = true;
            flagVibrateOn = false;
            arrowQueued = false;
            bonusActive = false;
            actionSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("next")));
            // Both buttons are placed one SCREEN_HEIGHT beyond their target y. The target itself
            // stays in actionPos and buttonPositions without that offset.
            actionSprite.b(actionPos[0], actionPos[1] + SCREEN_HEIGHT);
            buttonInvite.b(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);
        } else if (!ballHeld) {
            // moves ran out: offer an extra move when one is available
            if (aimLocked) {

                // The extra-move button is offered only when bonus flag 0 is set and the current
                // slot still has a positive limit. Otherwise actionSprite is left as it was and
                // the invite button is centred alone.
                if (levelData.getBonusFlags(currentLevelIndex)[0] && ballLimits[activeSlot] > 0) {
                    actionSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("addmove")));
                    actionSprite.b(actionPos[0], actionPos[1] + SCREEN_HEIGHT);
                } else {

                    // With no action button, the invite button is centred: SCREEN_WIDTH / 2 minus
                    // half of its e().
                    buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.e() / 2;
                    buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.f() / 2f + 230;
                }
                buttonInvite.b(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);

                bonusMode = false;
                flagVibrateOn = false;
                arrowQueued = true;
                bonusActive = false;
            } else if (boardExhausted) {
                // pickedIdx is read right after pickSpecialItem, so that call must run first. Any
                // value above -1 counts as an item to offer.
                pickSpecialItem();
                if (pickedIdx > -1) {
                    actionSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("addpower")));
                    actionSprite.b(actionPos[0], actionPos[1] + SCREEN_HEIGHT);

                    bonusMode = false;
                    flagVibrateOn = false;
                    arrowQueued = false;
                    bonusActive = true;
                } else {
                    buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.e() / 2;
                    buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.f() / 2f + 230;
                }
                buttonInvite.b(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);
            }
        } else {
            if (levelData.getBonusFlags(currentLevelIndex)[0] && ballLimits[activeSlot] > 0) {
                actionSprite = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(textureAtlasLarge.a("addtime")));
                actionSprite.b(actionPos[0], actionPos[1] + SCREEN_HEIGHT);
            } else {
                buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.e() / 2;
                buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.f() / 2f + 230;
            }
            buttonInvite.b(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);
            bonusMode = false;
            flagVibrateOn = true;
            arrowQueued = false;
            bonusActive = false;
        }

        // With w = starSprites[0].e() and a centre c, the three entries start at c - 2w, c - w/2
        // and c + w. For w = 60 that gives c-120, c-30 and c+60, leaving equal gaps of 30 on both
        // sides of the middle one. The middle entry is raised to +250, and the outer two sit at
        // +180.
        barPos[0][0] = SCREEN_WIDTH / 2 - starSprites[0].e() * 2;
        barPos[0][1] = SCREEN_HEIGHT / 2 + 180;

        barPos[1][0] = SCREEN_WIDTH / 2 - starSprites[0].e() / 2;
        barPos[1][1] = SCREEN_HEIGHT / 2 + 250;

        barPos[2][0] = SCREEN_WIDTH / 2 + starSprites[0].e() * 2 / 2;
        barPos[2][1] = SCREEN_HEIGHT / 2 + 180;

        // Only goal counts of 1 to 4 get positions. Any other count leaves both tables at 0,0.
        goalIconPositions = new float[goalCount][2];
        fadeTable = new float[goalCount][2];

        // The layout below calls e() on goalStatistics entries, so each goal slot it reads must
        // have been filled. A goal type, tier or colour with no matching branch above leaves its
        // slot null.
        if (goalCount == 1) {

            // For one to three goals, every row uses goalStatistics[0].e() so the icons line up on
            // a single column left of centre. The matching fadeTable entry sits 50 right of centre
            // on the same row.
            goalIconPositions[0][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].e();
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.f()) + 50 + 70;

            fadeTable[0][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[0][1] = goalIconPositions[0][1];

        } else if (goalCount == 2) {

            goalIconPositions[0][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].e();
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.f()) + 50 + 70;

            goalIconPositions[1][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].e();
            goalIconPositions[1][1] = goalIconPositions[0][1] + 50 + 120;

            fadeTable[0][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[0][1] = goalIconPositions[0][1];

            fadeTable[1][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[1][1] = goalIconPositions[1][1];

        } else if (goalCount == 3) {

            goalIconPositions[0][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].e();
            // With three goals, the first row starts 71 past the invite button instead of 120, and
            // rows are 140 apart instead of 170, so the extra row fits.
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.f()) + 50 + 21f;

            goalIconPositions[1][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].e();
            goalIconPositions[1][1] = goalIconPositions[0][1] + 50 + 90;

            goalIconPositions[2][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].e();
            goalIconPositions[2][1] = goalIconPositions[1][1] + 50 + 90;

            fadeTable[0][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[0][1] = goalIconPositions[0][1];

            fadeTable[1][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[1][1] = goalIconPositions[1][1];

            fadeTable[2][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[2][1] = goalIconPositions[2][1];

        } else if (goalCount == 4) {

            // With four goals the icons form two columns. Slots 0 and 1 sit right of centre at
            // +84, and slots 2 and 3 sit left of centre, each aligned by its own e(). Since the
            // slot order is fixed, the bonus goal and the toy goal land in the right column when
            // both are enabled.
            goalIconPositions[0][0] = SCREEN_WIDTH / 2 + 84;
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.f()) + 70 + 41f;

            goalIconPositions[1][0] = SCREEN_WIDTH / 2 + 84;
            goalIconPositions[1][1] = goalIconPositions[0][1] + 70 + 90;

            goalIconPositions[2][0] = SCREEN_WIDTH / 2 - 189 - goalStatistics[2].e();
            goalIconPositions[2][1] = goalIconPositions[0][1];

            goalIconPositions[3][0] = SCREEN_WIDTH / 2 - 189 - goalStatistics[3].e();
            goalIconPositions[3][1] = goalIconPositions[2][1] + 70 + 90;

            fadeTable[0][0] = goalIconPositions[0][0] + goalStatistics[0].e() + 42;
            fadeTable[0][1] = goalIconPositions[0][1];

            fadeTable[1][0] = goalIconPositions[1][0] + goalStatistics[1].e() + 42;
            fadeTable[1][1] = goalIconPositions[1][1];

            fadeTable[2][0] = goalIconPositions[2][0] + goalStatistics[2].e() + 42;
            fadeTable[2][1] = goalIconPositions[2][1];

            fadeTable[3][0] = goalIconPositions[3][0] + goalStatistics[3].e() + 42;
            fadeTable[3][1] = goalIconPositions[3][1];

        }

        barSizes[0][0] = SCREEN_WIDTH / 2 - 17 - explodeTextures[0].q() * 3;
        barSizes[0][1] = (buttonPositions[1] + buttonInvite.f()) + 100 - explodeTextures[0].f() / 2;

        for (int i = 1; i < explodeTextures.length; i++) {
            barSizes[i][0] = barSizes[i - 1][0] + explodeTextures[0].q() + 35;
            barSizes[i][1] = (buttonPositions[1] + buttonInvite.f()) + 100 - explodeTextures[i].f() / 2;
        }
    }

    /**
     * @param x x touch position
     * @param y y touch position
     */
    // For handling Clicks/ Touch based inputs from user.
    private void handleTouch(float x, float y) {

        // The fruitIconD area is checked first, so a touch inside both areas runs only that
        // branch. A touch outside both areas does nothing.
        if (isInside(x, y, fruitPosD[0], fruitPosD[1], fruitIconD)) {

            resetPanels();
            hideRewardPanel();
            // flagBallsFalling is cleared only by this button, not by the closeIcon2 branch.
            flagBallsFalling = false;

        } else if (isInside(x, y, durationTable[0], durationTable[1], closeIcon2)) {

            resetPanels();
            animateTopHint();
        }
    }

}
