// Stand-in for libGDX's Vector3: x a, y b, z c.
package com.badlogic.gdx.math;

public class k {
	public float a, b, c;

	public k(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
	}
}
