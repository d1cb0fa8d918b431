/*
 * Logs the sender of each incoming Firebase message and, when the message carries a notification
 * payload, its body; nothing else is done with the message.
 */
package com.free.puzzlegames;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
		if (remoteMessage.getNotification() != null) Log.d("MyFirebaseMsgService", "Notification Message Body: " + remoteMessage.getNotification().getBody());
	}

}
