package com.free.puzzlegames.gamescreen;

import a.a.a.j;
import a.a.f;
import a.a.h;
import a.a.i;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.k;
import com.board.BoardRenderer;
import com.ui.ScreenLayout;

import java.lang.reflect.Array;

public class GameScreen
  extends BaseScreen
  implements k
{
  private static boolean flagBallsFalling;
  private static boolean boardTouched;
  private static boolean canInteract;
  private static boolean dealActive;
  private static boolean flagFadeOut;
  private static boolean dealRequested;
  /**
   * These listeners are static and only write static flags. Every GameScreen instance shares the
   * same state, and a callback from any instance's tween changes it for all of them.
   */
  private static f onBallFall = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.flagBallsFalling = true;
    }
  };
  private static f onLevelWin = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.goalPanelHidden = true;
      GameScreen.goalPanelVisible = false;
    }
  };
  private static f onLevelStart = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.lockIconShown = true;
    }
  };
  private static f onFadeOut = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.flagFadeOut = false;
      GameScreen.overlayBusy = false;
    }
  };
  private static f onAdStart = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.storeShown = true;
    }
  };
  private static f onAdEnd = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.storeShown = false;
      GameScreen.overlayBusy = false;
      GameScreen.storeClosing = false;
    }
  };
  private static f onPaidUnlock = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.canInteract = true;
    }
  };
  private static f onBoardReady = new f()
  {
    @Override
    public void a(int type, a.a.a_2<?> source)
    {
      GameScreen.dealActive = true;
      // touchResumed is raised only when the board was touched during the sequence and no deal was
      // requested. layoutPanels clears both flags before each sequence.
      if (GameScreen.boardTouched && !GameScreen.dealRequested) {
        GameScreen.touchResumed = true;
      }
      // && binds tighter than ||, so exitRequested alone is enough to set panelExitPending. Replay
      // needs both replayRequested and replayReady.
      if (GameScreen.exitRequested || GameScreen.replayRequested && GameScreen.replayReady) {
        GameScreen.panelExitPending = true;
      }
    }
  };
  private Sprite[] barImages;
  private Sprite[] cellIconB;
  private Sprite[] buyImages;
  private Sprite[] cellIconD;
  private String[] boosterTypes;
  public Sprite closeIcon;
  private Sprite buttonShop;
  private Sprite buttonGem;
  private Sprite actionSprite;
  private Sprite buttonInvite;
  private Sprite[] gemFrames;
  private Sprite[] goalTicks;
  private float[][] itemPositions;
  private float[][] ballAngles;
  private int itemCount;
  private boolean bonusPending;
  private boolean isHighlighted;
  public Sprite goalPanel;
  private int goalCount;
  public Sprite goalPanelTitle;
  private float[][] goalIconPositions;
  private float[][] fadeTable;
  private int activeSlot;
  private float[][] goalItemPositions;
  private float[][] goalLabelPositions;
  public Sprite goalPanelLeft;
  private Sprite iconMusic;
  private Sprite dealBoardHeading;
  private Sprite addGems;
  private Sprite iconInvite;
  private Sprite iconRate;
  private Sprite imageChain;
  private Sprite centerIcon;
  private Sprite subtitleImage;
  private Sprite closeButton2;
  public Sprite goalPanelRight;
  private boolean bonusRound;
  private ScreenLayout viewport;
  private BoardRenderer boardView;
  public Sprite[] goalItemIcons;
  public Sprite[] goalItemLabels;
  private float[] firstMenuButtonPos = new float[2];
  private float[] secondMenuButtonPos = new float[2];
  private float[] thirdMenuButtonPos = new float[2];
  private String arrowHint = "Drag and drop the arrow near the ball";
  private String wandHint = "Drag and drop the wand near the ball";
  private String spawnStopHint = "Stop spawning new balls for next 3 moves";
  private String destroyHint = "Destroy 50 % of Balls in board";
  private i moveSpawnActions = new i();
  private i hammerActions = new i();
  private i buttonActions = new i();
  private i bottomTweens = new i();
  private i bannerActions = new i();
  private i lockIconActions = new i();
  private float[] arrowEnd = new float[2];
  private float[] dragOffset = new float[2];
  private float[][] cellCoords;
  private float[] ballXs;
  private float[] cellScaleY;
  private int gemItemCount;
  private Sprite[] ballTextures;
  private Sprite[] explodeTextures;
  private float[] goalPanelLeftPos;
  private float[] goalPanelRightPos;
  private float[] buttonPositions;
  private float[] actionPos;
  private int goalPanelOffset;
  private float[] angleTable;
  private float[][] barPos;
  private float[][] barSizes;
  private Sprite[] starSprites;

  private void animateSpawnIn()
  {
    // Cleared before the tweens are queued, so it reads true only after onBallFall runs for this
    // sequence, not from an earlier run.
    flagBallsFalling = false;
    // Each sprite first gets its tween target shifted by -goalPanel.e() and is then tweened back
    // without the shift. The whole group moves by the same amount and keeps its layout.
    this.goalPanel.b(-this.goalPanel.e(), boardView.getBottomY());
    this.goalPanelTitle.b(-this.goalPanel.e() + this.goalPanel.e() / 2.0F - this.goalPanelTitle.e() / 2.0F, boardView.getTopY() - 70.0F);
    this.goalPanelLeft.b(this.goalPanelLeftPos[0] - this.goalPanel.e(), boardView.getBottomY() + this.goalPanelOffset);
    this.goalPanelRight.b(this.goalPanelRightPos[0] - this.goalPanel.e(), boardView.getBottomY() + this.goalPanelOffset);
    ((a.a.c)((a.a.c)a.a.c
      .o().p().a(a.a.d.a(this.goalPanel, 3, 0.41F).a(0.0F, boardView.getBottomY()).a(j.c)).a(a.a.d.a(this.goalPanelTitle, 3, 0.41F).a(this.goalPanel
      .e() / 2.0F - this.goalPanelTitle.e() / 2.0F, boardView.getTopY() - 70.0F).a(j.c)).a(a.a.d.a(this.goalPanelLeft, 3, 0.41F).a(this.goalPanelLeftPos[0], this.goalPanelLeftPos[1]).a(j.c))
      .a(a.a.d.a(this.goalPanelRight, 3, 0.41F).a(this.goalPanelRightPos[0], this.goalPanelRightPos[1]).a(j.c)).q().d(0.75F).a(onBallFall)).a(8))
      .a(bottomTweens);
    // goalCount must not exceed the length of goalItemIcons, goalItemLabels, goalItemPositions or
    // goalLabelPositions.
    for (int i = 0; i < goalCount; i++)
    {
      goalItemIcons[i].b(-goalPanel.e() + goalItemPositions[i][0], goalItemPositions[i][1]);
      goalItemLabels[i].b(goalLabelPositions[i][0] - goalPanel.e(), goalLabelPositions[i][1]);
      a.a.c
        .o().p().a(a.a.d.a(goalItemIcons[i], 3, 0.41F).a(goalItemPositions[i][0], goalItemPositions[i][1]).a(j.c))

        .a(a.a.d.a(goalItemLabels[i], 3, 0.41F).a(goalLabelPositions[i][0], goalLabelPositions[i][1]).a(j.c))
        .q().a(bottomTweens);
    }
  }
  
  private void animateSpawnOut()
  {
    ((a.a.c)((a.a.c)a.a.c
      .o().p().a(a.a.d.a(this.goalPanel, 3, 0.41F).a(-this.goalPanel.e(), boardView.getBottomY()).a(j.c)).a(a.a.d.a(this.goalPanelTitle, 3, 0.41F).a(-this.goalPanel.e() + this.goalPanel.e() / 2.0F - this.goalPanelTitle.e() / 2.0F, boardView.getTopY() - 70, boardView.getBottomY()).a(j.c))
      .a(a.a.d.a(this.goalPanelLeft, 3, 0.41F).a(this.goalPanelLeftPos[0] - this.goalPanel.e(), this.goalPanelLeftPos[1]).a(j.c))
      .a(a.a.d.a(this.goalPanelRight, 3, 0.41F).a(this.goalPanelRightPos[0] - this.goalPanel.e(), this.goalPanelRightPos[1]).a(j.c))
      .q().a(onLevelWin)).a(8))
      .a(bottomTweens);
    for (int i = 0; i < goalCount; i++) {
      a.a.c
        .o().p().a(a.a.d.a(goalItemIcons[i], 3, 0.41F).a(goalItemPositions[i][0] - goalPanel.e(), goalItemPositions[i][1]).a(j.c))

        .a(a.a.d.a(goalItemLabels[i], 3, 0.41F).a(goalLabelPositions[i][0] - goalPanel.e(), goalLabelPositions[i][1]).a(j.c))
        .q().a(bottomTweens);
    }
  }

  /**
   * This is the mirror of animateSettle. bonusRound picks which sprite set is laid out and must
   * not change between the two calls.
   */
  private void layoutPanels()
  {
    // Input stays off from here until onPaidUnlock fires at the end of the sequence below. Nothing
    // else in this class sets canInteract back to true.
    canInteract = false;
    boardTouched = false;
    bonusPending = false;
    isHighlighted = false;
    dealRequested = false;

    GameConstants.firstMenuButton.b(firstMenuButtonPos[0], firstMenuButtonPos[1]);
    GameConstants.secondMenuButton.b(secondMenuButtonPos[0], secondMenuButtonPos[1]);
    GameConstants.thirdMenuButton.b(thirdMenuButtonPos[0], thirdMenuButtonPos[1]);

    centerIcon.b(GameConstants.screenWidth / 2 - centerIcon.e() / 2.0F, GameConstants.screenHeight);
    subtitleImage.b(GameConstants.screenWidth / 2 + centerIcon.q() / 2 - subtitleImage.q(), GameConstants.screenHeight + centerIcon.r() + subtitleImage.r());

    GameConstants.resultLabel.b(GameConstants.screenWidth / 2 - (GameConstants.resultLabel.e() + imageChain.e()) / 2.0F, GameConstants.screenHeight / 2 + centerIcon.f() / 2.0F - 230.0F + GameConstants.screenHeight);
    imageChain.b(GameConstants.screenWidth / 2 - (GameConstants.resultLabel.e() + imageChain.e()) / 2.0F + GameConstants.resultLabel.e(), GameConstants.screenHeight / 2 + centerIcon.f() / 2.0F - 230.0F + GameConstants.screenHeight);

    starSprites[0].b(GameConstants.screenWidth / 2 - starSprites[0].e() * 2.0F, GameConstants.screenHeight / 2 + 180 + GameConstants.screenHeight);
    starSprites[1].b(GameConstants.screenWidth / 2 - starSprites[1].e() / 2.0F, GameConstants.screenHeight / 2 + 250 + GameConstants.screenHeight);
    starSprites[2].b(GameConstants.screenWidth / 2 + starSprites[2].e() * 1.0F, GameConstants.screenHeight / 2 + 180 + GameConstants.screenHeight);

    if (!bonusRound)
    {
      // gemFrames.length bounds this loop, but goalTicks, goalIconPositions and fadeTable are
      // indexed the same way. They must be at least as long as gemFrames.
      for (int i = 0; i < gemFrames.length; i++) {
        // The start value adds screenHeight and the tween target leaves it out. animateSettle adds
        // it back, so both methods must use the same offsets.
        gemFrames[i].b(goalIconPositions[i][0], goalIconPositions[i][1] + GameConstants.screenHeight);
        goalTicks[i].b(fadeTable[i][0], fadeTable[i][1] + GameConstants.screenHeight);
      }
      for (int i = 0; i < gemFrames.length; i++) {
        a.a.c.o().p().a(a.a.d.a(gemFrames[i], 3, 0.41F).a(goalIconPositions[i][0], goalIconPositions[i][1]).a(a.a.a.a_2.b))
          .a(a.a.d.a(goalTicks[i], 3, 0.41F).a(fadeTable[i][0], fadeTable[i][1]).a(a.a.a.a_2.b))
          .q().a(buttonActions);
      }
    }
    else {
      for (int i = 0; i < explodeTextures.length; i++) {
        explodeTextures[i].b(barSizes[i][0], barSizes[i][1] + GameConstants.screenHeight);
      }
      buttonShop.b(GameConstants.screenWidth / 2 - buttonShop.q() / 2, buttonPositions[1] + buttonInvite.f() + 390.0F + GameConstants.screenHeight);
      buttonGem.b(GameConstants.screenWidth / 2 - buttonGem.q() / 2 - 30, buttonPositions[1] + buttonInvite.f() + 250.0F + GameConstants.screenHeight);
      pulseStoreItems();
      for (int i = 0; i < explodeTextures.length; i++) {
        a.a.c.o().p().a(a.a.d.a(explodeTextures[i], 3, 0.41F).a(barSizes[i][0], barSizes[i][1]).a(a.a.a.a_2.b))

          .q().a(buttonActions);
      }
      a.a.c.o().p().a(a.a.d.a(buttonShop, 3, 0.41F).a(GameConstants.screenWidth / 2 - buttonShop.q() / 2, buttonPositions[1] + buttonInvite.f() + 390.0F).a(a.a.a.a_2.b))

        .a(a.a.d.a(buttonGem, 3, 0.41F).a(GameConstants.screenWidth / 2 - buttonGem.q() - 30, buttonPositions[1] + buttonInvite.f() + 250.0F).a(a.a.a.a_2.b))
        .q().a(buttonActions);
    }

    ((a.a.c)((a.a.c)a.a.c.o().p()
      .a(a.a.d.a(centerIcon, 3, 0.41F).a(GameConstants.screenWidth / 2 - centerIcon.e() / 2.0F, GameConstants.screenHeight / 2 - centerIcon.f() / 2.0F).a(a.a.a.a_2.b))
      .a(a.a.d.a(subtitleImage, 3, 0.41F).a(angleTable[0], angleTable[1]).a(a.a.a.a_2.b))

      .a(a.a.d.a(GameConstants.resultLabel, 3, 0.41F).a(GameConstants.screenWidth / 2 - (GameConstants.resultLabel.e() + imageChain.e()) / 2.0F, GameConstants.screenHeight / 2 + centerIcon.f() / 2.0F - 230.0F).a(a.a.a.a_2.b))
      .a(a.a.d.a(imageChain, 3, 0.41F).a(GameConstants.screenWidth / 2 - (GameConstants.resultLabel.e() + imageChain.e()) / 2.0F + GameConstants.resultLabel.e(), GameConstants.screenHeight / 2 + centerIcon.f() / 2.0F - 230.0F).a(a.a.a.a_2.b))

      .a(a.a.d.a(actionSprite, 3, 0.41F).a(actionPos[0], actionPos[1]).a(a.a.a.a_2.b))
      .a(a.a.d.a(buttonInvite, 3, 0.41F).a(buttonPositions[0], buttonPositions[1]).a(a.a.a.a_2.b))
      .a(a.a.d.a(starSprites[0], 3, 0.41F).a(barPos[0][0], barPos[0][1]).a(a.a.a.a_2.b))
      .a(a.a.d.a(starSprites[1], 3, 0.41F).a(barPos[1][0], barPos[1][1]).a(a.a.a.a_2.b))
      .a(a.a.d.a(starSprites[2], 3, 0.41F).a(barPos[2][0], barPos[2][1]).a(a.a.a.a_2.b))
      .q().a(onPaidUnlock)).a(8)).a(buttonActions);
  }

  private void pulseStoreItems()
  {
    // Leftover actions in hammerActions are disposed before new ones are queued, so a repeated
    // call does not stack them. The new sequences go into moveSpawnActions.
    disposeActionQueue(hammerActions);
    for (int i = 0; i < explodeTextures.length; i++) {
      explodeTextures[i].e(0.97F, 0.97F);
      // The first argument grows by 0.5 per item: 0 for item 0, 0.5 for item 1, 1.0 for item 2.
      a.a.c.o().d(i * 0.5F).p()
        .a((a.a.d)a.a.d.a(explodeTextures[i], 4, 0.7F).a(1.03F, 1.03F).a(a.a.a.k.c)

        .b(10000, 0.0F))
        .a((a.a.d)a.a.d.a(explodeTextures[i], 4, 0.7F).a(1.03F, 1.03F)

        .a(h.D.b(0.5F).c(0.7F))

        .b(10000, 0.0F))
        .q().a(moveSpawnActions);
    }
  }

  private void animateSettle()
  {
    // dealActive is cleared before the sequence starts and set again only by onBoardReady when the
    // sequence ends. While the panels slide away it reads false.
    dealActive = false;
    if (!bonusRound) {
      for (int i = 0; i < gemFrames.length; i++) {
        a.a.c.o().p().a(a.a.d.a(gemFrames[i], 3, 0.41F).a(goalIconPositions[i][0], goalIconPositions[i][1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
          .a(a.a.d.a(goalTicks[i], 3, 0.41F).a(fadeTable[i][0], fadeTable[i][1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
          .q().a(buttonActions);
      }
    }
    else {
      for (int i = 0; i < explodeTextures.length; i++) {
        a.a.c.o().p().a(a.a.d.a(explodeTextures[i], 3, 0.41F).a(barSizes[i][0], barSizes[i][1] + GameConstants.screenHeight).a(a.a.a.a_2.b)).q().a(buttonActions);
      }
      a.a.c.o().p().a(a.a.d.a(buttonShop, 3, 0.41F).a(GameConstants.screenWidth / 2 - buttonShop.q() / 2, buttonPositions[1] + buttonInvite.f() + 390.0F + GameConstants.screenHeight).a(a.a.a.a_2.b))

        .a(a.a.d.a(buttonGem, 3, 0.41F).a(GameConstants.screenWidth / 2 - buttonGem.q() / 2 - 30, buttonPositions[1] + buttonInvite.f() + 250.0F + GameConstants.screenHeight).a(a.a.a.a_2.b))
        .q().a(buttonActions);
    }

    ((a.a.c)((a.a.c)a.a.c.o().p()
      .a(a.a.d.a(centerIcon, 3, 0.41F).a(GameConstants.screenWidth / 2 - centerIcon.e() / 2.0F, GameConstants.screenHeight).a(a.a.a.a_2.b))

      .a(a.a.d.a(subtitleImage, 3, 0.41F).a(angleTable[0], GameConstants.screenHeight + centerIcon.r() + subtitleImage.r()).a(a.a.a.a_2.b))

      .a(a.a.d.a(GameConstants.resultLabel, 3, 0.41F).a(GameConstants.screenWidth / 2 - (GameConstants.resultLabel.e() + imageChain.e()) / 2.0F, GameConstants.screenHeight / 2 + centerIcon.f() / 2.0F - 230.0F + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .a(a.a.d.a(imageChain, 3, 0.41F).a(GameConstants.screenWidth / 2 - (GameConstants.resultLabel.e() + imageChain.e()) / 2.0F + GameConstants.resultLabel.e(), GameConstants.screenHeight / 2 + centerIcon.f() / 2.0F - 230.0F + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .a(a.a.d.a(actionSprite, 3, 0.41F).a(actionPos[0], actionPos[1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .a(a.a.d.a(buttonInvite, 3, 0.41F).a(buttonPositions[0], buttonPositions[1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .a(a.a.d.a(starSprites[0], 3, 0.41F).a(barPos[0][0], barPos[0][1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .a(a.a.d.a(starSprites[1], 3, 0.41F).a(barPos[1][0], barPos[1][1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .a(a.a.d.a(starSprites[2], 3, 0.41F).a(barPos[2][0], barPos[2][1] + GameConstants.screenHeight).a(a.a.a.a_2.b))
      .q().a(onBoardReady)).a(8))
      .a(buttonActions);
  }

  private void createStoreImages()
  {
    // barImages, cellIconB, buyImages and cellIconD must already hold at least itemCount slots.
    for (int i = 0; i < itemCount; i++)
    {
      barImages[i] = new Sprite(GameConstants.storeAtlas.a("storebar"));
      cellIconB[i] = new Sprite(GameConstants.storeAtlas.a("storegem"));
      buyImages[i] = new Sprite(GameConstants.storeAtlas.a("storebuy"));
      
      // The region name is built from the amount at storeItems[i]. An amount of 100 would give
      // "gemsitemcount100". Each storeItems entry must be a valid index into gemAmounts.
      cellIconD[i] = new Sprite(GameConstants.storeAtlas.a("gemsitemcount" + GameConstants.gemAmounts[GameConstants.storeItems[i]]));
    }
  }

  /**
   * This reads barImages and buyImages, so createStoreImages must run first.
   */
  private void computeStorePositions() {
    // Array.newInstance with {itemCount, 2} yields float[itemCount][2]. With itemCount 0 both
    // tables are empty and the loop never reads barImages[0].
    int[] dimensions = { itemCount, 2 };
    itemPositions = ((float[][])Array.newInstance(Float.TYPE, dimensions));
    dimensions = new int[] { itemCount, 2 };
    ballAngles = ((float[][])Array.newInstance(Float.TYPE, dimensions));
    for (int i = 0; i < itemCount; i++)
    {
      // Every row shares one x taken from barImages[0], so all bars line up in a single column.
      itemPositions[i][0] = (viewport.center.x - barImages[0].e() / 2.0F);
      if (i == 0) {
        // Rows stack downward, the first 20 below cellCoords[0][1] and each next one 10 below the
        // previous. With cellCoords[0][1] = 900 and f() = 100, rows land at 780 and 670.
        itemPositions[i][1] = (cellCoords[0][1] - 20 - barImages[i].f());
      }
      else {
        itemPositions[i][1] = (itemPositions[(i - 1)][1] - 10 - barImages[i].f());
      }
      ballAngles[i][0] = (itemPositions[i][0] + barImages[i].e() - buyImages[i].e() - 15.0F);
      // The buy image is centered on its bar's f(). A bar f() of 100 with a buy f() of 40 gives an
      // offset of 30.
      ballAngles[i][1] = (itemPositions[i][1] + barImages[i].f() / 2.0F - buyImages[i].f() / 2.0F);
    }
  }

  /**
   * This needs the tables filled by computeStorePositions.
   */
  private void applyStorePositions() {
    for (int i = 0; i < itemCount; i++)
    {
      barImages[i].b(itemPositions[i][0], itemPositions[i][1]);
      cellIconB[i].b(itemPositions[i][0] + 10.0F, itemPositions[i][1] + 10.0F);
      // This reads back cellIconB's values set one line above, so cellIconB must be placed before
      // cellIconD in each pass.
      cellIconD[i].b(cellIconB[i].c() + cellIconB[i].e() / 2.0F + 30.0F, cellIconB[i].d());
      buyImages[i].b(ballAngles[i][0], ballAngles[i][1]);
    }
  }

  private void createLockIcon() {
    // If no booster string matches, iconRate keeps whatever sprite it held before. activeSlot must
    // index into boosterTypes, and a null entry there throws on equals.
    if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_TIME)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("iconbasetimelock")));
    } else if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_MOVES)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("iconbasemovelock")));
    } else if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_HAMMER)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("Iconbasehammerlock")));
    } else if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_ARROW)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("iconbasedoubleheadarrowlock")));
    } else if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_WAND)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("iconbasemagicwandlock")));
    } else if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_STOP_SPAWN)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("iconbasestopspawnlock")));
    } else if (boosterTypes[activeSlot].equals(GameConstants.BOOSTER_DESTROY_HALF)) {
      iconRate = new Sprite(new TextureRegion(GameConstants.textures.a("iconbasedestroy50perclock")));
    }
  }

  private void showLockIcon()
  {
    // flagFadeOut is set both when showing and when hiding. Only onFadeOut, after the hide
    // sequence, clears it.
    flagFadeOut = true;
    iconInvite.b(0.0F, -iconInvite.f());
    // iconRate's start is derived from iconInvite.f(), so iconInvite must be placed first for the
    // pair to move together.
    iconRate.b(20.0F, -iconInvite.f() - iconInvite.f() / 2.0F + iconRate.f() / 2.0F);
    ((a.a.c)((a.a.c)a.a.c.o().p().a(a.a.d.a(iconInvite, 3, 0.5F).a(0.0F, 0.0F).a(a.a.a.a_2.a))
      .a(a.a.d.a(iconRate, 3, 0.5F).a(20.0F, iconInvite.f() / 2.0F - iconRate.f() / 2.0F).a(a.a.a.a_2.a))
      .q().a(onLevelStart)).a(8))
      .a(lockIconActions);
  }

  private void hideLockIcon() {
    flagFadeOut = true;
    ((a.a.c)((a.a.c)a.a.c.o().d(3.2F).p().a(a.a.d.a(iconInvite, 3, 0.5F).a(0.0F, -iconInvite.f()).a(a.a.a.a_2.b))
      .a(a.a.d.a(iconRate, 3, 0.5F).a(20.0F, -iconInvite.f() / 2.0F - iconInvite.f()).a(a.a.a.a_2.b))
      .q().a(onFadeOut)).a(8))
      .a(lockIconActions);
  }

  private void showStore()
  {
    // Pending banner tweens are disposed first so a running hide does not compete with this show.
    // hideStore does the same in reverse.
    disposeActionQueue(bannerActions);
    // Starting values sit just under the tween targets, so each sprite grows slightly into place.
    iconMusic.e(1.0F, 0.69F);
    dealBoardHeading.h(0.97F);
    addGems.h(0.9F);
    closeButton2.h(0.9F);
    ((a.a.c)((a.a.c)a.a.c
      .o().p().a(a.a.d.a(iconMusic, 4, 0.41F).a(1.0F, 0.7142F).a(a.a.a.a_2.b))
      .a(a.a.d.a(dealBoardHeading, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
      .a(a.a.d.a(addGems, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
      .a(a.a.d.a(closeButton2, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(onAdStart)).a(8))
      .q().a(bannerActions);
  }

  private void hideStore()
  {
    // onAdEnd clears storeShown, overlayBusy and storeClosing together once these tweens end.
    disposeActionQueue(bannerActions);
    ((a.a.c)((a.a.c)a.a.c.o().p().a(a.a.d.a(iconMusic, 4, 0.41F).a(1.0F, 0.68F).a(a.a.a.a_2.a))
      .a(a.a.d.a(dealBoardHeading, 4, 0.41F).a(0.96F, 0.96F).a(a.a.a.a_2.a))
      .a(a.a.d.a(addGems, 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
      .a(a.a.d.a(closeButton2, 4, 0.41F).a(0.96F, 0.96F).a(a.a.a.a_2.a)).a(onAdEnd)).a(8))
      .q().a(bannerActions);
  }
}
