/*
 * Robolectric tests of the game's messaging paths. The two Firebase services log what they
 * receive, and the tests read those logs back through ShadowLog. Leaving the map schedules an
 * alarm, and firing it posts notification 1 using the heading and message carried in the alarm's
 * intent. A fresh launch cancels the alarm, and a false notificationToggle stops one from being
 * scheduled at all.
 */
package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** Job 12: the reminder notification, push messages and token refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/**
	 * Only DEBUG entries for the tag are kept, in logged order, so the assertions compare the
	 * exact sequence.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type == Log.DEBUG) messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void pushMessageAndRefreshedTokenAreLogged() {
		// One push carries a notification body; the second carries only a data extra.
		Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
				.putExtra("from", "sender-7").putExtra("gcm.notification.body", "Your lives are full");
		// startCommand hands the intent to the service, as a delivered message would be.
		Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
		Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender-8").putExtra("gems", "50");
		Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 1);
		Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

		// The data-only push logs just its sender; its "gems" extra produces no line.
		assertEquals(List.of("From: sender-7", "Notification Message Body: Your lives are full", "From: sender-8"),
				logged("MyFirebaseMsgService"));
		// The expected line is built from the same token call, so it matches whatever token the
		// test environment returns.
		assertEquals(List.of("Refreshed token: " + FirebaseInstanceId.getInstance().getToken()), logged("MyFirebaseIIDService"));
	}

	@Test
	public void leavingTheMapSchedulesTheReminderThatTimeAlarmPosts() {
		GameRun run = GameRun.start();
		long now = System.currentTimeMillis();
		run.back();
		assertTrue(run.launcher.isFinishing());

		ShadowAlarmManager alarms = shadowOf(run.launcher.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// Ten days is 864,000,000 ms; the 60,000 ms tolerance allows for the time between reading
		// now and scheduling the alarm.
		assertEquals(now + 10 * 24 * 3600 * 1000L, alarm.getTriggerAtMs(), 60000);
		Intent reminder = shadowOf(alarm.operation).getSavedIntent();
		String heading = reminder.getStringExtra("notificationHeading");
		// The heading is one of two texts, so the test accepts either one.
		assertTrue(List.of("Welcome Back", "More Gems").contains(heading));

		alarms.fireAlarm(alarm);
		run.frames(100);
		// The alarm's intent results in a notification with id 1, whose title and text come from
		// the intent's extras.
		Notification posted = shadowOf(run.launcher.getSystemService(NotificationManager.class)).getNotification(1);
		assertEquals(heading, posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(reminder.getStringExtra("notificationmessage"), posted.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void aNewLaunchCancelsTheReminderAndWithNotificationsOffNoneIsScheduled() {
		GameRun run = GameRun.start();
		run.back();
		run.controller.pause().stop().destroy();
		ShadowAlarmManager alarms = shadowOf(run.launcher.getSystemService(AlarmManager.class));
		// Leaving the map scheduled exactly one alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());

		run = GameRun.start();
		// Starting the game again cancels the pending reminder.
		assertNull(alarms.peekNextScheduledAlarm());
		// The toggle is written straight to the preferences, without going through the settings
		// popup.
		run.launcher.getSharedPreferences("My_state", 0).edit().putBoolean("notificationToggle", false).commit();
		run.back();
		assertTrue(run.launcher.isFinishing());
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
