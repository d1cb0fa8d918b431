// Stands in for FirebaseUserActions: logs the start and end of the user's action.
package com.google.firebase.appindexing;

import android.util.Log;

public class FirebaseUserActions {
    private static final FirebaseUserActions instance = new FirebaseUserActions();
    private Action current;

    public static FirebaseUserActions getInstance() { return instance; }

    public void start(Action action) { current = action; Log.i("UserActions", "start " + action); }

    public void end() { Log.i("UserActions", "end " + current); current = null; }
}
