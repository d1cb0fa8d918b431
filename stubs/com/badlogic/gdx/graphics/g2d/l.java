// Stand-in for libGDX's SpriteBatch (short name): keeps the begin/end state and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.math.Matrix4;

public class l {
	public boolean drawing;

	/** setProjectionMatrix */
	public void a(Matrix4 projection) { }

	/** begin */
	public void b() {
		if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
	}

	/** end */
	public void c() {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	/** dispose */
	public void d() {
	}

	private void check() {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
	}

	/** draw a sprite */
	public void a(k sprite) { check(); }

	/** draw a texture */
	public void a(m texture, float x, float y, float width, float height) { check(); }

	/** draw a region */
	public void a(n region, float x, float y) { check(); }

	public void a(n region, float x, float y, float width, float height) { check(); }

	public void draw(n region, float x, float y, float width, float height) { a(region, x, y, width, height); }
}
