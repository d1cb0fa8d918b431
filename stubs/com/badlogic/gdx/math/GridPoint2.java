// Stand-in for libGDX's GridPoint2: an integer point, equal by value.
package com.badlogic.gdx.math;

public class GridPoint2 {
	public int x, y;

	public GridPoint2(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GridPoint2 && ((GridPoint2) o).x == x && ((GridPoint2) o).y == y;
	}

	@Override
	public int hashCode() { return 53 * (53 + x) + y; }
}
