// Stand-in for libGDX's BitmapFont under its real name: the same font as b_2.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont extends b_2 {
	public BitmapFont(android.graphics.Typeface typeface, int size) { super(typeface, size); }
}
