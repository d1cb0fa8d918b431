// Stands in for Facebook's AppEventsLogger: logs the app's activation.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {
    public static void activateApp(Application application) { Log.i("AppEvents", "activateApp " + application.getPackageName()); }
}
