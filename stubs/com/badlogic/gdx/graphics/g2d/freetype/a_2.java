// Stand-in for libGDX's FreeTypeFontGenerator: makes fonts of a .ttf file (an Android Typeface
// from the assets) at the size its parameter b_2 gives.
package com.badlogic.gdx.graphics.g2d.freetype;

import android.graphics.Typeface;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class a_2 {
	/** FreeTypeFontParameter: a is the size in pixels. */
	public static class b_2 {
		public int a = 16;
	}

	private final Typeface typeface;

	public a_2(FileHandle file) {
		try { file.read().close(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
		typeface = Typeface.createFromAsset(file.files.assets, file.path);
	}

	/** generateFont */
	public BitmapFont a(b_2 parameter) { return new BitmapFont(typeface, parameter.a); }

	/** dispose */
	public void d() { }
}
