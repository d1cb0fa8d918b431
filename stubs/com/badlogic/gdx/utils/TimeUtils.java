// Stand-in for libGDX's TimeUtils. Milliseconds of SystemClock's uptime, the clock the frames run
// on, so that a Robolectric run advances it with the looper.
package com.badlogic.gdx.utils;

import android.os.SystemClock;

public class TimeUtils {
	public static long millis() { return SystemClock.uptimeMillis(); }
}
