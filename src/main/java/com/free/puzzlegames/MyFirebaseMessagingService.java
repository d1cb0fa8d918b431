package com.free.puzzlegames;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c;

/**
 * Incoming messages are only logged here; nothing is shown to the user or stored.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService
{
	@Override
	public void a(c remoteMessage) {
		Log.d("MyFirebaseMsgService", "From: " + remoteMessage.a());
		if (remoteMessage.b() != null) Log.d("MyFirebaseMsgService", "Notification Message Body: " + remoteMessage.b().a());
	}

}
