package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: music follows its toggle and audio focus; sounds follow theirs. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	private static Music music(GameRun run) {
		return GameRun.get(run.game, "backgroundMusic");
	}

	/** Audio focus changes as Android reports them, to the listener the launcher registered. */
	private static void focus(GameRun run, int change) {
		AudioManager audio = (AudioManager) run.launcher.getSystemService(Context.AUDIO_SERVICE);
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
		run.frames(100);
	}

	static void openSettings(GameRun run) {
		int[] at = GameRun.get(run.screen(), "settingsIconPosition");
		run.tapSprite(at[0], at[1], GameRun.get(run.screen(), "settingsIcon"));
		run.frames(2000);
	}

	/** Taps the settings popup's toggle "music", "sound" or "notification". */
	static void toggle(GameRun run, String name) {
		Object s = run.screen();
		run.tapSprite(GameRun.<Float>get(s, name + "ToggleX"), GameRun.<Float>get(s, name + "ToggleY"),
				GameRun.<Sprite>get(s, name + "Toggle"));
	}

	@Test
	public void musicFollowsItsToggleAndPausesWhileAudioFocusIsLost() {
		GameRun run = GameRun.start();
		assertTrue(music(run).playing);
		focus(run, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(music(run).playing);
		focus(run, AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(music(run).playing);

		openSettings(run);
		toggle(run, "music");
		assertNull(music(run));
		// Turned on again while another app holds the audio focus: silent until the focus is back.
		focus(run, AudioManager.AUDIOFOCUS_LOSS);
		toggle(run, "music");
		assertNull(music(run));
		focus(run, AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(music(run).playing);
	}

	@Test
	public void soundsFollowTheirToggle() {
		GameRun run = GameRun.start();
		Sound click = GameRun.get(run.screen(), "clickSound");
		openSettings(run);
		assertEquals(1, click.plays);
		toggle(run, "sound");
		int plays = click.plays;
		toggle(run, "notification");
		assertFalse(GameRun.<Boolean>get(run.screen(), "notificationOn"));
		assertEquals(plays, click.plays);
	}
}
