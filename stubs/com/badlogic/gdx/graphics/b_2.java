// Stand-in for libGDX's Color: r, g, b, a in 0..1.
package com.badlogic.gdx.graphics;

public class b_2 {
	/** WHITE */
	public static final b_2 c = new b_2(1, 1, 1, 1);

	public float r, g, b, a;

	public b_2(float r, float g, float b, float a) {
		this.r = r; this.g = g; this.b = b; this.a = a;
	}
}
