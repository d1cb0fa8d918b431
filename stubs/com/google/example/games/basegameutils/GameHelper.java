// Stands in for the Play Games sign-in helper GameHelper and its GameHelperListener: sign-in succeeds when asked, reported on the main looper.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
        void onSignInCancelled();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn, connecting;

    public GameHelper(Activity activity, int clients) { }

    public void setMaxAutoSignInAttempts(int maxAutoSignInAttempts) { }  // it never signs in unasked

    public void enableDebugLog(boolean debugLog) { }

    public void setup(GameHelperListener listener) { this.listener = listener; }

    public void onStart(Activity activity) { if (signedIn) connect(); }  // a player who signed in is connected again

    public void onStop() { client.connected = false; }

    public void beginUserInitiatedSignIn() { signedIn = true; connect(); }

    public boolean isSignedIn() { return client.connected; }

    public boolean isConnecting() { return connecting; }

    public GoogleApiClient getApiClient() { return client; }

    public void onActivityResult(int requestCode, int responseCode, Intent data) { }  // sign-in starts no activity, so no result is its own

    private void connect() {
        connecting = true;
        main.post(() -> { connecting = false; client.connected = true; listener.onSignInSucceeded(); });
    }
}
