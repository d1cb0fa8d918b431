// Stand-in for libGDX's Pixmap (short name): a CPU image of a size and format with a current colour.
package com.badlogic.gdx.graphics;

public class k {
	/** Pixmap.Format */
	public enum b_2 { RGBA8888 }

	public final int width, height;
	public final b_2 format;
	public float r, g, b, a;
	/** The colour the whole image was last filled with. */
	public float[] fill;
	public boolean disposed;

	public k(int width, int height, b_2 format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	/** setColor */
	public void a(float r, float g, float b, float a) {
		this.r = r; this.g = g; this.b = b; this.a = a;
	}

	public void setColor(float r, float g, float b, float a) { a(r, g, b, a); }

	/** fill */
	public void a() { fill = new float[] {r, g, b, a}; }

	/** dispose */
	public void d() { disposed = true; }
}
