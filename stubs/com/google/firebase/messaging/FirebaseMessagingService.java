// Stands in for FirebaseMessagingService: the Intent it is started with is a push message (c), handed to a(c).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void a(c message) { }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a(new c(intent));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
