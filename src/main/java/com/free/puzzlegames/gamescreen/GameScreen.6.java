package com.free.puzzlegames.gamescreen;

import a.a.a.g;
import a.a.a.j;
import a.a.f;
import a.a.h;
import a.a.i;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.layout.ScreenLayout;

public class GameScreen extends BaseScreen implements k
{

    /**
     * These flags are static, so every GameScreen instance shares them and they keep their values
     * when a new screen is created.
     */
    private static boolean introShown;
    private static boolean outroShown;
    private static boolean popupOpen;
    private static boolean levelFailed;
    private static boolean levelCleared;
    private static boolean inputBlocked;
    private static boolean tutorialShown;

    public com.badlogic.gdx.graphics.g2d.k background;

    private com.badlogic.gdx.graphics.g2d.k overlaySprite;
    private com.badlogic.gdx.graphics.g2d.k frameSprite;
    private com.badlogic.gdx.graphics.g2d.k shadowSprite;

    private float[] basePosition;
    private float[] alphaTable;
    private float[] durationTable;

    private float[] angleTable;

    private float[] cellPosA;
    private float[][] cellPositions;
    private float[][] ballPositions3;
    private float[] distanceTable;
    private float[] fruitPosD;
    private float[] fruitPosE;
    private float[][] ballPositions2;
    private float[][] colorTableA;
    private float[][] goalPositions;
    private float[] hintOffsets;

    private float bannerX;
    private float bannerY;
    private int progressOffset;
    private float markerY;

    private boolean musicOn;
    private boolean soundOn;
    private boolean notificationOn;

    private n preferences;
    private float musicToggleY;
    private float leftArrowX;
    private float leftArrowY;

    private float musicLabelX;
    private com.badlogic.gdx.graphics.g2d.k buttonSound;
    private com.badlogic.gdx.graphics.g2d.k buttonMusic;

    private com.badlogic.gdx.graphics.g2d.k buttonHelp;

    private com.badlogic.gdx.graphics.g2d.k[] boosterIcons;
    private com.badlogic.gdx.graphics.g2d.k progressBar;

    private com.badlogic.gdx.graphics.g2d.k[] cellFrameSprites;
    private com.badlogic.gdx.graphics.g2d.k[] boardSprites;
    private com.badlogic.gdx.graphics.g2d.k[] arrowSprites;

    private com.badlogic.gdx.graphics.g2d.k[] ballIcons;
    private com.badlogic.gdx.graphics.g2d.k[] ballSprites;
    private com.badlogic.gdx.graphics.g2d.k imageCoin;
    private com.badlogic.gdx.graphics.g2d.k imageGem;
    private com.badlogic.gdx.graphics.g2d.k buttonPlay;
    private com.badlogic.gdx.graphics.g2d.k buttonPause;

    private ScreenLayout sLayout;
    private BubbleBoard gameN;
    private BoardRenderer renderView;
    private boolean goalReached;
    private boolean hintShown;


    private float markerX;

    private float popupX;
    private float comboMultiplier;
    private boolean flashing;
    private boolean hasBonus;
    private boolean hasCombo;
    private boolean hasGoalFour;
    private boolean hasArrow;

    private int livesLeft;
    private int coinsEarned;

    private int ballCountA;
    private int ballCountB;
    private int ballCountC;
    private int ballCountD;
    private int ballCountE;
    private int ballCountF;
    private float offsetTimerY;
    private float offsetTimerX;
    private com.badlogic.gdx.graphics.g2d.k footerIcon;
    private com.badlogic.gdx.graphics.g2d.k anchorSprite;
    private com.badlogic.gdx.graphics.g2d.k background3;
    private com.badlogic.gdx.graphics.g2d.k imageCombo;
    private com.badlogic.gdx.graphics.g2d.k twinkleSprite;
    private com.badlogic.gdx.graphics.g2d.k centerIcon;
    private com.badlogic.gdx.graphics.g2d.k subtitleImage;
    private com.badlogic.gdx.graphics.g2d.k fruitIconA;
    private com.badlogic.gdx.graphics.g2d.k fruitIconB;
    private com.badlogic.gdx.graphics.g2d.k fruitIconC;
    private com.badlogic.gdx.graphics.g2d.k fruitIconD;
    private com.badlogic.gdx.graphics.g2d.k fruitIconE;
    private com.badlogic.gdx.graphics.g2d.k arrowIcon;
    private com.badlogic.gdx.graphics.g2d.k bubbleSprite;
    private com.badlogic.gdx.graphics.g2d.k closeIcon2;
    private i fadeActions = new i();
    private i arrowActions = new i();
    private i scaleActions = new i();
    private i blinkActions = new i();
    private i bounceActions = new i();
    private i effectActions = new i();
    private i enterTimeline = new i();
    private i fadeTween = new i();
    private i moveSpawnActions = new i();
    private i effectActions2 = new i();
    private i pulseActions = new i();
    private i bounceTween = new i();
    private i addFxActions = new i();
    private i barActions = new i();
    private i counterActions = new i();
    private i buttonActions = new i();
    private i endEffects = new i();
    private i bottomTweens = new i();
    private i pendingIconList = new i();
    private i bannerActions = new i();
    private i lockIconActions = new i();
    private boolean boardReady;
    private int activeSlot;

