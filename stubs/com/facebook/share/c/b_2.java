// Stands in for Facebook's ShareDialog: shares the previewed Open Graph object through an ACTION_SEND Intent; the result goes to the callback registered with the callback manager.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.f;
import com.facebook.h;
import com.facebook.share.b.r;

public class b_2 {
    static final int REQUEST_CODE = 64207;

    public b_2(Activity activity) { }

    public void a(f callbackManager, h<com.facebook.share.a_2.a_3> callback) {
        callbackManager.register(REQUEST_CODE, callback, com.facebook.share.a_2.a_3::new);
    }

    public static void a(Activity activity, r content) {
        Bundle object = content.action.objects.get(content.previewPropertyName).properties;
        activity.startActivityForResult(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, object.getString("og:title"))
                .putExtra(Intent.EXTRA_TEXT, object.getString("og:description") + " " + object.getString("og:url")), REQUEST_CODE);
    }
}
