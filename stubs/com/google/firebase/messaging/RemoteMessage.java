// Stands in for Firebase's RemoteMessage: its sender and notification read from the message Intent's extras "from" and "gcm.notification.body";
// a data-only message, without the body, has no notification part (null).
package com.google.firebase.messaging;

import android.content.Intent;

public class RemoteMessage {
    private final Intent intent;

    RemoteMessage(Intent intent) { this.intent = intent; }

    public String getFrom() { return intent.getStringExtra("from"); }

    public Notification getNotification() { return intent.hasExtra("gcm.notification.body") ? new Notification(intent.getStringExtra("gcm.notification.body")) : null; }

    public static class Notification {
        private final String body;

        Notification(String body) { this.body = body; }

        public String getBody() { return body; }
    }
}
