package com.free.puzzlegames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.j;
import com.free.puzzlegames.gamescreen.BaseScreen;
import com.game.screen.ScreenManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the game as a player runs it, AndroidLauncher in Robolectric on a 1080x1920 screen,
 * driven by the main looper's clock, MotionEvents on the game's View and the back key.
 */
public final class GameRun {

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	public final MainGame game;
	public final View view;

	private GameRun(ActivityController<AndroidLauncher> controller) {
		this.controller = controller;
		launcher = controller.get();
		game = launcher.game;
		view = find(launcher.getWindow().getDecorView());
	}

	/** Starts the program and runs it past the splash. */
	public static GameRun start() {
		GameRun run = new GameRun(Robolectric.buildActivity(AndroidLauncher.class).setup());
		run.frames(10000);
		return run;
	}

	private static View find(View v) {
		if (v.getClass().getName().endsWith("GameView")) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	public void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseScreen> T screen() {
		return (T) ScreenManager.getScreen();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at a point of the View (pixels, y down). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(50);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(100);
	}

	/** A tap at a world point of the screen's camera. */
	public void tap(j camera, float x, float y) {
		tap(screenX(camera, x), screenY(camera, y));
	}

	public float screenX(j camera, float x) {
		return (x - camera.a.a + camera.j / 2) * view.getWidth() / camera.j;
	}

	public float screenY(j camera, float y) {
		return view.getHeight() - 1 - (y - camera.a.b + camera.k / 2) * view.getHeight() / camera.k;
	}

	/** A drag from one View point to another in steps of 16 ms; fast enough it is a fling. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= steps; i++) {
			frames(16);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(100);
	}

	public void back() {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(100);
	}

	/** A field of a screen (or its class, for a static one): the positions and sprites it computed. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A tap in the middle of a sprite's box placed at world (x, y) of the current screen's "camera". */
	public void tapSprite(float x, float y, com.badlogic.gdx.graphics.g2d.k sprite) {
		tap(GameRun.<j>get(screen(), "camera"), x + sprite.e() / 2, y + sprite.f() / 2);
	}
}
