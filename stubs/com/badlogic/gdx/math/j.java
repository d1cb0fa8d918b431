// Stand-in for libGDX's Vector2: x d, y e.
package com.badlogic.gdx.math;

public class j {
	public float d, e;

	public j(float x, float y) {
		d = x;
		e = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof j && Float.floatToIntBits(((j) o).d) == Float.floatToIntBits(d)
				&& Float.floatToIntBits(((j) o).e) == Float.floatToIntBits(e);
	}

	@Override
	public int hashCode() { return 31 * Float.floatToIntBits(d) + Float.floatToIntBits(e); }
}
