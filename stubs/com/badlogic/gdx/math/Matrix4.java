// Stand-in for libGDX's Matrix4: sixteen values, row by row.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4 set(float... rowMajor) {
		System.arraycopy(rowMajor, 0, val, 0, 16);
		return this;
	}
}
