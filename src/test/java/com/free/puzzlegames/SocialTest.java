/*
 * Two tests of the start screen's rating popup and of a cleared level's result popup. The rating
 * test sets the launch counter in the "rate_dialog" preferences and taps the popup's buttons by
 * index. Each tap is checked through the activity Robolectric records as started next, or through
 * the stored preferences. The second test wins level 1 and checks the submitted score in the
 * "Leaderboards" log, then the intents that three of the popup's slots start.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.board.BubbleBoard;
import com.free.puzzlegames.gamescreen.GameScreen;
import com.free.puzzlegames.gamescreen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 11: the rating popup (rate, feedback mail, later); the leaderboard, invite and share of a cleared level. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Test
	public void theTenthLaunchAsksForARatingThatRatesMailsFeedbackAndPutsOff() {
		SharedPreferences rating = RuntimeEnvironment.getApplication().getSharedPreferences("rate_dialog", 0);
		// Storing 9 makes this start count as the tenth launch, which brings up the popup.
		rating.edit().putInt("launches", 9).commit();
		GameRun run = GameRun.start();
		StartScreen screen = run.screen();
		// The popup shows both as an Android alert dialog and as the screen's own ratingOpen flag.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(GameRun.<Boolean>get(screen, "ratingOpen"));
		float[][] at = GameRun.get(screen, "ratingButtonPositions");
		Sprite[] buttons = GameRun.get(screen, "ratingButtons");

		// Button 1 asks for feedback: the started activity wraps the mail intent in EXTRA_INTENT.
		run.tapSprite(at[1][0], at[1][1], buttons[1]);
		run.frames(1000);
		Intent mail = shadowOf(run.launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Feedback - Puzzle Games", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// Button 0 opens the store page and sets optOut in the rating preferences.
		run.tapSprite(at[0][0], at[0][1], buttons[0]);
		run.frames(1000);
		Intent page = shadowOf(run.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/details"));
		assertTrue(rating.getBoolean("optOut", false));

		run.tapSprite(at[2][0], at[2][1], buttons[2]);
		run.frames(2000);
		assertFalse(GameRun.<Boolean>get(screen, "ratingOpen"));
		// Button 2 puts the rating off: the popup closes and the launch counter restarts at 0.
		assertEquals(0, rating.getInt("launches", -1));
	}

	/**
	 * Level 1 won: the total of the rounds' scores goes to the leaderboard (a round the bot lost first counts
	 * too); the popup shows the board, invites and shares to Facebook.
	 */
	@Test
	public void aClearedLevelSubmitsItsScoreAndItsPopupShowsTheLeaderboardInvitesAndShares() {
		GameRun run = GameRun.start();
		GameScreen level = run.win(0, 0);
		// The total is stored under MainGame's TOTAL_COUNT key. It is at least the final board's
		// score because every round's score is added to it.
		int score = RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0).getInt(run.game.TOTAL_COUNT, 0);
		assertTrue(score >= GameRun.<BubbleBoard>get(level, "gameState").getScore());
		// The score was submitted if a log line starts with "submitScore " and ends with this
		// total.
		assertTrue(ShadowLog.getLogsForTag("Leaderboards").stream().anyMatch(l -> l.msg.startsWith("submitScore ") && l.msg.endsWith(" " + score)));
		float[][] at = GameRun.get(level, "barSizes");
		Sprite[] slots = GameRun.get(level, "explodeTextures");

		run.tapSprite(at[0][0], at[0][1], slots[0]);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", shadowOf(run.launcher).getNextStartedActivity().getAction());
		run.tapSprite(at[2][0], at[2][1], slots[2]);
		assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", shadowOf(run.launcher).getNextStartedActivity().getAction());
		run.tapSprite(at[3][0], at[3][1], slots[3]);
		Intent share = shadowOf(run.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Level index 0 appears as "Level-1" in the share subject.
		assertEquals("Cleared Level-1", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The results popup is closed before the test ends.
		run.closeResults();
	}
}
