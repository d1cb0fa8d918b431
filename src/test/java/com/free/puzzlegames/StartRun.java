package com.free.puzzlegames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.screen.ScreenManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: runs AndroidLauncher in Robolectric and advances the main looper's clock
 * so the game renders its frames, printing what the program prints. `mvn test -Dtest=StartRun`;
 * -Dseconds=N sets how long the game runs (default 10).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void start() {
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		for (long second = 1; second <= Long.getLong("seconds", 10); second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("StartRun: " + second + " s rendered, current screen "
					+ ScreenManager.getScreen().getClass().getSimpleName());
		}
	}
}
