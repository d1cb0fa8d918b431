// Stands in for AdMob's InterstitialAd: a requested ad loads, and a shown ad closes; both are reported to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) { main.post(() -> { loaded = true; listener.onAdLoaded(); }); }

    public void show() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> listener.onAdClosed());
    }
}