    /**
     * Ignores every code. It is used where a sequence needs a listener but nothing has to react
     * when it ends.
     */
    private static f noopListener = new f()
    {
        @Override
        public void a(int actionCode, a.a.a_2<?> source)
        {
        }
    };

    /**
     * Reacts only to code 8, the code passed next to it in toggleHint. It only sets arrowBoost and
     * never clears it.
     */
    private static f onSettingsOpen = new f()
    {
        @Override
        public void a(int actionCode, a.a.a_2<?> source)
        {
            if (actionCode == 8)
            {
                arrowBoost = true;
            }
        }
    };

    /**
     * Clears dragActive when animateButtonsOut reports code 8.
     */
    private static f hideListener = new f()
    {
        @Override
        public void a(int actionCode, a.a.a_2<?> source)
        {
            if (actionCode == 8)
            {
                dragActive = false;
            }
        }
    };

    private static f onChainEnd = new f()
    {
        @Override
        public void a(int actionCode, a.a.a_2<?> source)
        {
            if (actionCode == 8)
            {
                flagChainActive = false;
            }
        }
    };

    /**
     * Sets flagGemCollected when animateBoardReady reports code 8.
     */
    private static f activateListener = new f()
    {
        @Override
        public void a(int actionCode, a.a.a_2<?> source)
        {
            if (actionCode == 8)
            {
                flagGemCollected = true;
            }
        }
    };

    /**
     * Sets boardVisible when the timer sprite's move in layoutCounters reports code 8.
     */
    private static f enableListener = new f()
    {
        @Override
        public void a(int actionCode, a.a.a_2<?> source)
        {
            if (actionCode == 8)
            {
                boardVisible = true;
            }
        }
    };

