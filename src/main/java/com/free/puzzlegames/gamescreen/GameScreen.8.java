package com.free.puzzlegames.gamescreen;

import a.a.a.j;
import a.a.c;
import a.a.d;
import a.a.f;
import a.a.i;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.k;
import com.game.data.LevelData;
import com.view.ScreenLayout;

// Game screen: builds the store panel sprites for the selected booster, lays them out,
// runs the board intro tween and prepares the dimming overlay texture.
public class GameScreen extends BaseScreen implements k {
    /**
     * Static, so every GameScreen shares it. It is true from playIntro until animationListener
     * runs.
     */
    private static boolean animating;
    private String[] boosterTypes;
    private float[][] ballPositions2;
    private com.badlogic.gdx.graphics.g2d.k board;
    private float[][] gridPosC;
    private LevelData levelData;
    private int levelIndex;
    private com.badlogic.gdx.graphics.g2d.k addGems;
    private ScreenLayout viewport;
    private float[][] dealPositions;

    // Clears the animating flag once the intro tween reports back
    private static f animationListener = new f() {
        @Override
        public void a(int i, a.a.a_2<?> action) {
            animating = false;
        }
    };

    private i fadeActions = new i();
    private i arrowActions = new i();
    private i scaleActions = new i();
    private i blinkActions = new i();
    private i bounceActions = new i();
    private i effectActions = new i();
    private i enterTimeline = new i();
    private i counterActions = new i();
    private float[] addGemsPosition;
    private float[][] dealBarPositions;
    private float[][] gridPosD;
    private float[] cellPosB;
    private float[] cellPosC;
    private int activeSlot;
    private com.badlogic.gdx.graphics.g2d.k iconMusic;
    private com.badlogic.gdx.graphics.g2d.k closeButton2;
    private com.badlogic.gdx.graphics.g2d.k dealBoardHeading;
    private com.badlogic.gdx.graphics.g2d.k[] dealSprites;
    private com.badlogic.gdx.graphics.g2d.k[] dealBars;
    private com.badlogic.gdx.graphics.g2d.k[] buyIcons;
    private com.badlogic.gdx.graphics.g2d.k[] gemSprites;
    private int[] cellCounts;
    private int[] cellStates;
    private float[] cellRadii;
    private com.badlogic.gdx.graphics.g2d.k background3;
    private String[] boosterHints;
    private Pixmap pixmap;
    private Texture backgroundTexture;

    /**
     * Sets the flag before starting the sequence, because only animationListener clears it once
     * the sequence completes.
     */
    private void playIntro() {
        animating = true;
        board.b(this.ballPositions2[this.activeSlot][0], this.ballPositions2[this.activeSlot][1]);
        board.e(0.7f);
        board.h(1.0f);
        // Runs before the new sequence is attached to counterActions, so it only sees what an
        // earlier call left there.
        disposeActionQueue(this.counterActions);
        ((c) ((c) c.o().p().a(d.a(this.board, 4, 1.4f).a(1.1f, 1.1f).a(j.b)).a(d.a(this.board, 8, 1.4f).d(1.0f).a(j.b)).a(animationListener)).a(8)).q().a(this.counterActions);
    }

    /**
     * Hands each sprite the coordinate pair computeLayout stored for it, so it must be called
     * after computeLayout. The loop assumes all four sprite arrays and all four position arrays
     * hold three filled entries.
     */
    private void applyPositions() {
        this.iconMusic.b(this.cellPosB[0], this.cellPosB[1]);
        this.dealBoardHeading.b(this.cellPosC[0], this.cellPosC[1]);
        this.addGems.b(this.addGemsPosition[0], this.addGemsPosition[1]);
        this.closeButton2.b(this.cellRadii[0], this.cellRadii[1]);
        // The store always shows exactly three deal rows. This fixed count must match the array
        // sizes and the three entries loadWidgets fills.
        for (int i = 0; i < 3; i++) {
            this.dealBars[i].b(this.dealBarPositions[i][0], this.dealBarPositions[i][1]);
            this.dealSprites[i].b(this.dealPositions[i][0], this.dealPositions[i][1]);
            this.gemSprites[i].b(this.gridPosC[i][0], this.gridPosC[i][1]);
            this.buyIcons[i].b(this.gridPosD[i][0], this.gridPosD[i][1]);
        }
    }

