// Stand-in for libGDX's Texture: an image whose size is read from its file (image
// bounds) or taken from its pixmap. Nothing is uploaded or drawn.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
	public enum TextureFilter { Nearest, Linear }

	public final int width, height;

	public Texture(FileHandle file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException ex) {
			throw new RuntimeException("Couldn't load file: " + file.path, ex);
		}
		if (bounds.outWidth <= 0) throw new RuntimeException("Couldn't load file: " + file.path);
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	public Texture(PixmapTextureData data) {
		width = data.pixmap.width;
		height = data.pixmap.height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) { }

	public void dispose() { }
}
