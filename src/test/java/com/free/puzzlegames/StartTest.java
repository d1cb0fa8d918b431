/*
 * GameRun.start has already run the launcher past the splash. The test checks that the start
 * screen is current, the asset manager reports full progress, and a region from the game atlas and
 * the click sound are both loaded.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.free.puzzlegames.gamescreen.StartScreen;
import com.game.screen.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: AndroidLauncher -> splash intro -> assets loaded -> start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsTheAssetsAndHandsOverToStartScreen() {
		MainGame game = GameRun.start().game;

		assertTrue(ScreenManager.getScreen() instanceof StartScreen);
		assertEquals(1f, game.assetManager.getProgress(), 0f);
		assertNotNull(game.gameAtlas.findRegion("goaltarget"));
		assertNotNull(game.clickSound);
	}
}
