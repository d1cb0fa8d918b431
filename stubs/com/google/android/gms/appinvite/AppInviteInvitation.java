// Stands in for App Invites' AppInviteInvitation: builds the invite Intent (IntentBuilder) and reads the sent invitation ids from its result.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {
    public static final String IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    public static String[] getInvitationIds(int resultCode, Intent data) {
        String[] ids = resultCode == Activity.RESULT_OK && data != null ? data.getStringArrayExtra(IDS) : null;
        return ids == null ? new String[0] : ids;
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public IntentBuilder(CharSequence title) { intent.putExtra("title", title); }

        /**
         * Accepts a message of any length in this stub, unlike App Invites, which enforces a
         * maximum length.
         */
        public IntentBuilder setMessage(CharSequence message) { intent.putExtra("message", message); return this; }

        public IntentBuilder setCustomImage(Uri image) { intent.putExtra("customImage", image); return this; }

        public IntentBuilder setCallToActionText(CharSequence callToAction) { intent.putExtra("callToActionText", callToAction); return this; }

        public Intent build() { return intent; }
    }
}
