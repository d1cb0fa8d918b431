// Stand-in for libGDX's OrthographicCamera (zoom 1): position, viewport width and
// height, and the combined matrix; unproject turns screen points (y down) into world points.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3(0, 0, 0);
	public final Matrix4 combined = new Matrix4();
	public float viewportWidth, viewportHeight;
	private boolean yDown;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		this.yDown = yDown;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		position.x = viewportWidth / 2;
		position.y = viewportHeight / 2;
		position.z = 0;
	}

	public void update() { }

	/** update, as on resize */
	public void c() { }

	public void translate(float x, float y) {
		position.x += x;
		position.y += y;
	}

	/** Screen point (y down, the View's size) to world point, in place. */
	public Vector3 unproject(Vector3 screen) {
		float w = Gdx.graphics.width, h = Gdx.graphics.height;
		float nx = 2 * screen.x / w - 1, ny = 2 * (h - screen.y - 1) / h - 1;
		screen.x = position.x + nx * viewportWidth / 2;
		screen.y = position.y + (yDown ? -ny : ny) * viewportHeight / 2;
		return screen;
	}
}
