// Stand-in for libGDX's Vector2: x, y.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vector2 && Float.floatToIntBits(((Vector2) o).x) == Float.floatToIntBits(x)
				&& Float.floatToIntBits(((Vector2) o).y) == Float.floatToIntBits(y);
	}

	/**
	 * libGDX's hash is 31*(31+x bits)+y bits.
	 */
	@Override
	public int hashCode() { return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y); }
}
