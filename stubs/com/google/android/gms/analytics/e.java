// Stands in for a Google Analytics Tracker: logs each hit it sends, with the screen name set.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class e {
    private final String trackingId;
    private String screenName;

    e(String trackingId) { this.trackingId = trackingId; }

    public void a(String screenName) { this.screenName = screenName; }

    public void a(Map<String, String> hit) { Log.i("GAv4", trackingId + " screen=" + screenName + " " + hit); }
}
