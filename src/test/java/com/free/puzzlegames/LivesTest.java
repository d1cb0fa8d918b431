package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2: the stored life count, one life back each interval (a minute) up to 5, lives earned while
 * the game was closed, the countdown. The game reads the wall clock only against the instants it
 * stored (next life, close time), so moving those back by d is the clock moving on by d.
 */
@RunWith(RobolectricTestRunner.class)
public class LivesTest {

	private static final long MINUTE = 60_000;
	private static final String NEXT = "lifeCountTimerNextLife", CLOSED = "lifeCountTimerWhileAppClose";

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0);
	}

	/** While the game is closed: the stored instants. */
	private static void clockOn(long d) {
		prefs().edit().putLong(NEXT, prefs().getLong(NEXT, 0) - d).putLong(CLOSED, prefs().getLong(CLOSED, 0) - d).commit();
	}

	/** While the game runs: the next life's instant as MainGame holds it. */
	private static void clockOn(GameRun run, long d) {
		run.game.nextLifeTime -= d;
		run.frames(100);
	}

	@Test
	public void aLifeComesBackEachIntervalAlsoWhileTheGameIsClosed() {
		prefs().edit().putInt("lifeCount", 0).putLong(NEXT, System.currentTimeMillis() + MINUTE).commit();
		GameRun run = GameRun.start();
		assertEquals(0, run.game.lifeCount);
		assertTrue(run.game.getLifeTimerText(), run.game.getLifeTimerText().matches("00:[0-5]\\d"));
		// Without a life a level does not open: the first parent's tap opens the life screen.
		run.tapParent(0);
		assertFalse(GameRun.<Boolean>get(run.screen(), "levelBoardOpen"));
		assertTrue(GameRun.<Boolean>get(run.screen(), "lifeScreenOpen"));

		clockOn(run, MINUTE);
		assertEquals(1, run.game.lifeCount);
		assertEquals(1, prefs().getInt("lifeCount", 0));
		assertTrue(run.game.getLifeTimerText(), run.game.getLifeTimerText().matches("00:5\\d|01:00"));

		// Closed a minute before the second life is due and away 130 s: the second life, a minute
		// later the third, the fourth 50 s after that.
		run.controller.pause().stop().destroy();
		clockOn(130_000);
		run = GameRun.start();
		assertEquals(3, run.game.lifeCount);
		assertTrue(run.game.getLifeTimerText(), run.game.getLifeTimerText().matches("00:([0-4]\\d|50)"));
	}

	@Test
	public void anHourAwayFillsTheLivesUpToFive() {
		long now = System.currentTimeMillis();
		prefs().edit().putInt("lifeCount", 1).putLong(NEXT, now - 60 * MINUTE).putLong(CLOSED, now - 61 * MINUTE)
				.putLong("lifeRemainingRegainTimeWhileAppClose", MINUTE).commit();
		GameRun run = GameRun.start();
		assertEquals(5, run.game.lifeCount);
		assertEquals(5, prefs().getInt("lifeCount", 0));
	}
}
