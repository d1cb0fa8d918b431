// Stands in for the support library's NotificationCompat and its Builder, over Android's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) { builder = new Notification.Builder(context); }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Builder setSmallIcon(int smallIcon) { builder.setSmallIcon(smallIcon); return this; }

        public Builder setLargeIcon(Bitmap largeIcon) { builder.setLargeIcon(largeIcon); return this; }

        public Builder setWhen(long when) { builder.setWhen(when); return this; }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setSubText(CharSequence subText) { builder.setSubText(subText); return this; }

        /**
         * Calls Notification.Builder.build directly, which Android offers only from API 16; the
         * support library's Builder builds notifications on older versions too.
         */
        public Notification build() { return builder.build(); }
    }
}
