// Stand-in for libGDX's PixmapTextureData under its real name: the same texture data as m.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.k;

public class PixmapTextureData extends m {
	public PixmapTextureData(k pixmap, k.b_2 format, boolean useMipMaps, boolean disposePixmap, boolean managed) {
		super(pixmap, format, useMipMaps, disposePixmap, managed);
	}
}
