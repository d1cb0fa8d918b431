// Stand-in for libGDX's SpriteBatch: keeps the begin/end state and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	public boolean drawing;

	/**
	 * The matrix is ignored here; libGDX keeps it for later draws, flushing first while drawing.
	 */
	public void setProjectionMatrix(Matrix4 projection) { }

	public void begin() {
		if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	public void dispose() {
	}

	private void check() {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
	}

	/** draw a sprite */
	public void draw(Sprite sprite) { check(); }

	/** draw a texture */
	public void draw(Texture texture, float x, float y, float width, float height) { check(); }

	/** draw a region */
	public void draw(TextureRegion region, float x, float y) { check(); }

	public void draw(TextureRegion region, float x, float y, float width, float height) { check(); }
}
