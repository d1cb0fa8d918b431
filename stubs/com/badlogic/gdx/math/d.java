// Stand-in for libGDX's MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class d {
	private static final Random random = new Random();

	/** randomBoolean */
	public static boolean a() { return random.nextBoolean(); }
	/** random, 0 to 1 */
	public static float b() { return random.nextFloat(); }
	/** lerp */
	public static float a(float from, float to, float progress) { return from + (to - from) * progress; }
	/** round */
	public static int c(float value) { return Math.round(value); }
}
