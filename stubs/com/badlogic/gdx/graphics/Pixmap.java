// Stand-in for libGDX's Pixmap: a CPU image of a size; colour and fill draw nothing.
package com.badlogic.gdx.graphics;

public class Pixmap {
	public enum Format { RGBA8888 }

	public final int width, height;

	public Pixmap(int width, int height, Format format) {
		this.width = width;
		this.height = height;
	}

	public void setColor(float r, float g, float b, float a) { }

	public void fill() { }

	public void dispose() { }
}
