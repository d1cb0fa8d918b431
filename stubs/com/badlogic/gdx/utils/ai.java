// Stand-in for libGDX's TimeUtils. Milliseconds of SystemClock's uptime, the clock the frames run
// on, so that a Robolectric run advances it with the looper.
package com.badlogic.gdx.utils;

public class ai {
	/** millis */
	public static long b() { return android.os.SystemClock.uptimeMillis(); }
}
