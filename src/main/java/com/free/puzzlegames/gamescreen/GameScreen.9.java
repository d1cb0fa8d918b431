package com.free.puzzlegames.gamescreen;

import a.a.i;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.board.BoardRenderer;
import com.puzzlegames.level.LevelData;

@SuppressWarnings("all")
public class GameScreen extends BaseScreen implements com.badlogic.gdx.k {
    /**
     * Static, so the value is shared by every GameScreen instance. showPauseMenu always clears it.
     */
    private static boolean flagMoveMade;

    public k overlay;
    private String hammerHint = "Drag and drop the hammer near the ball";
    private String arrowHint = "Drag and drop the arrow near the ball";
    private String wandHint = "Drag and drop the wand near the ball";
    private String spawnStopHint = "Stop spawning new balls for next 3 moves";
    private String destroyHint = "Destroy 50 % of Balls in board";

    private i hudTweens = new i();
    private i boardTweens = new i();
    private i enterTimeline = new i();
    private i boosterTweens = new i();
    private i popupTweens = new i();
    private i scoreTweens = new i();
    private i effectTweens = new i();
    private i levelTweens = new i();

    private k background;
    private k successFlash;

    private k[] boosterIcons, boosterLock, ballSprites, lockBases;
    private boolean[] boosterFlags;
    private float[][] ballPositions2;
    private float[][] cellPositions;
    private float[] hintOffsets;

    private m fontTitle;

    private boolean sound;


    private com.badlogic.gdx.n preferences;

    private BoardRenderer board;

    private LevelData levelData;

    private int levelIndex;


    private int boosterCount;

    private int[] ballCounts,ballLimits;

    private String[] ballLabels2, boosterSoundIds, boosterTypes, boosterHints;


    private int livesLeft, coinsEarned, gemsEarned, menuY, comboStep, chainStep, bonusStep, helpTargetY;
    private int ballCountA, ballCountB, ballCountC, ballCountD, ballCountE, ballCountF, ballCountG, ballCountH, ballCountI, ballCountJ;
    private int playX, playY, boosterSpacing, boosterOffsetX, hudPadding;


    private k exitButton, addEffectSprite, addEffectGlow, iconInvite, anchorSprite, imageCombo, imageChain;
    private k gameOverPanel, gameOverRetry,gameOverMenu;