        /**
         * Moves each sprite to its stored position raised by GameConstants.screenHeight, the same
         * offset animateButtonsOut adds to its targets. Every move uses the same arguments, 3 and
         * 0.41F, and the same a.a.a.a_2.a. onChainEnd is attached with code 8, the only code it
         * acts on, and it clears flagChainActive.
         */
        private void animateFruitsIn()
        {
            // The finished sequence is handed to endEffects, so endEffects is emptied first.
            // clearAllActions never touches endEffects, so this is the only place it is reset.
            disposeActionQueue(endEffects);

            ballIcons[0].e(0.0F);
            ballIcons[1].e(0.0F);
            ballIcons[2].e(0.0F);
            ballIcons[3].e(0.0F);
            arrowIcon.e(0.0F);
            arrowSprites[0].e(0.0F);
            arrowSprites[1].e(0.0F);

            ((a.a.c)((a.a.c)a.a.c.o()
                    .p()
                    .a(a.a.d.a(fruitIconA, 3, 0.41F)
                            .a(basePosition[0], basePosition[1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(fruitIconC, 3, 0.41F)
                            .a(distanceTable[0], distanceTable[1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(fruitIconB, 3, 0.41F)
                            .a(alphaTable[0], alphaTable[1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(fruitIconD, 3, 0.41F)
                            .a(fruitPosD[0], fruitPosD[1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(closeIcon2, 3, 0.41F)
                            .a(durationTable[0], durationTable[1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(cellFrameSprites[0], 3, 0.41F)
                            .a(colorTableA[0][0], colorTableA[0][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(cellFrameSprites[1], 3, 0.41F)
                            .a(colorTableA[1][0], colorTableA[1][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(cellFrameSprites[2], 3, 0.41F)
                            .a(colorTableA[2][0], colorTableA[2][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(fruitIconE, 3, 0.41F)
                            .a(fruitPosE[0], fruitPosE[1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(bubbleSprite, 3, 0.41F)
                            .a(fruitPosE[0] + 3.5F, fruitPosE[1] + 3.5F + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(boardSprites[0], 3, 0.41F)
                            .a(ballPositions3[0][0], ballPositions3[0][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(boardSprites[1], 3, 0.41F)
                            .a(ballPositions3[1][0], ballPositions3[1][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(boardSprites[2], 3, 0.41F)
                            .a(ballPositions3[2][0], ballPositions3[2][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .a(a.a.d.a(boardSprites[3], 3, 0.41F)
                            .a(ballPositions3[3][0], ballPositions3[3][1] + GameConstants.screenHeight)
                            .a(a.a.a.a_2.a))
                    .q()
                    .a(onChainEnd))
                    .a(8))
                    .a(endEffects);
        }

    private void animateButtonsIn()
    {
        // Start positions lie one screen height above the targets
        centerIcon
                .b(GameConstants.screenWidth / 2 - centerIcon.e() / 2f, GameConstants.screenHeight);

        subtitleImage
                .b(GameConstants.screenWidth / 2 + centerIcon.q() / 2 - subtitleImage.q(),
                        GameConstants.screenHeight + centerIcon.r() + subtitleImage.r());

        buttonPause
                .b(GameConstants.screenWidth / 2 - buttonPause.e() / 2f,
                        GameConstants.screenHeight + GameConstants.screenHeight / 2 + centerIcon.e() / 2f - 150f);

        // buttonPlay, imageGem and imageCoin share one x and sit comboMultiplier apart vertically,
        // centred on popupX. For example, popupX 400 and comboMultiplier 90 give rows at 310, 400
        // and 490 before screenHeight is added.
        buttonPlay
                .b(sLayout.origin.x + GameConstants.screenWidth * 0.07f - buttonPlay.e(),
                        popupX - comboMultiplier + GameConstants.screenHeight);
        imageCoin
                .b(sLayout.origin.x + GameConstants.screenWidth * 0.07f - buttonPlay.e(),
                        popupX + comboMultiplier  + GameConstants.screenHeight);
        imageGem
                .b(sLayout.origin.x + GameConstants.screenWidth * 0.07f - buttonPlay.e(),
                        popupX  + GameConstants.screenHeight);

        footerIcon.b(cellPosA[0], cellPosA[1] + GameConstants.screenHeight);


        buttonMusic.b(musicLabelX, GameConstants.screenHeight + musicToggleY);
        buttonSound
                .b(leftArrowX, GameConstants.screenHeight
                        + leftArrowY);
        buttonHelp.b(markerX, GameConstants.screenHeight + markerY);
        /* -------- ANIMATE INTO FINAL POSITIONS -------- */

        ((a.a.c)((a.a.c)a.a.c.o()
                .p()
                .a(a.a.d.a(centerIcon, 3, 0.41F)
                        .a(GameConstants.screenWidth / 2 - centerIcon.e() / 2f, GameConstants.screenHeight / 2 - centerIcon.f() / 2f)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(subtitleImage, 3, 0.41F)
                        .a(angleTable[0], angleTable[1])
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(buttonPause, 3, 0.41F)
                        .a(GameConstants.screenWidth / 2 - buttonPause.e() / 2f, GameConstants.screenHeight / 2 + centerIcon.e() / 2f - 150f)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(imageCoin, 3, 0.41F)
                        .a(sLayout.origin.x + GameConstants.screenWidth * 0.07f - buttonPlay.e(),
                                popupX + comboMultiplier )
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(imageGem, 3, 0.41F)
                        .a(sLayout.origin.x + GameConstants.screenWidth * 0.07f - buttonPlay.e(),
                                popupX    )
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(buttonPlay, 3, 0.41F)
                        .a(sLayout.origin.x + GameConstants.screenWidth * 0.07f - buttonPlay.e(),
                                popupX - comboMultiplier  )
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(buttonSound, 3, 0.41F)
                        .a(leftArrowX, leftArrowY)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(buttonMusic, 3, 0.41F)
                        .a(musicLabelX, musicToggleY)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(buttonHelp, 3, 0.41F)
                        .a(markerX, markerY)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(footerIcon, 3, 0.41F)
                        .a(cellPosA[0], cellPosA[1])
                        .a(a.a.a.a_2.b))
                .q()
                .a(noopListener))
                .a(8))
                .a(buttonActions);
    }

    /**
     * Reverses animateButtonsIn by adding GameConstants.screenHeight to each resting y. It uses
     * a.a.a.a_2.a where animateButtonsIn uses a.a.a.a_2.b. Both methods feed buttonActions.
     */
    private void animateButtonsOut()
    {

        ((a.a.c)((a.a.c)a.a.c.o()
                .p()
                .a(a.a.d.a(centerIcon, 3, 0.41F)
                        .a(GameConstants.screenWidth / 2 - centerIcon.e() / 2f, GameConstants.screenHeight)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(subtitleImage, 3, 0.41F)
                        .a((float) (GameConstants.screenWidth / 2 + centerIcon.q() / 2 - subtitleImage.q()),
                                (float) (GameConstants.screenHeight + centerIcon.r() + subtitleImage.r()))
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(buttonPause, 3, 0.41F)
                        .a(GameConstants.screenWidth / 2 - buttonPause.e() / 2f,
                                (GameConstants.screenHeight / 2 + centerIcon.e() / 2f) - 150f + GameConstants.screenHeight)
                        .a(a.a.a.a_2.a)).a(a.a.d.a(imageCoin, 3, 0.41F).a(sLayout.origin.x + GameConstants.screenWidth * 0.07f,
                                popupX + comboMultiplier + GameConstants.screenHeight).a(a.a.a.a_2.a))
                .a(a.a.d.a(imageGem, 3, 0.41F).a(sLayout.origin.x + GameConstants.screenWidth * 0.07f,
                        popupX + GameConstants.screenHeight).a(a.a.a.a_2.a))
                .a(a.a.d.a(buttonPlay, 3, 0.41F).a(sLayout.origin.x + GameConstants.screenWidth * 0.07f,
                                popupX  - comboMultiplier + GameConstants.screenHeight)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(buttonSound, 3, 0.41F)
                        .a(leftArrowX, leftArrowY + GameConstants.screenHeight)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(buttonMusic, 3, 0.41F)
                        .a(musicLabelX, musicToggleY + GameConstants.screenHeight)
                        .a(a.a.a.a_2.a))
                .a(a.a.d.a(buttonHelp, 3, 0.41F).a(markerX, markerY + GameConstants.screenHeight).a(a.a.a.a_2.a))
                .a(a.a.d.a(footerIcon, 3, 0.41F)
                        .a(cellPosA[0], cellPosA[1] + GameConstants.screenHeight)
                        .a(a.a.a.a_2.a))
                        .q()

                .a(hideListener))
                        .a(8))
                        .a(buttonActions);
    }

    /**
     * hintShown flips on every call, so calls alternate between the two sequences. The first
     * sequence sets twinkleSprite's values for 8, 7 and 4 to 0, 0 and (0.1, 0.1), then moves them
     * over 2.5s to 0.9, 360 and (1, 1). The second moves them to 0, 720 and (0, 0). The value for
     * 7 therefore keeps rising across a show and hide pair instead of going back. Both sequences
     * report to onSettingsOpen.
     */
    private void toggleHint()
    {
        if(!hintShown){
            ((a.a.c)((a.a.c)a.a.c.o()
                    .a(a.a.d.a(twinkleSprite, 8)
                            .d(0F))
                    .a(a.a.d.a(twinkleSprite, 7)
                            .d(0F))
                    .a(a.a.d.a(twinkleSprite, 4)
                            .a(0.1F, 0.1F))
                    .p()
                    .a(a.a.d.a(twinkleSprite, 8, 2.5F)
                            .d(0.9F))
                    .a(a.a.d.a(twinkleSprite, 7, 2.5F)
                            .d(360F))
                    .a(a.a.d.a(twinkleSprite, 4, 2.5F)
                            .b(1F, 1F))
                    .a(onSettingsOpen))
                    .a(8))
                    .q()
                    .a(pulseActions);
            hintShown=true;
        }else {
            ((a.a.c)((a.a.c)a.a.c.o()
                    .p()
                    .a(a.a.d.a(twinkleSprite, 8, 2.5F)
                            .d(0F))
                    .a(a.a.d.a(twinkleSprite, 7, 2.5F)
                            .d(720F))
                    .a(a.a.d.a(twinkleSprite, 4, 2.5F)
                            .b(0F, 0F))
                    .a(onSettingsOpen))
                    .a(8))
                    .q()
                    .a(pulseActions);
            hintShown=false;
        }

    }

    /**
     * activeSlot must be a valid index into ballSprites. The sprite is placed on the left point
     * and then passes through the top, right and bottom points back to the left over 3F. For
     * example, a 480x800 screen and e() = 100 give radius 50 and points (190,400), (240,450),
     * (290,400) and (240,350).
     */
    private void animateBallRotation()
    {
        // Clears any earlier sequence still held in pendingIconList before the new one is added to
        // it.
        disposeActionQueue(pendingIconList);

        float radius = ballSprites[activeSlot].e() * 0.5F;
        // Left, top, right and bottom points of a circle around the screen center
        float[][] corners = new float[][]{
                {GameConstants.screenWidth / 2 - radius, GameConstants.screenHeight / 2},
                {GameConstants.screenWidth / 2, GameConstants.screenHeight / 2 + radius},
                {GameConstants.screenWidth / 2 + radius, GameConstants.screenHeight / 2},
                {GameConstants.screenWidth / 2, GameConstants.screenHeight / 2 - radius}
        };

        ballSprites[activeSlot].b(corners[0][0], corners[0][1]);

        ((a.a.c)a.a.c.o()
                .p()
                .a(a.a.d.a(ballSprites[activeSlot], 3, 3F)
                        .c(corners[1][0], corners[1][1])
                        .c(corners[2][0], corners[2][1])
                        .c(corners[3][0], corners[3][1])
                        .c(corners[0][0], corners[0][1])
                        .a(corners[0][0], corners[0][1])
                        .a(g.a)
                        .a(a.a.k.b))
                .a(-1, 0F))
                .q()
                .a(pendingIconList);
    }

    /**
     * Empties every action queue except endEffects.
     */
    private void clearAllActions()
    {
        disposeActionQueue(arrowActions);
        disposeActionQueue(fadeActions);
        disposeActionQueue(effectActions);
        disposeActionQueue(enterTimeline);
        disposeActionQueue(bottomTweens);
        disposeActionQueue(buttonActions);
        disposeActionQueue(fadeTween);
        disposeActionQueue(moveSpawnActions);
        disposeActionQueue(effectActions2);
        disposeActionQueue(pulseActions);
        disposeActionQueue(bounceTween);
        disposeActionQueue(addFxActions);
        disposeActionQueue(barActions);
        disposeActionQueue(counterActions);
        disposeActionQueue(pendingIconList);
        disposeActionQueue(bannerActions);
        disposeActionQueue(lockIconActions);
        disposeActionQueue(bounceActions);
        disposeActionQueue(blinkActions);
        disposeActionQueue(scaleActions);
    }

    private void layoutCounters()
    {
        // Starts the timer sprite at the right screen edge, x = screenWidth. enableListener sets
        // boardVisible once it reaches (offsetTimerX, offsetTimerY).
        GameConstants.timerSprite.b(GameConstants.screenWidth, offsetTimerY);

        ((a.a.d)((a.a.d)a.a.d.a(GameConstants.timerSprite, 3, 1F)
                .a(offsetTimerX, offsetTimerY)
                .a(j.b)
                .a(enableListener))
                .a(8))
                .a(effectActions);

        // livesLeft and coinsEarned serve as the x and y target of livesSprite, and ballCountA and
        // ballCountB serve as the target of imageCombo. Both sprites start at y = screenHeight.
        GameConstants.livesSprite.b(livesLeft, GameConstants.screenHeight);



        imageCombo.b(ballCountA, GameConstants.screenHeight);

        a.a.c.o().d(1F)
                .p()
                .a(a.a.d.a(GameConstants.livesSprite, 3, 1.5F)
                        .a((float) livesLeft, (float) coinsEarned)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(imageCombo, 3, 1.5F)
                        .a((float) ballCountA, (float) ballCountB)
                        .a(a.a.a.a_2.b))
                .q()
                .a(effectActions);

        // slot always equals cellIndex, so cellPositions needs at least cells.length rows. Each
        // cell gets h(0F) and then goes to (1, 1) on channel 4 over 3s after a 1s delay.
        com.badlogic.gdx.graphics.g2d.k[] cells = GameConstants.cellSprites;
        int slot = 0;
        int count = cells.length;

        for (int cellIndex = 0; cellIndex < count; ++cellIndex) {
            com.badlogic.gdx.graphics.g2d.k board = cells[cellIndex];
            board.b(cellPositions[slot][0], cellPositions[slot][1]);
            board.h(0F);

            a.a.c.o().d(1F)
                    .p()
                    .a(a.a.d.a(board, 4, 3F)
                            .a(1F, 1F)
                            .a(a.a.a.a_2.b))
                    .q()
                    .a(effectActions);
            slot++;
        }

        // The progress panel starts one panel width left of x = 0 and slides to x =
        // progressOffset, keeping the same y.
        GameConstants.progressPanel.b(-GameConstants.progressPanel.q(), GameConstants.screenHeight - progressOffset - GameConstants.progressPanel.r());

        a.a.c.o().d(.75F)
                .p()
                .a(a.a.d.a(GameConstants.progressPanel, 3, 1.25F)
                        .a((float) progressOffset, (float) (GameConstants.screenHeight - progressOffset - GameConstants.progressPanel.r()))
                        .a(j.b))
                .q()
                .a(effectActions);
        // Each shown goal takes the next free slot and starts 0.25s later
        slot = 0;
        // Because slot is 0 here, delay starts at 1.0. goalPositions needs a row for every flag
        // that is set below. With flashing and hasCombo set, the flash panel uses slot 0 at 1.0s
        // and the combo panel uses slot 1 at 1.25s.
        float delay = slot + 1.00F;

        if (flashing) {
            GameConstants.flashPanel.b(-GameConstants.flashPanel.q(), goalPositions[slot][1]);
            a.a.c.o().d(delay)
                    .p()
                    .a(a.a.d.a(GameConstants.flashPanel, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasBonus) {
            GameConstants.bonusPanel.b(-GameConstants.bonusPanel.q(), goalPositions[slot][1]);
            GameConstants.bonusIcon.b(-GameConstants.bonusPanel.q(), goalPositions[slot][1]);
            a.a.c.o().d(delay)
                    .p()
                    .a(a.a.d.a(GameConstants.bonusPanel, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .a(a.a.d.a(GameConstants.bonusIcon, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasCombo) {
            GameConstants.comboPanel.b(-GameConstants.comboPanel.q(), goalPositions[slot][1]);
            GameConstants.comboIcon.b(-GameConstants.comboPanel.q(), goalPositions[slot][1]);
            a.a.c.o().d(delay)
                    .p()
                    .a(a.a.d.a(GameConstants.comboPanel, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .a(a.a.d.a(GameConstants.comboIcon, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasGoalFour) {
            GameConstants.goalFourPanel.b(-GameConstants.goalFourPanel.q(), goalPositions[slot][1]);
            GameConstants.goalFourIcon.b(-GameConstants.goalFourPanel.q(), goalPositions[slot][1]);
            a.a.c.o().d(delay)
                    .p()
                    .a(a.a.d.a(GameConstants.goalFourPanel, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .a(a.a.d.a(GameConstants.goalFourIcon, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasArrow) {
            GameConstants.arrowPanel.b(-GameConstants.arrowPanel.q(), goalPositions[slot][1]);
            GameConstants.arrowPanelIcon.b(-GameConstants.arrowPanel.q(), goalPositions[slot][1]);

            a.a.c.o().d(delay)
                    .p()
                    .a(a.a.d.a(GameConstants.arrowPanel, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .a(a.a.d.a(GameConstants.arrowPanelIcon, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);
            slot++;
            delay += 0.25F;
        }

        // This branch does not advance slot, so it must stay the last goal. The result of
        // getBallAt is not used.
        if (goalReached) {
            GameConstants.goalPanel.b(-GameConstants.goalPanel.q(), goalPositions[slot][1]);
            GameConstants.goalIcon.b(-GameConstants.goalPanel.q(), goalPositions[slot][1]);

            gameN.getBallAt(goalPositions[slot][0], goalPositions[slot][1]);

            a.a.c.o().d(delay)
                    .p()
                    .a(a.a.d.a(GameConstants.goalPanel, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .a(a.a.d.a(GameConstants.goalIcon, 3, 1.25F)
                            .a(goalPositions[slot][0], goalPositions[slot][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);

            delay += 0.25F;
        }





        // anchorSprite and background3 start at the right screen edge and keep their final y,
        // ballCountD and ballCountF, so they move only horizontally.
        anchorSprite.b(GameConstants.screenWidth, ballCountD);
        background3.b(GameConstants.screenWidth, ballCountF);
        // progressBar stays 42F (7F + 35F) to the right of background3's x, both at the start and
        // at the target ballCountE. Its y is the same at both ends. For example, getTopY() 600 and
        // progressOffset 20 give y 655.6.
        progressBar
                .b(GameConstants.screenWidth + 7F + 35F,renderView.getTopY() + 30F + progressOffset + 5.6F);

        GameConstants.hintPanel.b(-GameConstants.hintPanel.q(), 0F);
        // Boosters and the hint panel start at delay - 0.25, which is the start time of the last
        // goal shown. With no goal shown they start at 0.75. ballPositions2 needs at least
        // boosterIcons.length rows.
        for(int i = 0; i < boosterIcons.length; i++){
            a.a.c.o().d(delay-0.25F)
                    .p()
                    .a(a.a.d.a(boosterIcons[i], 3, 1.25F)
                            .a(ballPositions2[i][0], ballPositions2[i][1])
                            .a(j.b))
                    .q()
                    .a(effectActions);
        }

        a.a.c.o().d(delay-0.25F)
                .p()
                .a(a.a.d.a(GameConstants.hintPanel, 3, 1.25F)
                        .a(hintOffsets[0], hintOffsets[1])
                        .a(j.b))
                .a(a.a.d.a(anchorSprite, 3, 1.25F)
                        .a((float) ballCountC, (float) ballCountD)
                        .a(j.b))
                .a(a.a.d.a(background3, 3, 1.25F)
                        .a((float) ballCountE, (float) ballCountF)
                        .a(j.b))
                .a(a.a.d.a(progressBar, 3, 1.25F)
                        .a(ballCountE + 7F + 35F,
                                renderView.getTopY() + 30F + progressOffset + 5.6F)
                        .a(j.b))
                .q()
                .a(effectActions);
    }



    /**
     * boardReady is set as soon as the animation is scheduled, not when it ends. The banner starts
     * at e(1F, 0F) and reaches (1, 1) on channel 4 after 1.1s plus 0.75s. activateListener then
     * sets flagGemCollected.
     */
    private void animateBoardReady() {
        boardReady = true;
        GameConstants.readyBanner.b(bannerX, bannerY);
        GameConstants.readyBanner.e(1F, 0F);

        ((a.a.c)((a.a.c)a.a.c.o()
                .d(1.1F)
                .p()
                .a(a.a.d.a(GameConstants.readyBanner, 4, 0.75F)
                        .a(1F, 1F)
                        .a(h.o))
                .q()
                .a(activateListener))
                .a(8))
                .a(effectActions);
    }

    /**
     * The key names must match wherever these toggles are read back. preferences.a() is called
     * only after all three values are written.
     */
    private void saveSettings()
    {

        preferences.a("musicToggle", musicOn);
        preferences.a("soundToggle", soundOn);
        preferences.a("notificationToggle", notificationOn);
        preferences.a();
    }

    /**
     * The play*Sound helpers check only soundOn; musicOn has no effect on them.
     */
    private void playBarSound()
    {

        if (soundOn == true) {
            GameConstants.barSound.a();
        }
    }

    private void playCellBSound()
    {

        if (soundOn == true) {
            GameConstants.cellBSound.a();
        }
    }

    private void playBuySound()
    {

        if (soundOn == true) {
            GameConstants.buySound.a();
        }
    }

    private void playCellDSound()
    {

        if (soundOn == true) {
            GameConstants.cellDSound.a();
        }
    }

    /**
     * For example, background2.e() = 480 and closeIcon.e() = 60 give x = 210. destroyBounds uses
     * the same y as arrowTargets but a fixed x of 30F. Both arrays need at least two entries.
     */
    private void updateArrowTargets()
    {

        float x = background2.e() / 2.0F - closeIcon.e() / 2.0F;
        float y = renderView.getBottomY() + lifeCount;

        arrowTargets[0] = x;
        arrowTargets[1] = y;

        destroyBounds[0] = 30F;
        destroyBounds[1] = renderView.getBottomY() + lifeCount;
    }

}
