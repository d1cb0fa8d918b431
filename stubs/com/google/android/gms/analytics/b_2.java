// Stands in for Google Analytics: makes trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class b_2 {
    public static b_2 a(Context context) { return new b_2(); }

    public e a(String trackingId) { return new e(trackingId); }
}
