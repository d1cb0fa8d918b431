// Stand-in for libGDX's TextureRegion: a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	public Texture texture;
	public int regionX, regionY, regionWidth, regionHeight;

	public TextureRegion(Texture texture) {
		setRegion(texture, 0, 0, texture.width, texture.height);
	}

	public TextureRegion(TextureRegion region) {
		setRegion(region);
	}

	public void setRegion(TextureRegion region) {
		setRegion(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	/**
	 * Stores values as given; libGDX also derives u/v coordinates and keeps sizes positive.
	 */
	public void setRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public Texture getTexture() { return texture; }

	public int getRegionWidth() { return regionWidth; }

	public int getRegionHeight() { return regionHeight; }
}
