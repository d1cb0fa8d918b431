// Stand-in for libGDX's MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	/**
	 * java.util.Random here; libGDX uses RandomXS128.
	 */
	private static final Random random = new Random();

	public static boolean randomBoolean() { return random.nextBoolean(); }
	/** 0 to 1 */
	public static float random() { return random.nextFloat(); }
	public static float lerp(float from, float to, float progress) { return from + (to - from) * progress; }
	public static int round(float value) { return Math.round(value); }
}
