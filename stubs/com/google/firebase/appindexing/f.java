// Stands in for FirebaseAppIndex: logs what it is given to index (a) and to remove (b).
package com.google.firebase.appindexing;

import android.util.Log;

public class f {
    private static final f instance = new f();

    public static f a() { return instance; }

    public void a(a_2 indexable) throws d { Log.i("AppIndex", "update " + indexable); }

    public void b(a_2 indexable) throws d { Log.i("AppIndex", "remove " + indexable); }
}
