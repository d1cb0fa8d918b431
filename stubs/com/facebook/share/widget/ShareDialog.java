// Stands in for Facebook's ShareDialog: shares the previewed Open Graph object through an ACTION_SEND Intent; the result goes to the callback registered with the callback manager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphContent;

public class ShareDialog {
    static final int REQUEST_CODE = 64207;

    public ShareDialog(Activity activity) { }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, callback, Sharer.Result::new);
    }

    public static void show(Activity activity, ShareOpenGraphContent content) {
        Bundle object = content.action.objects.get(content.previewPropertyName).properties;
        activity.startActivityForResult(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, object.getString("og:title"))
                .putExtra(Intent.EXTRA_TEXT, object.getString("og:description") + " " + object.getString("og:url")), REQUEST_CODE);
    }
}