    /**
     * Frame sprites are created on first use only. Gem sprites, buy icons, counts and prices are
     * rebuilt for the booster in boosterTypes[activeSlot] on every call.
     */
    private void loadWidgets() {
        // Only iconMusic is tested, so the frame sprites are built once, all together, and are
        // reused when the booster changes. The dealBars and dealSprites arrays must already be
        // allocated.
        if (this.iconMusic == null) {
            this.iconMusic = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("storeboard"));
            this.dealBoardHeading = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("dealboardheading"));
            this.closeButton2 = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("close"));
            this.dealBars[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("dealbar"));
            this.dealBars[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("dealbar"));
            this.dealBars[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("dealbar"));
            this.addGems = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("addgems"));
            this.dealSprites[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("storeclaim"));
            this.dealSprites[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("storeclaim"));
            this.dealSprites[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("storeclaim"));
        }
        // The branches are tried in order and the first match returns. A null entry in
        // boosterTypes throws here. If no constant matches, gemSprites, buyIcons, cellStates and
        // cellCounts keep their earlier contents.
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.TIME_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("timebig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("timebig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("timebig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus100"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus130"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus200"));
            // cellStates receives the counts and cellCounts the prices, despite the names. Both
            // arrays, and timePrices, must be at least as long as timeCounts.
            for (int i = 0; i < GameConstants.timeCounts.length; i++) {
                this.cellStates[i] = GameConstants.timeCounts[i];
                this.cellCounts[i] = GameConstants.timePrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.MOVE_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("movebig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("movebig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("movebig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus10"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus25"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus50"));
            for (int i = 0; i < GameConstants.moveCounts.length; i++) {
                this.cellStates[i] = GameConstants.moveCounts[i];
                this.cellCounts[i] = GameConstants.movePrices[i];
            }
            return;
        }
        // Hammer, arrow and wand take their counts from boosterCounts rows 1, 2 and 3, and their
        // labels from the plus1 to plus3 icons.
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.HAMMER_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("hammerbig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("hammerbig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("hammerbig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus1"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus2"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus3"));
            for (int i = 0; i < GameConstants.boosterCounts[1].length; i++) {
                this.cellStates[i] = GameConstants.boosterCounts[1][i];
                this.cellCounts[i] = GameConstants.hammerPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.ARROW_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("doubleheadarrowbig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("doubleheadarrowbig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("doubleheadarrowbig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus1"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus2"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus3"));
            for (int i = 0; i < GameConstants.boosterCounts[2].length; i++) {
                this.cellStates[i] = GameConstants.boosterCounts[2][i];
                this.cellCounts[i] = GameConstants.arrowPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.WAND_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("magicwandbig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("magicwandbig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("magicwandbig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus1"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus2"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus3"));
            for (int i = 0; i < GameConstants.boosterCounts[3].length; i++) {
                this.cellStates[i] = GameConstants.boosterCounts[3][i];
                this.cellCounts[i] = GameConstants.wandPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.STOP_SPAWN_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("stopspawnbig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("stopspawnbig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("stopspawnbig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus1"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus2"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus3"));
            for (int i = 0; i < GameConstants.boosterCounts[3].length; i++) {
                this.cellStates[i] = GameConstants.boosterCounts[4][i];
                this.cellCounts[i] = GameConstants.stopPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(GameConstants.DESTROY_BOOSTER)) {
            this.gemSprites[0] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("destroy50percbig")));
            this.gemSprites[1] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("destroy50percbig")));
            this.gemSprites[2] = new com.badlogic.gdx.graphics.g2d.k(new com.badlogic.gdx.graphics.g2d.n(GameConstants.iconAtlas.a("destroy50percbig")));
            this.buyIcons[0] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus1"));
            this.buyIcons[1] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus2"));
            this.buyIcons[2] = new com.badlogic.gdx.graphics.g2d.k(GameConstants.uiAtlas.a("plus3"));
            for (int i = 0; i < GameConstants.boosterCounts[3].length; i++) {
                this.cellStates[i] = GameConstants.boosterCounts[5][i];
                this.cellCounts[i] = GameConstants.stopPrices[i];
            }
        }
    }

    /**
     * Reads sizes from iconMusic, dealBars, dealSprites, gemSprites and buyIcons, so loadWidgets
     * must have run first. Every vertical offset from iconMusic.f() is scaled by 0.7142f.
     */
    private void computeLayout() {
        this.cellPosB[0] = this.viewport.center.x - (this.iconMusic.e() / 2.0f);
        // With center.y 640 and iconMusic.f() 700, this gives 640 - 350 * 0.7142 ≈ 390.0, minus
        // 270 ≈ 120.0.
        this.cellPosB[1] = (this.viewport.center.y - ((this.iconMusic.f() / 2.0f) * 0.7142f)) - 270.0f;
        // Same expression without the 270 offset. The heading, addGems, the close button and the
        // first bar are placed from this value, not from cellPosB[1].
        float yPos = this.viewport.center.y - ((this.iconMusic.f() / 2.0f) * 0.7142f);
        this.cellPosC[0] = this.viewport.center.x - (this.dealBoardHeading.e() / 2.0f);
        this.cellPosC[1] = ((this.iconMusic.f() * 0.7142f) + yPos) - ((this.dealBoardHeading.f() * 0.7142f) / 2.0f) - 50.0f;
        this.addGemsPosition[0] = this.viewport.center.x - (this.addGems.e() / 2.0f);
        this.addGemsPosition[1] = (this.addGems.f() / 2.0f) + yPos;
        this.cellRadii[0] = this.cellPosB[0] + this.iconMusic.e() - this.closeButton2.q() / 2 - 20.0f;
        this.cellRadii[1] = ((this.iconMusic.f() * 0.7142f) + yPos) - ((this.closeButton2.f() * 0.7142f) / 2.0f);
        this.cellRadii[1] = this.cellRadii[1] - 60.0f;
        int i = 0;
        while (i < 3) {
            // Every row takes its x from dealBars[0], so all three bars share one column.
            this.dealBarPositions[i][0] = this.viewport.center.x - (this.dealBars[0].e() / 2.0f);
            // The first bar sits 360 below yPos + iconMusic.f() * 0.7142f. Each later bar sits 72
            // plus its own f() below the one before. With f() 80 and a first row at 500, rows land
            // at 500, 348 and 196.
            if (i == 0) {
                this.dealBarPositions[i][1] = (this.iconMusic.f() * 0.7142f) + yPos;
                this.dealBarPositions[i][1] = this.dealBarPositions[i][1] - 360.0f;
            } else {
                this.dealBarPositions[i][1] = this.dealBarPositions[i - 1][1] - 72.0f;
                this.dealBarPositions[i][1] = this.dealBarPositions[i][1] - this.dealBars[i].f();
            }
            // The claim sprite is aligned to the bar's right end, pulled in by 15, and centred
            // vertically on the bar.
            this.dealPositions[i][0] = (this.dealBarPositions[i][0] + this.dealBars[i].e()) - this.dealSprites[i].e();
            this.dealPositions[i][0] = this.dealPositions[i][0] - 15.0f;
            this.dealPositions[i][1] = this.dealBarPositions[i][1] + (this.dealBars[i].f() / 2.0f);
            this.dealPositions[i][1] = this.dealPositions[i][1] - (this.dealSprites[i].f() / 2.0f);
            this.gridPosC[i][0] = this.dealBarPositions[i][0] + (this.gemSprites[i].e() / 10.0f);
            this.gridPosC[i][1] = this.dealBarPositions[i][1] + (this.dealBars[i].f() / 2.0f);
            this.gridPosC[i][1] = this.gridPosC[i][1] - (this.gemSprites[i].f() / 2.0f);
            // The time booster uses a smaller gap (1/6 instead of 1/4 of the buy icon's e())
            // between the gem sprite and its buy icon.
            int divider = 4;
            if (this.boosterTypes[this.activeSlot].equals(GameConstants.TIME_BOOSTER)) {
                divider = 6;
            }
            this.gridPosD[i][0] = this.gridPosC[i][0] + this.gemSprites[i].e() + (this.buyIcons[i].e() / divider);
            this.gridPosD[i][1] = this.dealBarPositions[i][1] + (this.dealBars[i].f() * 0.7f);
            i++;
        }
    }

    private void initialize() {
        loadLevelImages();
        initCounterIcon();
        initBoosterIcons();
        // A locked level shows lockedBanner, any other level normalBanner.
        this.background3 = this.levelData.isLevelLocked(this.levelIndex) ? GameConstants.lockedBanner : GameConstants.normalBanner;
        // 1x1 translucent dark gray texture
        this.pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // 0.129 of 255 is about 33 per channel, and alpha 0.7 is about 179.
        this.pixmap.setColor(0.129f, 0.129f, 0.129f, 0.7f);
        this.pixmap.a();
        // With disposePixmap false the pixmap stays owned by this screen and must be disposed
        // separately. With managed true the texture is rebuilt from it after a GL context loss, so
        // the pixmap has to stay alive as long as the texture.
        this.backgroundTexture = new Texture(new PixmapTextureData(this.pixmap, Pixmap.Format.RGBA8888, false, false, true));
        // The texture is a single texel stretched over the area, so Nearest keeps the colour
        // uniform with no filtering at the edges.
        this.backgroundTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
    }
}
