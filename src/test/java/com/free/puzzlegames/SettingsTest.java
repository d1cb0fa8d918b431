/*
 * Flips the music, sound and notification toggles in the settings popup and confirms with its ok
 * button. It then checks that all three are stored as false, restarts the game, and checks that
 * each toggle sprite shows the atlas's "toggleoff" region.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the music, sound and notification toggles are saved and read back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void togglesAreSavedAndReadBackAfterARestart() {
		GameRun run = GameRun.start();
		MusicTest.openSettings(run);
		for (String name : new String[] {"music", "sound", "notification"}) MusicTest.toggle(run, name);
		float[] ok = GameRun.get(run.screen(), "settingsOkPosition");
		run.tapSprite(ok[0], ok[1], GameRun.get(run.screen(), "settingsOkButton"));
		run.frames(1500);
		assertFalse(GameRun.<Boolean>get(run.screen(), "settingsOpen"));
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0);
		// The default is true, so a key that was never written counts as on and fails the
		// assertion.
		assertFalse(saved.getBoolean("musicToggle", true) || saved.getBoolean("soundToggle", true)
				|| saved.getBoolean("notificationToggle", true));

		run.controller.pause().stop().destroy();
		run = GameRun.start();
		MusicTest.openSettings(run);
		// A toggle is judged off when its sprite's regionX equals that of the "toggleoff" region
		// in the settings atlas.
		int off = GameRun.<TextureAtlas>get(run.screen(), "settingsAtlas").findRegion("toggleoff").regionX;
		for (String name : new String[] {"music", "sound", "notification"}) {
			assertEquals(name, off, GameRun.<Sprite>get(run.screen(), name + "Toggle").regionX);
		}
	}
}
