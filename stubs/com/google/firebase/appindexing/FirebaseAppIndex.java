// Stands in for FirebaseAppIndex: logs what it is given to index (update) and to remove.
package com.google.firebase.appindexing;

import android.util.Log;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex instance = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() { return instance; }

    public void update(Indexable indexable) throws FirebaseAppIndexingException { Log.i("AppIndex", "update " + indexable); }

    public void remove(Indexable indexable) throws FirebaseAppIndexingException { Log.i("AppIndex", "remove " + indexable); }
}
