/*
 * Broadcast receiver that turns each alarm intent into a notification which, when tapped, opens
 * AndroidLauncher. The heading and message come from the intent extras, with fixed text used when
 * either is missing. Below Honeycomb a basic notification with fixed ticker text is posted;
 * otherwise NotificationCompat builds one with both icons, the texts, the current time and
 * auto-cancel. The fields are overwritten on every receive, so they only carry values from the
 * extras read to the build.
 */
package com.free.puzzlegames;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class TimeAlarm extends BroadcastReceiver {

	NotificationManager   notificationManager;
	String                heading  = "Content Heading";
	String                message  = "Message";
	String                subText  = " ";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle extras         = intent.getExtras();
		message               = extras.getString("notificationmessage");
		heading               = extras.getString("notificationHeading");
		int icon              = R.drawable.notification_icon_72_72;

		// If either text is missing, both are replaced, so a heading is never shown with a
		// fallback message or the reverse.
		if (message == null || heading == null) {
			message = "dummy Message since empty";
			heading = "dummy Heading since empty";
		}
		System.out.println("Message : "+ message);
		System.out.println("Heading : "+ heading);

		int apiVersion = Build.VERSION.SDK_INT;

		Notification notification;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, AndroidLauncher.class);
		// Request code 0 and flags 0 are used for every alarm, so every notification opens the
		// same launcher intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
		                                                        0,
		                                                        notificationIntent,
		                                                        0);

		if(apiVersion < Build.VERSION_CODES.HONEYCOMB)
		{
			// This older path shows no heading or message, only the fixed ticker text, and it
			// posts under id 0.
			notification = new Notification(icon," API < 11 Msg", 0 );
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(0, notification);
		}
		else
		{
			Resources res     = context.getResources();
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

			builder.setContentIntent(contentIntent)
					.setSmallIcon(R.drawable.notification_icon_72_72)
				    .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.notification_icon_114_114))
        		    .setSubText(subText)
	           		.setWhen(System.currentTimeMillis())
				    .setAutoCancel(true)
					.setContentTitle((CharSequence) heading)
					.setContentText(message);
			notification = builder.build();
			// NotificationManager replaces a notification that has the same id, so each new alarm
			// replaces the previous one instead of adding another.
			notificationManager.notify(1, notification);
		}
	}//end onReceive
}
