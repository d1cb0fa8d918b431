package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import com.android.vending.a.d;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.board.BubbleBoard;
import com.free.puzzlegames.gamescreen.GameScreen;
import com.free.puzzlegames.gamescreen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 8: the store's gem packs, combos and sale, bought through billing and credited when the game returns. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private GameRun run;
	private StartScreen screen;
	private SharedPreferences state;

	private void start() {
		run = GameRun.start();
		screen = run.screen();
		state = run.launcher.getSharedPreferences("My_state", 0);
	}

	private void openStore() {
		int[] icon = GameRun.get(screen, "storeIconPosition");
		run.tapSprite(icon[0], icon[1], GameRun.get(screen, "storeIcon"));
		run.frames(1000);
	}

	private void tab(int index) {
		float[][] tabs = GameRun.get(screen, "storeTabPositions");
		run.tapSprite(tabs[index][0], tabs[index][1], GameRun.<Sprite[]>get(screen, "storeTabs")[index]);
		run.frames(1000);
	}

	private static long billingAnswers() {
		return ShadowLog.getLogsForTag("AndroidLauncher").stream().filter(l -> l.msg.startsWith("Purchase finished")).count();
	}

	/**
	 * Taps a row's buy button and waits for billing's answer (the flow runs on a thread of its own); the
	 * purchase screen covers the game and returns; the back key closes the store (the start screen's or a level's).
	 */
	private void buy(String buttons, int row) throws InterruptedException {
		long answers = billingAnswers();
		float[][] at = GameRun.get(run.screen(), run.screen() instanceof GameScreen ? "ballAngles" : "itemBuyPositions");
		run.tapSprite(at[row][0], at[row][1], GameRun.<Sprite[]>get(run.screen(), buttons)[row]);
		for (int i = 0; i < 2000 && billingAnswers() == answers; i++) {
			Thread.sleep(5);
			run.frames(16);
		}
		run.frames(500);
		run.controller.pause().resume();
		run.frames(100);
		run.back();
		run.frames(1000);
	}

	@Test
	public void aGemPackCreditsItsGemsOnlyOncePaid() throws InterruptedException {
		start();
		openStore();
		int gems = state.getInt("gemsCount", 0);
		buy("gemBuyButtons", 2);
		assertEquals(gems, state.getInt("gemsCount", 0));

		openStore();
		d.buyNextForTest();
		buy("gemBuyButtons", 2);
		assertEquals(gems + 158, state.getInt("gemsCount", 0));
	}

	@Test
	public void aComboCreditsItsTwoBoostersAndTheSaleItsGemPack() throws InterruptedException {
		start();
		openStore();
		int stopSpawn = state.getInt("stopSpawnCount", 0), destroy = state.getInt("destroy50percCount", 0);
		int gems = state.getInt("gemsCount", 0);
		tab(1);
		d.buyNextForTest();
		buy("comboBuyButtons", 3);
		assertEquals(stopSpawn + 2, state.getInt("stopSpawnCount", 0));
		assertEquals(destroy + 3, state.getInt("destroy50percCount", 0));

		openStore();
		tab(2);
		d.buyNextForTest();
		buy("saleBuyButtons", 0);
		assertEquals(gems + 210, state.getInt("gemsCount", 0));
	}

	/** In a level: the HUD's gem icon opens the level's store, then one of its tabs. */
	private void openLevelStore(int tab) {
		float[] icon = GameRun.get(run.screen(), "hintOffsets");
		run.tapSprite(icon[0], icon[1], run.game.gemButton);
		run.frames(1000);
		float[][] tabs = GameRun.get(run.screen(), "cellCoords");
		run.tapSprite(tabs[tab][0], tabs[tab][1], GameRun.<Sprite[]>get(run.screen(), "storeIcons")[tab]);
		run.frames(1000);
	}

	/** Level 1's store: a combo row unpaid credits nothing; paid, each credits what it shows, the sale its gems; the level goes on. */
	@Test
	public void aComboBoughtInALevelCreditsTheBoostersItsRowShows() throws InterruptedException {
		start();
		GameScreen level = run.openLevel(0, 0);
		String[][] rows = { { "hammerCount", "magicWandCount" }, { "hammerCount", "arrowCount" }, { "magicWandCount", "arrowCount" },
				{ "stopSpawnCount", "destroy50percCount" }, { "destroy50percCount", "magicWandCount" } };
		int[][] amounts = { { 3, 2 }, { 2, 3 }, { 3, 2 }, { 2, 3 }, { 3, 3 } };
		int hammer = state.getInt("hammerCount", 0);
		openLevelStore(1);
		buy("bonusPrices", 0);
		assertEquals(hammer, state.getInt("hammerCount", 0));

		for (int row = 0; row < rows.length; row++) {
			int first = state.getInt(rows[row][0], 0), second = state.getInt(rows[row][1], 0);
			openLevelStore(1);
			d.buyNextForTest();
			buy("bonusPrices", row);
			assertEquals(first + amounts[row][0], state.getInt(rows[row][0], 0));
			assertEquals(second + amounts[row][1], state.getInt(rows[row][1], 0));
		}
		int gems = state.getInt("gemsCount", 0);
		openLevelStore(2);
		d.buyNextForTest();
		buy("saleBuyButtons", 0);
		assertEquals(gems + 210, state.getInt("gemsCount", 0));

		BubbleBoard balls = GameRun.get(level, "gameState");
		int moves = balls.getShotsFired();
		run.step(1);
		assertSame(level, run.screen());
		assertEquals(moves + 1, balls.getShotsFired());
	}
}
