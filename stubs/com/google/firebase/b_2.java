// Stands in for FirebaseApp: initializing it only logs.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class b_2 {
    public static void a(Context context) { Log.i("FirebaseApp", "initializeApp " + context.getPackageName()); }
}
