// Stands in for FirebaseUserActions: logs the start (a) and end (b) of the user's action.
package com.google.firebase.appindexing;

import android.util.Log;

public class b_2 {
    private static final b_2 instance = new b_2();
    private g current;

    public static b_2 a() { return instance; }

    public void a(g action) { current = action; Log.i("UserActions", "start " + action); }

    public void b() { Log.i("UserActions", "end " + current); current = null; }
}
