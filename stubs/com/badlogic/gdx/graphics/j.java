// Stand-in for libGDX's OrthographicCamera (zoom 1): position a (x a, y b), viewport width j and
// height k, and the combined matrix f; unproject turns screen points (y down) into world points.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.math.Matrix4;

public class j {
	public final com.badlogic.gdx.math.k a = new com.badlogic.gdx.math.k(0, 0, 0);
	public final Matrix4 f = new Matrix4();
	public float j, k;
	private boolean yDown;

	public j(float viewportWidth, float viewportHeight) {
		j = viewportWidth;
		k = viewportHeight;
	}

	/** setToOrtho */
	public void a(boolean yDown, float viewportWidth, float viewportHeight) {
		this.yDown = yDown;
		j = viewportWidth;
		k = viewportHeight;
		a.a = viewportWidth / 2;
		a.b = viewportHeight / 2;
		a.c = 0;
	}

	/** update */
	public void a() { }

	/** update, as on resize */
	public void c() { }

	/** translate */
	public void a(float x, float y) {
		a.a += x;
		a.b += y;
	}

	/** unproject: screen point (y down, the View's size) to world point, in place. */
	public com.badlogic.gdx.math.k a(com.badlogic.gdx.math.k screen) {
		float w = f_2.b.width, h = f_2.b.height;
		float nx = 2 * screen.a / w - 1, ny = 2 * (h - screen.b - 1) / h - 1;
		screen.a = a.a + nx * j / 2;
		screen.b = a.b + (yDown ? -ny : ny) * k / 2;
		return screen;
	}
}
