// Stand-in for libGDX's GlyphLayout: the width and height of a text in a font.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
	public float width, height;

	/** Width of the widest line; height from the cap height plus a line height per extra line. */
	public void setText(BitmapFont font, CharSequence text) {
		String[] lines = text.toString().split("\n", -1);
		width = 0;
		for (String line : lines) width = Math.max(width, font.paint.measureText(line));
		height = font.capHeight() + (lines.length - 1) * font.lineHeight();
	}
}
