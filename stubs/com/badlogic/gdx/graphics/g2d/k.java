// Stand-in for libGDX's Sprite (short name): a region with position, size, origin, rotation,
// scale and colour. Drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class k extends n {
	public float x, y, width, height, originX, originY, rotation, scaleX = 1, scaleY = 1;
	public final com.badlogic.gdx.graphics.b_2 color = new com.badlogic.gdx.graphics.b_2(1, 1, 1, 1);

	public k(m texture) {
		this(new n(texture));
	}

	public k(n region) {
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

	/** draw */
	public void a(l batch) { batch.a(this); }

	public void draw(l batch) { a(batch); }

	/** setBounds */
	public void a(float x, float y, float width, float height) {
		b(x, y);
		setSize(width, height);
	}

	/** setPosition */
	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** getX, getY, getWidth, getHeight */
	public float c() { return x; }
	public float d() { return y; }
	public float e() { return width; }
	public float f() { return height; }

	/** setAlpha */
	public void e(float alpha) { color.a = alpha; }

	/** setScale */
	public void e(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void h(float scale) { e(scale, scale); }

	/** setRotation */
	public void f(float degrees) { rotation = degrees; }

	/** rotate */
	public void g(float degrees) { rotation += degrees; }

	/** getScaleX, getScaleY */
	public float i() { return scaleX; }
	public float j() { return scaleY; }
}
