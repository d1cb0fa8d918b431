// Stands in for Facebook's AppEventsLogger: logs the app's activation.
package com.facebook.a;

import android.app.Application;
import android.util.Log;

public final class g {
    public static void a(Application application) { Log.i("AppEvents", "activateApp " + application.getPackageName()); }
}
