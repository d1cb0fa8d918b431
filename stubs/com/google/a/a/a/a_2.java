// Stands in for the Play Games sign-in helper (GameHelper) and its listener (a_3): sign-in succeeds when asked, reported on the main looper.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;

public class a_2 {
    public interface a_3 {
        void t();  // sign-in failed
        void u();  // sign-in succeeded
        void v();  // sign-in cancelled
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleApiClient client = new GoogleApiClient();
    private a_3 listener;
    private boolean signedIn, connecting;

    public a_2(Activity activity, int clients) { }

    public void b(int maxAutoSignInAttempts) { }  // it never signs in unasked

    public void a(boolean debugLog) { }

    public void a(a_3 listener) { this.listener = listener; }

    public void a(Activity activity) { if (signedIn) connect(); }  // onStart: a player who signed in is connected again

    public void e() { client.connected = false; }                  // onStop

    public void f() { signedIn = true; connect(); }                // user-initiated sign-in

    public boolean c() { return client.connected; }

    public boolean d() { return connecting; }

    public GoogleApiClient b() { return client; }

    public void a(int requestCode, int responseCode, Intent data) { }  // sign-in starts no activity, so no result is its own

    private void connect() {
        connecting = true;
        main.post(() -> { connecting = false; client.connected = true; listener.u(); });
    }
}
