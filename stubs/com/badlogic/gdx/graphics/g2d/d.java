// Stand-in for libGDX's GlyphLayout (short name): the width b and height c_3 of a text in a font.
package com.badlogic.gdx.graphics.g2d;

public class d {
	public float b, c_3;

	/** setText: width of the widest line; height from the cap height plus a line height per extra line. */
	public void a(b_2 font, CharSequence text) {
		String[] lines = text.toString().split("\n", -1);
		b = 0;
		for (String line : lines) b = Math.max(b, font.paint.measureText(line));
		c_3 = font.capHeight() + (lines.length - 1) * font.lineHeight();
	}
}
