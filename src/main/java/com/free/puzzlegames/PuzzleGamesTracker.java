package com.free.puzzlegames;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.e;

public class PuzzleGamesTracker extends Application
{
	private e tracker;

	/**
	 * Synchronized so that concurrent first calls create the tracker once and every caller shares
	 * that instance.
	 */
	synchronized public e getTracker() {
		if (tracker == null) {
			tracker = com.google.android.gms.analytics.b_2.a(this).a("UA-XXXXXXXX-X");
		}
		return tracker;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// installs multidex support
		android.support.d.a_2.a(this);
	}
}
