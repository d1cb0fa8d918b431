// Stand-in for libGDX's FreeTypeFontGenerator: makes fonts of a .ttf file (an Android Typeface
// from the assets) at the size its FreeTypeFontParameter gives.
package com.badlogic.gdx.graphics.g2d.freetype;

import android.graphics.Typeface;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import java.io.IOException;

public class FreeTypeFontGenerator {
	/** The size in pixels. */
	public static class FreeTypeFontParameter {
		public int size = 16;
	}

	private final Typeface typeface;

	public FreeTypeFontGenerator(FileHandle file) {
		try { file.read().close(); } catch (IOException ex) { throw new RuntimeException(ex); }
		typeface = Typeface.createFromAsset(file.files.assets, file.path);
	}

	public BitmapFont generateFont(FreeTypeFontParameter parameter) { return new BitmapFont(typeface, parameter.size); }

	public void dispose() { }
}
