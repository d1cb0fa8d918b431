// Stand-in for libGDX's Pixmap (short name): a CPU image of a size; colour and fill draw nothing.
package com.badlogic.gdx.graphics;

public class k {
	/** Pixmap.Format */
	public enum b_2 { RGBA8888 }

	public final int width, height;

	public k(int width, int height, b_2 format) {
		this.width = width;
		this.height = height;
	}

	/** setColor */
	public void a(float r, float g, float b, float a) { }

	public void setColor(float r, float g, float b, float a) { a(r, g, b, a); }

	/** fill */
	public void a() { }

	/** dispose */
	public void d() { }
}
