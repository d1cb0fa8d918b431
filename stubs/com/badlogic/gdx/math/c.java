// Stand-in for libGDX's GridPoint2: an integer point, equal by value.
package com.badlogic.gdx.math;

public class c {
	public int a, b;

	public c(int x, int y) {
		a = x;
		b = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof c && ((c) o).a == a && ((c) o).b == b;
	}

	@Override
	public int hashCode() { return 53 * (53 + a) + b; }
}
