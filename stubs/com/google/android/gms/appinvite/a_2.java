// Stands in for App Invites' AppInviteInvitation: builds the invite Intent (a_3) and reads the sent invitation ids from its result.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class a_2 {
    public static final String IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    public static String[] a(int resultCode, Intent data) {
        String[] ids = resultCode == Activity.RESULT_OK && data != null ? data.getStringArrayExtra(IDS) : null;
        return ids == null ? new String[0] : ids;
    }

    public static class a_3 {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public a_3(CharSequence title) { intent.putExtra("title", title); }

        public a_3 a(CharSequence message) { intent.putExtra("message", message); return this; }

        public a_3 a(Uri image) { intent.putExtra("customImage", image); return this; }

        public a_3 b(CharSequence callToAction) { intent.putExtra("callToActionText", callToAction); return this; }

        public Intent a() { return intent; }
    }
}
