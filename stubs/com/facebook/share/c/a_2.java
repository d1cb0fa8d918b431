// Stands in for Facebook's share button: a Button whose share results (a_3) go to the callback registered with the callback manager.
package com.facebook.share.c;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import com.facebook.f;
import com.facebook.h;

public class a_2 extends Button {
    public static class a_3 extends com.facebook.share.a_2.a_3 {
        a_3(Intent data) { super(data); }
    }

    public a_2(Context context) { super(context); }

    public void a(f callbackManager, h<a_3> callback) { callbackManager.register(b_2.REQUEST_CODE + 1, callback, a_3::new); }
}
