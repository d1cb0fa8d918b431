/*
 * Checks, in Robolectric, the ad and analytics calls around the start screen: its screen view and
 * select_content event are logged at launch, and the Ads Closed event is not. Going back from a
 * level's instruction board returns to the start screen with an interstitial loaded, the Ads
 * Closed event logged and CANSHOWAD written false. Tapping the store icon then logs its own pair
 * of events.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.free.puzzlegames.gamescreen.StartScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 13: interstitials shown and analytics events sent where the code sends them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * True only when a single log line under the tag contains every part, so an event's fields
	 * must share one message.
	 */
	private static boolean logged(String tag, String... parts) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> Arrays.stream(parts).allMatch(l.msg::contains));
	}

	@Test
	public void theStartScreenShowsAnInterstitialAfterALevelAndReportsItselfAndItsTaps() {
		SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0);
		GameRun run = GameRun.start();
		assertTrue(logged("GAv4", "screen=Start Screen"));
		assertTrue(logged("FA", "select_content", "item_id=Start Screen", "content_type=Start Screen"));
		// The event's absence here shows the later match comes from returning from the level.
		assertFalse(logged("FA", "select_content", "item_id=Ads Closed"));
		run.showLevel(0, 0);
		run.back();
		assertTrue(run.screen() instanceof StartScreen);
		assertTrue(logged("FA", "select_content", "item_id=Ads Closed"));
		assertTrue(run.launcher.interstitialAd.isLoaded());
		// The getter defaults to true, so false means the flag was stored as false.
		assertFalse(state.getBoolean("CANSHOWAD", true));

		StartScreen screen = run.screen();
		int[] icon = GameRun.get(screen, "storeIconPosition");
		// The start screen is not a GameScreen, so tapSprite converts through its "camera" field
		// and taps the icon's centre.
		run.tapSprite(icon[0], icon[1], GameRun.get(screen, "storeIcon"));
		assertTrue(logged("GAv4", "screen=Start - Store Clicked"));
		assertTrue(logged("FA", "select_content", "item_id=Start - Store Clicked", "content_type=Start Screen"));
		run.back();
		run.frames(1000);
	}
}
