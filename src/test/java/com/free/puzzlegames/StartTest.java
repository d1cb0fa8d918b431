package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.puzzlegames.gamescreen.StartScreen;
import com.game.screen.ScreenManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: AndroidLauncher -> splash intro -> assets loaded -> start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsTheAssetsAndHandsOverToStartScreen() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		MainGame game = launcher.game;
		assertTrue(ScreenManager.getScreen() instanceof StartScreen);
		assertEquals(1f, game.assetManager.c(), 0f);
		assertNotNull(game.gameAtlas.a("goaltarget"));
		assertNotNull(game.clickSound);
	}
}
