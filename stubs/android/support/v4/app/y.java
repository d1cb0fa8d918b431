// Stands in for the support library's NotificationCompat (y) and its Builder (y.c), over Android's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class y {
    public static class c {
        private final Notification.Builder builder;

        public c(Context context) { builder = new Notification.Builder(context); }

        public c a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public c a(int smallIcon) { builder.setSmallIcon(smallIcon); return this; }

        public c a(Bitmap largeIcon) { builder.setLargeIcon(largeIcon); return this; }

        public c a(long when) { builder.setWhen(when); return this; }

        public c a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public c a(CharSequence title) { builder.setContentTitle(title); return this; }

        public c b(CharSequence text) { builder.setContentText(text); return this; }

        public c c(CharSequence subText) { builder.setSubText(subText); return this; }

        public Notification a() { return builder.build(); }
    }
}
