// Stand-in for libGDX's BitmapFont: a font of a typeface and pixel size that
// measures text with android.graphics.Paint; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

public class BitmapFont {
	public final Paint paint = new Paint();
	private final TextureRegion region;

	public BitmapFont(Typeface typeface, int size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		Pixmap page = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		region = new TextureRegion(new Texture(new PixmapTextureData(page, Pixmap.Format.RGBA8888, false, true, true)));
	}

	/** Height of capital letters. */
	float capHeight() {
		Rect bounds = new Rect();
		paint.getTextBounds("H", 0, 1, bounds);
		return bounds.height();
	}

	float lineHeight() { return paint.getFontSpacing(); }

	/** Draws nothing. */
	public GlyphLayout draw(SpriteBatch batch, CharSequence text, float x, float y) { return null; }

	public void setColor(float r, float g, float b, float a) { }

	public void setColor(Color c) { }

	/** The glyph page */
	public TextureRegion getRegion() { return region; }

	public void dispose() { }
}
