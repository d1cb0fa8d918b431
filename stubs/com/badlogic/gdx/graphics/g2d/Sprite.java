// Stand-in for libGDX's Sprite: a region with position, size, origin, rotation,
// scale and colour. Drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
	public float x, y, width, height, originX, originY, rotation, scaleX = 1, scaleY = 1;
	public final Color color = new Color(1, 1, 1, 1);

	public Sprite(Texture texture) {
		this(new TextureRegion(texture));
	}

	public Sprite(TextureRegion region) {
		super(region);
		setSize(region.regionWidth, region.regionHeight);
		setOrigin(width / 2, height / 2);
	}

	private void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/**
	 * Nothing is drawn: the batch only checks that begin was called, unlike libGDX, which sends
	 * the sprite's vertices with its colour, rotation and scale.
	 */
	public void draw(SpriteBatch batch) { batch.draw(this); }

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }

	public void setAlpha(float alpha) { color.a = alpha; }

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScale(float scale) { setScale(scale, scale); }

	public void setRotation(float degrees) { rotation = degrees; }

	public void rotate(float degrees) { rotation += degrees; }

	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
}
