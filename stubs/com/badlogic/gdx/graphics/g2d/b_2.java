// Stand-in for libGDX's BitmapFont (short name): a font of a typeface and pixel size that
// measures text with android.graphics.Paint; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class b_2 {
	public final Paint paint = new Paint();
	private final n region;

	public b_2(Typeface typeface, int size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		com.badlogic.gdx.graphics.k page = new com.badlogic.gdx.graphics.k(1024, 1024, com.badlogic.gdx.graphics.k.b_2.RGBA8888);
		region = new n(new com.badlogic.gdx.graphics.m(new com.badlogic.gdx.graphics.glutils.m(page, com.badlogic.gdx.graphics.k.b_2.RGBA8888, false, true, true)));
	}

	/** Height of capital letters. */
	float capHeight() {
		Rect bounds = new Rect();
		paint.getTextBounds("H", 0, 1, bounds);
		return bounds.height();
	}

	float lineHeight() { return paint.getFontSpacing(); }

	/** draw: draws nothing. */
	public d a(l batch, CharSequence text, float x, float y) { return null; }

	/** setColor */
	public void a(float r, float g, float b, float a) { }

	public void a(com.badlogic.gdx.graphics.b_2 c) { }

	/** getRegion: the glyph page */
	public n b() { return region; }

	/** dispose */
	public void d() { }
}
