// Stands in for Facebook's share button: a Button whose share results (a_3, a Sharer.Result) go to the callback registered with the callback manager.
package com.facebook.share.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class a_2 extends Button {
    public static class a_3 extends Sharer.Result {
        a_3(Intent data) { super(data); }
    }

    public a_2(Context context) { super(context); }

    public void a(CallbackManager callbackManager, FacebookCallback<a_3> callback) { callbackManager.register(ShareDialog.REQUEST_CODE + 1, callback, a_3::new); }
}