    // Builds the icon, counter and label for every booster the level enables.
    private void initBoosterIcons() {

        addEffectSprite = new k(new n(GameConstants.atlas.a("magicstars")));

        addEffectGlow = new k(new n(GameConstants.atlas.a("movestimesflash")));

        if (GameConstants.isAspect2) {

            iconInvite = new k(new com.badlogic.gdx.graphics.m(f_2.e.b("data/specialpoweroveraspect2.png")));
        } else {

            iconInvite = new k(new com.badlogic.gdx.graphics.m(f_2.e.b("data/specialpowerover.png")));
        }


        // boosterCount is only ever incremented here, so it must be zero on entry. A second call
        // would double every array size below.
        for (int i = 0; i < levelData.getEnabledItems(levelIndex).length; i++) {

            if (levelData.getEnabledItems(levelIndex)[i]) {

                boosterCount++;
            }
        }

        boosterIcons = new k[boosterCount];


        ballSprites = new k[boosterCount];


        ballPositions2 = new float[boosterCount][2];

        ballCounts = new int[boosterCount];

        ballLimits = new int[boosterCount];

        boosterSoundIds = new String[boosterCount];

        boosterTypes = new String[boosterCount];


        boosterHints = new String[boosterCount];


        boosterLock = new k[boosterCount];

        boosterFlags = new boolean[boosterCount];

        lockBases = new k[boosterCount];

        ballLabels2 = new String[boosterCount];


        successFlash = new k(new n(GameConstants.atlas.a("iconbasesuccessflash")));


        // count is the dense slot index and i is the item id. A level enabling only items 2 and 4
        // fills slots 0 and 1.
        int count = 0;

        for (int i = 0; i < levelData.getEnabledItems(levelIndex).length; i++) {

            if (levelData.getEnabledItems(levelIndex)[i]) {

                if (i == 0) {

                    // Item 0 is the level's limit counter. Timed levels read getLimits()[0] and
                    // the others read getLimits()[1]. Both use limitSoundId, and neither sets a
                    // hint, so boosterHints stays null for this slot.
                    if (levelData.isTimed(levelIndex)) {
                        //Time

                        ballLimits[count] = levelData.getLimits(levelIndex)[0];

                        boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasetime")));


                        ballSprites[count] = new k(new n(GameConstants.atlas.a("iconbasetime")));

                        boosterTypes[count] = GameConstants.timeKey;


                        ballCounts[count] = preferences.b(GameConstants.timeKey);

                        boosterSoundIds[count] = GameConstants.limitSoundId;

                        // Only limits above 1 take the plural. A limit of 1, 0 or a negative
                        // number reads "second".
                        if(ballLimits[count]>1)
                        {
                            ballLabels2[count] = "You have exhausted " + ballLimits[count] + " seconds";
                        }
                        else
                        {

                            ballLabels2[count] = "You have exhausted " + ballLimits[count] + " second";
                        }

                    } else {

                        ballLimits[count] = levelData.getLimits(levelIndex)[1];



                        boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasemove")));


                        ballSprites[count] = new k(new n(GameConstants.atlas.a("iconbasemove")));

                        boosterTypes[count] = GameConstants.movesKey;

                        ballCounts[count] = preferences.b(GameConstants.movesKey);


                        boosterSoundIds[count] = GameConstants.limitSoundId;


                        // This label is always plural, so a limit of 1 reads "1 moves".
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " moves";
                    }


                    // Resting x positions are stored in reverse slot order, so slot 0 lands in the
                    // last entry and sits rightmost. All slots use boosterIcons[0].q() as the
                    // step. With screenWidth 1080, q() 120, spacing 20 and offsetX 30, slot 0
                    // gives 930 and slot 1 gives 790.
                    ballPositions2[boosterCount - 1 - count][0] = GameConstants.screenWidth - boosterIcons[0].q() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    ballPositions2[boosterCount - 1 - count][1] = 0;

                    // Start x lies past the right edge, one q() plus spacing further per slot.
                    // With screenWidth 1080, spacing 20 and q() 120, slot 0 starts at 1100 and
                    // slot 1 at 1240.
                    boosterIcons[count].b(GameConstants.screenWidth + boosterSpacing + (boosterIcons[count].q() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new k(new n(GameConstants.atlas.a("iconlock")));

                    lockBases[count] = new k(new n(GameConstants.atlas.a("iconbaselocktransparent")));


                } else if (i == 1) {


                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasehammer")));

                    ballSprites[count] = new k(new n(GameConstants.atlas.a("hammerbig")));

                    boosterTypes[count] = GameConstants.hammerKey;

                    boosterHints[count] = hammerHint;


                    ballCounts[count] = preferences.b(GameConstants.hammerKey);

                    boosterSoundIds[count] = GameConstants.hammerSoundId;


                    ballPositions2[boosterCount - 1 - count][0] = GameConstants.screenWidth - boosterIcons[0].q() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    ballPositions2[boosterCount - 1 - count][1] = 0;


                    boosterIcons[count].b(GameConstants.screenWidth + boosterSpacing + (boosterIcons[count].q() + boosterSpacing) * (count), 0);


                    boosterLock[count] = new k(new n(GameConstants.atlas.a("iconlock")));

                    lockBases[count] = new k(new n(GameConstants.atlas.a("iconbaselocktransparent")));


                    ballLabels2[count] = "You have exhausted " + ballLimits[count] + " hammers";
                    
                    // A limit of 1 or below takes the singular label.
                    if(ballLimits[count]>1)
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " hammers";
                    else
                    {
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " hammer";
                    }

                } else if (i == 2) {

                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasedoubleheadarrow")));


                    ballSprites[count] = new k(new n(GameConstants.atlas.a("doubleheadarrowbig")));

                    boosterTypes[count] = GameConstants.arrowKey;

                    boosterHints[count] = arrowHint;

                    ballCounts[count] = preferences.b(GameConstants.arrowKey);

                    boosterSoundIds[count] = GameConstants.arrowSoundId;



                    ballPositions2[boosterCount - 1 - count][0] = GameConstants.screenWidth - boosterIcons[0].q() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    ballPositions2[boosterCount - 1 - count][1] = 0;


                    boosterIcons[count].b(GameConstants.screenWidth + boosterSpacing + (boosterIcons[count].q() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new k(new n(GameConstants.atlas.a("iconlock")));

                    lockBases[count] = new k(new n(GameConstants.atlas.a("iconbaselocktransparent")));



                    if(ballLimits[count]>1)
                    {
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] +  " arrows";
                    }
                    else
                    {
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " arrow";
                    }


                } else if (i == 3) {

                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasemagicwand")));

                    ballSprites[count] = new k(new n(GameConstants.atlas.a("magicwandbig")));

                    boosterTypes[count] = GameConstants.wandKey;

                    boosterHints[count] = wandHint;


                    ballCounts[count] = preferences.b(GameConstants.wandKey);


                    boosterSoundIds[count] = GameConstants.wandSoundId;


                    ballPositions2[boosterCount - 1 - count][0] = GameConstants.screenWidth - (boosterIcons[0].q() * (count + 1)) - boosterSpacing * (count) - boosterOffsetX;

                    ballPositions2[boosterCount - 1 - count][1] = 0;

                    boosterIcons[count].b(GameConstants.screenWidth + boosterSpacing + (boosterIcons[count].q() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new k(new n(GameConstants.atlas.a("iconlock")));

                    lockBases[count] = new k(new n(GameConstants.atlas.a("iconbaselocktransparent")));


                    ballLabels2[count] = "You have exhausted " + ballLimits[count] + " magic wands";
                    
                    if(ballLimits[count]>1)
                    {
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " magic wands";
                    }
                    else
                    {
                        
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " magic wand";
                    }

                } else if (i == 4) {


                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasestopspawn")));

                    ballSprites[count] = new k(new n(GameConstants.atlas.a("stopspawnbig")));

                    boosterTypes[count] = GameConstants.stopSpawnKey;

                    boosterHints[count] = spawnStopHint;


                    ballCounts[count] = preferences.b(GameConstants.stopSpawnKey);


                    boosterSoundIds[count] = GameConstants.stopSpawnSoundId;


                    ballPositions2[boosterCount - 1 - count][0] = GameConstants.screenWidth - boosterIcons[0].q() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;


                    ballPositions2[boosterCount - 1 - count][1] = 0;

                    boosterIcons[count].b(GameConstants.screenWidth + boosterSpacing + (boosterIcons[count].q() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new k(new n(GameConstants.atlas.a("iconlock")));

                    lockBases[count] = new k(new n(GameConstants.atlas.a("iconbaselocktransparent")));


                    ballLabels2[count] = "You have exhausted " + ballLimits[count] + " Stop-Spawn";
                    
                    if(ballLimits[count]>1)
                    {
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " Stop-Spawns";
                    }
                    else
                    {
                        
                        
                         ballLabels2[count] = "You have exhausted " + ballLimits[count] + " Stop-Spawn";
                        
                    }

                } else if (i == 5) {

                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new k(new n(GameConstants.atlas.a("iconbasedestroy50perc")));

                    
                    ballSprites[count] = new k(new n(GameConstants.atlas.a("iconbasedestroy50perc")));

                    boosterTypes[count] = GameConstants.destroyKey;

                    boosterHints[count] = destroyHint;

                    ballCounts[count] = preferences.b(GameConstants.destroyKey);

                    boosterSoundIds[count] = GameConstants.destroySoundId;



                    ballPositions2[boosterCount - 1 - count][0] = GameConstants.screenWidth - boosterIcons[0].q() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    ballPositions2[boosterCount - 1 - count][1] = 0;


                    boosterIcons[count].b(GameConstants.screenWidth + boosterSpacing + (boosterIcons[count].q() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new k(new n(GameConstants.atlas.a("iconlock")));

                    lockBases[count] = new k(new n(GameConstants.atlas.a("iconbaselocktransparent")));

                    ballLabels2[count] = "You have exhausted " + ballLimits[count] + " destroy";
                    
                    if(ballLimits[count]>1)
                    {
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " destroys";
                    }
                    else
                    {
                        
                        ballLabels2[count] = "You have exhausted " + ballLimits[count] + " destroy";
                        
                    }

                } else {
                    continue;
                }
               
                count++;
            }
        }
    }

    /**
     * Must run before layoutHud, which reads anchorSprite.q().
     */
    private void initCounterIcon() {

        if (levelData.isTimed(levelIndex)) {

            //time

            anchorSprite = new k(new n(GameConstants.atlas.a("time")));
        } else {
            //Steps

            anchorSprite = new k(new n(GameConstants.atlas.a("moves")));
        }
    }

    private void loadLevelImages() {

        // Levels are numbered from 1 on disk, so levelIndex 0 loads "data/1.png". imageCombo and
        // imageChain each load the same file separately.
        imageCombo = new k(new com.badlogic.gdx.graphics.m(f_2.e.b(new StringBuilder().append("data/").append(levelIndex + 1).append(".png").toString())));

        imageChain = new k(new com.badlogic.gdx.graphics.m(f_2.e.b(new StringBuilder().append("data/").append(levelIndex + 1).append(".png").toString())));

        // Both copies get the same Linear pair so they render alike.
        imageCombo.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);

        imageChain.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
    }

    // Positions of the top panel, the three star slots and the HUD counters.
    private void layoutHud() {

        // Needs imageCombo, anchorSprite and board set, and cellPositions and hintOffsets
        // allocated, before it runs. The int expressions truncate, so an odd screenWidth or
        // topPanel.q() loses half a unit.
        livesLeft = GameConstants.screenWidth / 2 - GameConstants.topPanel.q() / 2;

        coinsEarned = GameConstants.screenHeight - hudPadding - GameConstants.topPanel.r();

        
        // The star row is centred on (topPanel.q() + imageCombo.q()) / 2 past the panel's left
        // edge. The outer stars sit one stars[0].q() plus hudPadding either side of the middle
        // one.
        cellPositions[0][0] = GameConstants.screenWidth / 2 - GameConstants.topPanel.q() / 2 + ( GameConstants.topPanel.q() +imageCombo.q() )/2 - GameConstants.stars[0].q()/2  - hudPadding  - GameConstants.stars[0].q();
        // The side stars drop 2.25 * hudPadding and the middle one only 1.5 * hudPadding. With
        // hudPadding 20, the middle star sits 15 higher.
        cellPositions[0][1] = GameConstants.screenHeight - hudPadding - GameConstants.topPanel.r() - GameConstants.stars[0].r() - 2.25f*hudPadding;
        
        cellPositions[1][0] = GameConstants.screenWidth / 2 - GameConstants.topPanel.q() / 2 + ( GameConstants.topPanel.q() +imageCombo.q() )/2 - GameConstants.stars[0].q()/2 ;
        cellPositions[1][1] = GameConstants.screenHeight - hudPadding - GameConstants.topPanel.r() - GameConstants.stars[0].r() -1.5f*hudPadding;
        
        
        cellPositions[2][0]= GameConstants.screenWidth / 2 - GameConstants.topPanel.q() / 2 + ( GameConstants.topPanel.q() +imageCombo.q() )/2 + GameConstants.stars[0].q()/2  + hudPadding;
        cellPositions[2][1] = GameConstants.screenHeight - hudPadding - GameConstants.topPanel.r() - GameConstants.stars[0].r() - 2.25f*hudPadding;
        
        
        


        ballCountA = GameConstants.screenWidth / 2 - GameConstants.topPanel.q() / 2 + GameConstants.topPanel.q();

        ballCountB = GameConstants.screenHeight - hudPadding - GameConstants.topPanel.r();

        
        ballCountC = GameConstants.screenWidth - anchorSprite.q() - hudPadding;

        // ballCountD and ballCountF share one y, and ballCountC and ballCountE share one x. Keep
        // them equal if either changes.
        ballCountD = (int) (board.getTopY() + 30.0f + hudPadding);

        ballCountE = GameConstants.screenWidth - anchorSprite.q() - hudPadding;

        ballCountF = (int) (board.getTopY() + 30.0f + hudPadding);
        
        
        
        // Centres within the part of topBar past x 81. With topBar.q() 481 this gives 200 + 81 =
        // 281.
        ballCountG =  (GameConstants.topBar.q() - 81 )/2 + 81;

        ballCountH =GameConstants.screenHeight - hudPadding - GameConstants.topBar.r()/2;
        
        
        ballCountI =  GameConstants.screenWidth - hudPadding - anchorSprite.q()/2 + 10 + 17;

        // 40 above ballCountD.
        ballCountJ = (int) (board.getTopY() + 30.0f + hudPadding  + 40.0f);

        
        hintOffsets[0] = 45;
        hintOffsets[1] = 0;
    }

    private void loadPauseMenu() {
        // The pack and its four entries load only once. layoutPauseButtons comes after, because it
        // reads exitButton.e() and gameOverMenu.e().
        if (fontTitle == null) {
            fontTitle = new m("data/gamescreenpause.pack");
            gameOverPanel = new k(fontTitle.a("resume"));
            gameOverRetry = new k(fontTitle.a("setting"));
            gameOverMenu = new k(fontTitle.a("help"));
            exitButton = new k(fontTitle.a("exit"));
            layoutPauseButtons();
        }
    }

    private void layoutPauseButtons() {

        gemsEarned = 26;
        menuY =1687;

        // exitButton mirrors gameOverPanel about the screen centre: each sits 26 in from its side.
        // With screenWidth 1080 and e() 200, comboStep is 854.
        comboStep = (int) (GameConstants.screenWidth - gemsEarned - exitButton.e());

        chainStep= 1687;
        
        playX = 307;
        playY=1505;

        // gameOverMenu likewise mirrors gameOverRetry, each sitting 307 in from its side.
        bonusStep = (int) (GameConstants.screenWidth - playX - gameOverMenu.e());

        helpTargetY = 1505;

    }

    private void showPauseMenu() {

        flagMoveMade = false;

        // Each button starts at y = screenHeight with its final x, so the tweens below move it
        // only vertically.
        gameOverPanel.b(gemsEarned, GameConstants.screenHeight);

        gameOverRetry.b(playX, GameConstants.screenHeight);


        gameOverMenu.b(bonusStep, GameConstants.screenHeight);

        exitButton.b(comboStep, GameConstants.screenHeight);

        // All four move to their resting y over 0.5 seconds and run through enterTimeline.
        a.a.c.o().p().a(a.a.d.a(gameOverPanel, 3, 0.5f).a((float) gemsEarned, (float) menuY).a(a.a.a.a_2.b))
                .a(a.a.d.a(gameOverRetry, 3, 0.5f).a((float) playX, (float) playY).a(a.a.a.a_2.b))
                .a(a.a.d.a(gameOverMenu, 3, 0.5f).a((float) bonusStep, (float) helpTargetY).a(a.a.a.a_2.b))
                .a(a.a.d.a(exitButton, 3, 0.5f).a((float) comboStep, (float) chainStep).a(a.a.a.a_2.b)).q().a(enterTimeline);
    }

    /**
     * Reverses showPauseMenu with the same x values and sends each button back to screenHeight.
     * onMoveEnd is attached to the finished timeline.
     */
    private void hidePauseMenu() {

        ((a.a.c) ((a.a.c) a.a.c.o().p().a(a.a.d.a(gameOverPanel, 3, 0.5f).a((float) gemsEarned, (float) GameConstants.screenHeight).a(a.a.a.a_2.a))
                .a(a.a.d.a(gameOverRetry, 3, 0.5f).a((float) playX, (float) GameConstants.screenHeight).a(a.a.a.a_2.a))
                .a(a.a.d.a(gameOverMenu, 3, 0.5f).a((float) bonusStep, (float) GameConstants.screenHeight).a(a.a.a.a_2.a))
                .a(a.a.d.a(exitButton, 3, 0.5f).a((float) comboStep, (float) GameConstants.screenHeight).a(a.a.a.a_2.a)).q().a(onMoveEnd)).a(8)).a(enterTimeline);
    }


}
