package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 12: the reminder notification, push messages and token refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type == Log.DEBUG) messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void pushMessageAndRefreshedTokenAreLogged() {
		Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
				.putExtra("from", "sender-7").putExtra("gcm.notification.body", "Your lives are full");
		Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
		Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

		assertEquals(List.of("From: sender-7", "Notification Message Body: Your lives are full"),
				logged("MyFirebaseMsgService"));
		assertEquals(List.of("Refreshed token: " + FirebaseInstanceId.a().d()), logged("MyFirebaseIIDService"));
	}
}
