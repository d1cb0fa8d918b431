/*
 * Application subclass that installs multidex support when the base context is attached, and
 * builds a single Google Analytics tracker lazily. The synchronized getTracker hands that same
 * tracker to every caller.
 */
package com.free.puzzlegames;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class PuzzleGamesTracker extends Application
{
	private Tracker tracker;

	synchronized public Tracker getTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
		}
		return tracker;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// installs multidex support
		MultiDex.install(this);
	}
}
