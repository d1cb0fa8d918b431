/*
 * Receives a refreshed Firebase instance ID token in onTokenRefresh, logs it under a debug tag and
 * passes it to sendTokenToServer.
 */
package com.free.puzzlegames;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
	@Override
	public void onTokenRefresh() {
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
		sendTokenToServer(refreshedToken);
	}

	private void sendTokenToServer(String token) {
	}
}
