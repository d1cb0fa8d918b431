// Stand-in for libGDX's Pixmap under its real name: the same pixmap as k.
package com.badlogic.gdx.graphics;

public class Pixmap extends k {
	/** Pixmap.Format: the constants of k.b_2. */
	public interface Format {
		k.b_2 RGBA8888 = k.b_2.RGBA8888;
	}

	public Pixmap(int width, int height, k.b_2 format) { super(width, height, format); }
}
