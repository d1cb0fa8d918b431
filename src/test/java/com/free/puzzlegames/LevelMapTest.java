/*
 * Drives the level map as a player would. The first test checks that a locked parent leaves the
 * board shut and that parent 0 opens its board. On that board a locked balloon loads nothing,
 * while balloon 0 starts a GameScreen that back leaves. The second test seeds the stored locks
 * before launch so the map opens further up, then measures how far the camera moves for a slow
 * drag and for a quick flick.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.free.puzzlegames.gamescreen.GameScreen;
import com.free.puzzlegames.gamescreen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the level map scrolls, locked levels stay shut, an unlocked one opens its board and starts. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {

	@Test
	public void lockedLevelsStayShutAnUnlockedLevelOpensItsBoardAndStarts() {
		GameRun run = GameRun.start();
		StartScreen map = run.screen();

		// Parent 1 is still locked on a first start, so tapping it must not open a board.
		run.tapParent(1);
		assertFalse(GameRun.<Boolean>get(map, "levelBoardOpen"));
		run.tapParent(0);
		run.frames(1500);
		assertTrue(GameRun.<Boolean>get(map, "levelBoardOpen"));

		run.tapBalloon(1);
		run.frames(1000);
		assertFalse(GameRun.<Boolean>get(map, "levelLoading"));
		assertTrue(run.screen() instanceof StartScreen);
		run.tapBalloon(0);
		run.frames(3000);
		assertTrue(run.screen() instanceof GameScreen);
		run.back();
		assertTrue(run.screen() instanceof StartScreen);
	}

	/** The map opens on the screen of the last unlocked parent (the sixth is on the second screen). */
	@Test
	public void mapOpensAtTheCurrentParentAndDragAndFlingScrollIt() {
		SharedPreferences.Editor seed = RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0)
				.edit().putBoolean("NOT_FRESH_OPENING", true);
		// Parents above 5 stay locked, so parent 5, the sixth, is the last unlocked one.
		for (int parent = 0; parent < 15; parent++) seed.putBoolean("PARENT_LEVEL_LOCK" + parent, parent > 5);
		seed.commit();
		GameRun run = GameRun.start();
		OrthographicCamera camera = GameRun.get(run.screen(), "camera");
		// 960 is half the 1920-pixel height, so the second screen's centre is 2880.
		assertEquals(960 + 1920, camera.position.y, 0);

		// Sixty 16 ms steps spread 600 pixels over about a second, slow enough to follow the
		// finger. The camera must move at least 530.
		run.drag(540, 600, 540, 1200, 60);
		float dragged = camera.position.y - (960 + 1920);
		assertTrue("slow drag of 600 moved " + dragged, dragged >= 530);
		run.frames(3000);
		float before = camera.position.y;
		// Two 16 ms steps over 200 pixels make a flick, and after 3 s it must carry the camera
		// more than 1000.
		run.drag(540, 1200, 540, 1000, 2);
		run.frames(3000);
		assertTrue("flick of 200 moved " + (before - camera.position.y), before - camera.position.y > 1000);
	}
}
