// Stands in for Facebook's FacebookSdk: initializing it only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) { Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName()); }
}
