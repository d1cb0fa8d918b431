package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.board.BubbleBoard;
import com.free.puzzlegames.gamescreen.GameScreen;
import com.free.puzzlegames.gamescreen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: a level from the map, played to a win or until its time or moves run out. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private final SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0);

	/**
	 * Level 1 has 800 points to score in 20 moves: squares of one colour, 200 points each. Stars
	 * count what is reached within 70 % of the moves: a win in 14 gives three.
	 */
	@Test
	public void meetingTheGoalGivesThreeStarsUnlocksTheNextLevelAndCostsNoLife() {
		GameRun run = GameRun.start();
		assertTrue(state.getBoolean("CHILD_LEVEL_LOCK1", false));
		GameScreen level = run.win(0, 0);
		while (GameRun.<BubbleBoard>get(level, "gameState").getTurnCount() > 14) {
			run.closeResults();
			level = run.win(0, 0);
		}
		assertTrue(GameRun.<BubbleBoard>get(level, "gameState").getScore() >= 800);
		assertEquals(3, (int) GameRun.<Integer>get(level, "activeSlots"));
		assertFalse(state.getBoolean("CHILD_LEVEL_LOCK1", true));
		assertTrue(state.getBoolean("CHILD_LEVEL_LOCK2", false));
		run.closeResults();
		assertTrue(run.screen() instanceof StartScreen);
		assertEquals(5, run.game.lifeCount);
	}

	/**
	 * The next button of a won round starts the next level on the same screen (level 2: 22 moves,
	 * level 3: 24), each time, and a replay after them starts its level again.
	 */
	@Test
	public void theNextButtonOfAWonRoundStartsTheNextLevelEachTimeAndReplaysRestart() {
		GameRun run = GameRun.start();
		GameScreen level = run.win(0, 0);
		for (int moves : new int[] { 22, 24 }) {
			float[] at = GameRun.get(level, "addPowerButtonPos");
			run.tapSprite(at[0], at[1], GameRun.<Sprite>get(level, "addPowerButton"));
			run.frames(4000);
			assertSame(level, run.screen());
			assertEquals("You have " + moves + " moves to reach the below goals", GameRun.get(level, "goalText"));
			assertEquals(0, GameRun.<BubbleBoard>get(level, "gameState").getShotsFired());
			run.proceed();
			while (!run.play())
				replay(run, level);
		}
		replay(run, level);
	}

	/** Taps the results' replay button: the round starts again from its instruction board. */
	private static void replay(GameRun run, GameScreen level) {
		float[] at = GameRun.get(level, "inviteButtonPos");
		run.tapSprite(at[0], at[1], GameRun.<Sprite>get(level, "buttonInvite"));
		run.frames(4000);
		assertFalse(GameRun.<Boolean>get(level, "dealTimerRunning"));
		assertEquals(0, GameRun.<BubbleBoard>get(level, "gameState").getShotsFired());
		run.proceed();
	}

	/**
	 * A won round's first store item (the leaderboard) opens another activity; back in the game the
	 * items pulse again, each with one pulse, not the old one under the new.
	 */
	@Test
	public void storeItemsPulseOnceAfterTheLeaderboardIsLeft() {
		GameRun run = GameRun.start();
		GameScreen level = run.win(0, 0);
		float[][] at = GameRun.get(level, "barSizes");
		Sprite[] items = GameRun.get(level, "explodeTextures");
		run.tapSprite(at[0][0], at[0][1], items[0]);
		run.controller.pause().resume();
		run.frames(100);
		assertEquals(items.length, GameRun.<java.util.List<?>>get(GameRun.get(level, "moveSpawnActions"), "objects").size());
	}

	/** Level 6 gives 100 s for 800 points; half of them earn one star, and the lost round a life. */
	@Test
	public void aTimedLevelEndsWhenItsTimeRunsOutWithStarsForItsScoreAndTakesALife() {
		GameRun run = GameRun.start();
		GameScreen level = run.openLevel(5);
		assertFalse(run.play(400));
		run.frames(100000);
		assertTrue(GameRun.get(level, "dealTimerRunning"));
		assertEquals("Out of time", GameRun.get(level, "currentMessage"));
		assertEquals(1, (int) GameRun.<Integer>get(level, "activeSlots"));
		assertEquals(4, run.game.lifeCount);
		assertTrue(state.getBoolean("CHILD_LEVEL_LOCK6", false));
		run.back();
		run.frames(2000);
		assertTrue(run.screen() instanceof StartScreen);
		assertEquals(4, run.game.lifeCount);
	}

	/**
	 * Level 16 gives 20 moves on a 9x11 board; played so as to make no square, they run out before the board fills.
	 * The small balls that grow and pop leave no smoke behind. The results' video button, tapped
	 * where it is drawn, plays a video.
	 */
	@Test
	public void aRoundEndsWhenItsMovesRunOut() {
		GameRun run = GameRun.start();
		GameScreen level = run.openLevel(15);
		run.lose();
		assertEquals("Out of moves", GameRun.get(level, "currentMessage"));
		assertEquals(20, GameRun.<BubbleBoard>get(level, "gameState").getShotsFired());
		assertFalse(GameRun.<Boolean>get(GameRun.get(level, "gameState"), "smokeActive"));
		assertEquals(4, run.game.lifeCount);
		run.tapSprite(run.game.rewardedVideoButton);
		assertTrue(run.game.rewardPopupActive);
	}

	/** Winning the tenth level of a parent unlocks the next parent as well. */
	@Test
	public void theTenthLevelWonUnlocksTheNextParent() {
		GameRun run = GameRun.start();
		assertTrue(state.getBoolean("PARENT_LEVEL_LOCK1", false));
		state.edit().putBoolean("CHILD_LEVEL_LOCK9", false).commit();
		run.win(0, 9);
		assertFalse(state.getBoolean("CHILD_LEVEL_LOCK10", true));
		assertFalse(state.getBoolean("PARENT_LEVEL_LOCK1", true));
		run.closeResults();
	}
}
