package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.dravorio.board.BoardCell;
import com.free.puzzlegames.gamescreen.GameScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: a booster bought with gems and used on the board; an add-move used on the move limit. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

	private final SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0);

	private static void tapIcon(GameRun run, GameScreen level, int slot) {
		float[] at = GameRun.<float[][]>get(level, "boosterIconPositions")[slot];
		run.tapSprite(at[0], at[1], GameRun.<Sprite[]>get(level, "boosterIcons")[slot]);
		run.frames(1500);
	}

	/** Level 4 (hammer and add-move): 50 gems from the first start, one add-move stored. */
	@Test
	public void aHammerBoughtWithGemsBreaksABallAndAnAddMoveGivesAMoveEachCountedDown() {
		GameRun run = GameRun.start();
		state.edit().putInt("moveCount", 1).commit();
		GameScreen level = run.openLevel(3);
		BubbleBoard balls = GameRun.get(level, "gameState");
		java.util.List<String> types = Arrays.asList(GameRun.<String[]>get(level, "boosterTypes"));
		int hammer = types.indexOf("hammerCount"), move = types.indexOf("moveCount");

		tapIcon(run, level, hammer);
		int price = GameRun.<int[]>get(level, "cellStates")[0], count = GameRun.<int[]>get(level, "cellCounts")[0];
		run.tapSprite(GameRun.<Sprite[]>get(level, "dealSprites")[0]);
		assertEquals(50 - price, state.getInt("gemsCount", -1));
		assertEquals(count, state.getInt("hammerCount", -1));
		run.tapSprite(GameRun.<Sprite>get(level, "storeCloseButton"));
		run.frames(1500);

		tapIcon(run, level, hammer);
		BoardCell target = null;
		for (BoardCell cell : GameRun.<BoardRenderer>get(level, "boardView").getCells())
			if (target == null && cell.getBall() != null)
				target = cell;
		drop(run, level, hammer, target);
		assertNull(balls.getBallAt(target.getRow(), target.getCol()));
		assertEquals(count - 1, state.getInt("hammerCount", -1));

		assertEquals(0, balls.getShotsFired());
		tapIcon(run, level, move);
		assertEquals(-1, balls.getShotsFired());
		assertEquals(0, state.getInt("moveCount", -1));
	}

	/** At count 0 the hammer's icon opens its buy popup instead of arming it; with no gems its deal buys nothing. */
	@Test
	public void aBoosterAtCountZeroIsNotUsableAndTooFewGemsBuyNone() {
		GameRun run = GameRun.start();
		state.edit().putInt("gemsCount", 0).commit();
		GameScreen level = run.openLevel(3);
		int hammer = Arrays.asList(GameRun.<String[]>get(level, "boosterTypes")).indexOf("hammerCount");
		tapIcon(run, level, hammer);
		assertFalse(GameRun.<Boolean>get(level, "ballsSettled"));
		assertTrue(GameRun.<Boolean>get(level, "addUsePending"));
		run.tapSprite(GameRun.<Sprite[]>get(level, "dealSprites")[0]);
		assertEquals(0, state.getInt("gemsCount", -1));
		assertEquals(0, state.getInt("hammerCount", 0));
		run.tapSprite(GameRun.<Sprite>get(level, "storeCloseButton"));
		run.frames(1500);
		assertFalse(GameRun.<Boolean>get(level, "addUsePending"));
	}

	/** Level 4's board filled up: the results offer the hammer, and their button arms it, leaving the add-move unspent. */
	@Test
	public void aFullBoardOffersTheHammerAndItsButtonArmsIt() {
		GameRun run = GameRun.start();
		state.edit().putInt("moveCount", 2).putInt("hammerCount", 1).commit();
		GameScreen level = run.openLevel(3);
		run.lose();
		assertEquals("No more free space", GameRun.get(level, "currentMessage"));
		float[] at = GameRun.get(level, "addPowerButtonPos");
		run.tapSprite(at[0], at[1], GameRun.<Sprite>get(level, "addPowerButton"));
		run.frames(4000);
		assertTrue(GameRun.<Boolean>get(level, "ballsSettled"));
		assertEquals("hammerCount", GameRun.<String[]>get(level, "boosterTypes")[GameRun.<Integer>get(level, "selectedItem")]);
		assertEquals(2, state.getInt("moveCount", -1));
	}

	/** On the timed level 6, which allows 3 s of add-time, two owned give 2 s more and the count goes to 0. */
	@Test
	public void anAddTimeGivesSecondsOnATimedLevelNoMoreThanOwned() {
		GameRun run = GameRun.start();
		state.edit().putInt("timeCount", 2).commit();
		GameScreen level = run.openLevel(5);
		tapIcon(run, level, Arrays.asList(GameRun.<String[]>get(level, "boosterTypes")).indexOf("timeCount"));
		assertEquals(2, (int) GameRun.<Integer>get(level, "cellPadding"));
		assertEquals(0, state.getInt("timeCount", -1));
	}

	/** Buys slot's booster through its buy popup's first deal and closes the popup. */
	private static void buy(GameRun run, GameScreen level, int slot) {
		tapIcon(run, level, slot);
		run.tapSprite(GameRun.<Sprite[]>get(level, "dealSprites")[0]);
		run.tapSprite(GameRun.<Sprite>get(level, "storeCloseButton"));
		run.frames(1500);
	}

	/** Drags slot's armed booster onto the cell. */
	private static void drop(GameRun run, GameScreen level, int slot, BoardCell target) {
		Sprite ball = GameRun.<Sprite[]>get(level, "ballSprites")[slot];
		float[] to = GameRun.<BoardRenderer>get(level, "boardView").cellPosition(new int[] { target.getRow(), target.getCol() });
		OrthographicCamera camera = GameRun.get(level, "viewport");
		run.drag(run.screenX(camera, ball.getX() + ball.getRegionWidth() / 2), run.screenY(camera, ball.getY() + ball.getRegionHeight() / 2), run.screenX(camera, to[0] + 40),
				run.screenY(camera, to[1] + 40), 2);
		run.frames(2000);
	}

	/** The board's full-size balls, of one region or (null) of all. */
	private static int balls(GameScreen level, Object region) {
		int n = 0;
		for (BoardCell cell : GameRun.<BoardRenderer>get(level, "boardView").getCells())
			if (cell.getBall() != null && cell.getBall().getType().equals("A") && (region == null || cell.getBall().getTexture() == region))
				n++;
		return n;
	}

	/** Level 26 offers every booster: destroy-50% bought with gems and tapped removes half the full-size balls and counts only itself down. */
	@Test
	public void aDestroyHalfBoughtWithGemsRemovesHalfTheBallsAndOnlyItsCountGoesDown() {
		GameRun run = GameRun.start();
		state.edit().putInt("gemsCount", 300).commit();
		GameScreen level = run.openLevel(25);
		int destroy = Arrays.asList(GameRun.<String[]>get(level, "boosterTypes")).indexOf("destroy50percCount");
		int stopSpawn = state.getInt("stopSpawnCount", -1);
		buy(run, level, destroy);
		int count = state.getInt("destroy50percCount", -1), before = balls(level, null);
		tapIcon(run, level, destroy);
		assertEquals(before - before / 2, balls(level, null));
		assertEquals(count - 1, state.getInt("destroy50percCount", -1));
		assertEquals(stopSpawn, state.getInt("stopSpawnCount", -1));
	}

	/** Level 26: a magic wand bought with gems and dropped on a ball clears up to ten balls of its colour and counts down by one. */
	@Test
	public void aMagicWandDroppedOnABallClearsItsColourAndCountsDown() {
		GameRun run = GameRun.start();
		state.edit().putInt("gemsCount", 300).commit();
		GameScreen level = run.openLevel(25);
		int wand = Arrays.asList(GameRun.<String[]>get(level, "boosterTypes")).indexOf("magicWandCount");
		buy(run, level, wand);
		int count = state.getInt("magicWandCount", -1);
		tapIcon(run, level, wand);
		BoardCell target = null;
		for (BoardCell cell : GameRun.<BoardRenderer>get(level, "boardView").getCells())
			if (target == null && cell.getBall() != null && cell.getBall().getType().equals("A"))
				target = cell;
		Object region = target.getBall().getTexture();
		int before = balls(level, region);
		drop(run, level, wand, target);
		assertEquals(Math.max(0, before - 10), balls(level, region));
		assertEquals(count - 1, state.getInt("magicWandCount", -1));
	}
}
