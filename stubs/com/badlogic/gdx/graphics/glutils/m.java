// Stand-in for libGDX's PixmapTextureData (short name): a pixmap handed to a texture.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.k;

public class m {
	public final k pixmap;

	public m(k pixmap, k.b_2 format, boolean useMipMaps, boolean disposePixmap, boolean managed) {
		this.pixmap = pixmap;
	}
}
