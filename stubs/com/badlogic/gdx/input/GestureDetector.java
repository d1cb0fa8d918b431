// Stand-in for libGDX's GestureDetector: turns the touches it gets as an input processor into
// touchDown, tap, pan, panStop and fling calls on its GestureListener. Velocities come from the
// recent drag points and their times (SystemClock), in pixels per second, y down.
package com.badlogic.gdx.input;

import android.os.SystemClock;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class GestureDetector implements InputProcessor {
	public interface GestureListener {
		boolean touchDown(float x, float y, int pointer, int button);
		boolean tap(float x, float y, int count, int button);
		/**
		 * Never called here; libGDX calls it when a touch is held without moving.
		 */
		boolean longPress(float x, float y);
		boolean fling(float velocityX, float velocityY, int button);
		boolean pan(float x, float y, float deltaX, float deltaY);
		boolean panStop(float x, float y, int pointer, int button);
		boolean zoom(float initialDistance, float distance);
		boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2);
	}

	private static final float TAP_SQUARE = 20;
	private static final int SAMPLES = 10;
	private final GestureListener listener;
	private boolean down, panning;
	private float downX, downY, lastX, lastY;
	private final float[] sx = new float[SAMPLES], sy = new float[SAMPLES];
	private final long[] st = new long[SAMPLES];
	private int samples;

	public GestureDetector(GestureListener listener) {
		this.listener = listener;
	}

	private void sample(float x, float y) {
		System.arraycopy(sx, 0, sx, 1, SAMPLES - 1);
		System.arraycopy(sy, 0, sy, 1, SAMPLES - 1);
		System.arraycopy(st, 0, st, 1, SAMPLES - 1);
		sx[0] = x; sy[0] = y; st[0] = SystemClock.uptimeMillis();
		samples = Math.min(samples + 1, SAMPLES);
	}

	private float velocity(float[] s) {
		int last = samples - 1;
		long dt = st[0] - st[last];
		return samples < 2 || dt <= 0 ? 0 : (s[0] - s[last]) * 1000f / dt;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Later pointers are ignored, so pinch and zoom never fire; libGDX reports them for two
		// fingers.
		if (pointer > 0) return false;
		down = true;
		panning = false;
		downX = lastX = x;
		downY = lastY = y;
		samples = 0;
		sample(x, y);
		return listener.touchDown((float) x, (float) y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer > 0 || !down) return false;
		sample(x, y);
		if (!panning && (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE)) panning = true;
		if (!panning) return false;
		float dx = x - lastX, dy = y - lastY;
		lastX = x;
		lastY = y;
		return listener.pan((float) x, (float) y, dx, dy);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pointer > 0 || !down) return false;
		down = false;
		// a tap (its count is not kept: the one listener ignores it)
		if (!panning) return listener.tap((float) x, (float) y, 1, button);
		sample(x, y);
		boolean handled = listener.panStop((float) x, (float) y, pointer, button);
		// Flings after every pan, unlike libGDX, which flings only when the last drag was recent.
		return listener.fling(velocity(sx), velocity(sy), button) || handled;
	}

	public boolean keyDown(int keycode) { return false; }
	public boolean keyUp(int keycode) { return false; }
	public boolean keyTyped(char character) { return false; }
	public boolean mouseMoved(int x, int y) { return false; }
	public boolean scrolled(int amount) { return false; }
}
