// Stand-in for libGDX's TextureRegion (short name): a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class n {
	public m texture;
	public int regionX, regionY, regionWidth, regionHeight;

	public n(m texture) {
		a(texture, 0, 0, texture.width, texture.height);
	}

	public n(n region) {
		a(region);
	}

	/** setRegion */
	public void a(n region) {
		a(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	public void a(m texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	/** getTexture */
	public m n() { return texture; }

	/** getRegionWidth */
	public int q() { return regionWidth; }

	/** getRegionHeight */
	public int r() { return regionHeight; }
}
