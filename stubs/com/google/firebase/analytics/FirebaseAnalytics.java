// Stands in for FirebaseAnalytics: logs each user property and event it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static final class Param {
        public static final String ITEM_ID = "item_id", ITEM_NAME = "item_name", CONTENT_TYPE = "content_type";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /**
     * Gives a new object on each call, unlike Firebase, which returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) { return new FirebaseAnalytics(); }

    public void setUserProperty(String name, String value) { Log.i("FA", "setUserProperty " + name + "=" + value); }

    public void logEvent(String name, Bundle params) { Log.i("FA", "logEvent " + name + " " + params); }
}
