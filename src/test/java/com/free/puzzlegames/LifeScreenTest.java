/*
 * Robolectric tests of the life screen on the start screen, driven through GameRun. Each test
 * first calls openLifeScreen, which starts the game, keeps the start screen and the "My_state"
 * preferences, and taps the life bar. The tests then tap sprites at positions read from the
 * screen's fields by name and advance frames between taps. Results are checked in two places:
 * MainGame's in-memory lifeCount and the stored preferences.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.free.puzzlegames.gamescreen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the life screen: a life bought with gems, a rewarded video watched for gems. */
@RunWith(RobolectricTestRunner.class)
public class LifeScreenTest {

	/**
	 * All three are set by openLifeScreen; tap and watch read run and screen, so a test must call
	 * it first.
	 */
	private GameRun run;
	private StartScreen screen;
	private SharedPreferences state;

	private void openLifeScreen() {
		run = GameRun.start();
		screen = run.screen();
		state = run.launcher.getSharedPreferences("My_state", 0);
		// The start screen keeps the life bar's position as int[] while the other positions are
		// float[], so tap cannot be used here.
		int[] bar = GameRun.get(screen, "lifeBarPosition");
		run.tapSprite(bar[0], bar[1], GameRun.get(screen, "lifeBar"));
		// The frames let the life screen finish opening before the first button on it is tapped.
		run.frames(1000);
	}

	/**
	 * Only for positions stored as float[]; the position and the sprite are both looked up by
	 * field name on the start screen.
	 */
	private void tap(String position, String sprite) {
		float[] at = GameRun.get(screen, position);
		run.tapSprite(at[0], at[1], GameRun.get(screen, sprite));
	}

	/** A tap that starts a rewarded video: the video covers the game until it has played through. */
	private void watch(float[] at, Sprite button) {
		OrthographicCamera camera = GameRun.get(screen, "camera");
		// The touch lands on the sprite's centre, which is converted from world to screen
		// coordinates through the screen's camera.
		float x = run.screenX(camera, at[0] + button.getWidth() / 2), y = run.screenY(camera, at[1] + button.getHeight() / 2);
		run.touch(MotionEvent.ACTION_DOWN, x, y);
		run.frames(50);
		run.touch(MotionEvent.ACTION_UP, x, y);
		// Pausing and resuming the activity is how the video covers the game and hands it back;
		// the frames in between let the game see the pause.
		run.controller.pause();
		run.frames(100);
		run.controller.resume();
		run.frames(2000);
	}

	@Test
	public void aLifeIsBoughtWithGemsAndAWatchedVideoAddsItsGems() {
		openLifeScreen();
		// The baselines are taken before any tap, so every later check is relative to whatever the
		// saved state held.
		int gems = state.getInt("gemsCount", 0), lives = run.game.lifeCount;

		tap("buyLifePosition", "buyLifeButton");
		run.frames(3500);
		assertEquals(lives + 1, run.game.lifeCount);
		assertEquals(lives + 1, state.getInt("lifeCount", 0));
		// A life costs 10 gems: starting from 50 gems and 3 lives, the result is 40 gems and 4
		// lives.
		assertEquals(gems - 10, state.getInt("gemsCount", 0));

		watch(GameRun.get(screen, "watchVideoPosition"), GameRun.get(screen, "watchVideoButton"));
		assertTrue(run.game.rewardPopupActive);
		// The first video adds 10 gems, which brings the count back to the starting value, and it
		// leaves the reward popup up.
		assertEquals(gems - 10 + 10, state.getInt("gemsCount", 0));
		// The popup's yes button plays a further video, worth another 10 gems.
		watch(GameRun.get(screen, "rewardYesPosition"), run.game.rewardPopupYes);
		assertEquals(gems + 10, state.getInt("gemsCount", 0));

		float[] no = GameRun.get(screen, "rewardNoPosition");
		run.tapSprite(no[0], no[1], run.game.rewardPopupNo);
		run.frames(1000);
		tap("lifeClosePosition", "lifeClose");
		run.frames(1000);
		assertFalse(GameRun.<Boolean>get(screen, "lifeScreenOpen"));
	}

	/** The back key closes the reward popup over the life screen, then the life screen; the app stays. */
	@Test
	public void theBackKeyClosesTheRewardPopupThenTheLifeScreen() {
		openLifeScreen();
		watch(GameRun.get(screen, "watchVideoPosition"), GameRun.get(screen, "watchVideoButton"));
		assertTrue(run.game.rewardPopupActive);

		run.back();
		run.frames(1000);
		assertFalse(run.game.rewardPopupActive);
		assertTrue(GameRun.<Boolean>get(screen, "lifeScreenOpen"));
		run.back();
		run.frames(1000);
		assertFalse(GameRun.<Boolean>get(screen, "lifeScreenOpen"));
		// The activity is not finishing, so both back presses were taken by the popup and the
		// screen.
		assertFalse(run.launcher.isFinishing());
	}

	@Test
	public void withoutEnoughGemsBuyOpensTheStoreAndLeavingFromTheLifeScreenRelaunchesOnTheMap() {
		openLifeScreen();
		// Nine gems is one short of the 10 that a life costs.
		state.edit().putInt("gemsCount", 9).commit();
		int lives = run.game.lifeCount;

		tap("buyLifePosition", "buyLifeButton");
		run.frames(3500);
		assertTrue(GameRun.<Boolean>get(screen, "storeOpen"));
		assertEquals(lives, run.game.lifeCount);
		// Buying with too few gems changes nothing: the stored gems stay at 9 and the life count
		// is unchanged.
		assertEquals(9, state.getInt("gemsCount", 0));

		run.back();
		run.frames(1000);
		// The back key closes only the store and returns to the life screen beneath it.
		assertTrue(GameRun.<Boolean>get(screen, "lifeScreenOpen"));
		// Destroying the activity and starting again shows that the life screen's open state does
		// not survive a relaunch.
		run.controller.pause().stop().destroy();
		run = GameRun.start();
		assertFalse(GameRun.<Boolean>get(run.screen(), "lifeScreenOpen"));
	}
}
