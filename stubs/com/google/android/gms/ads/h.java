// Stands in for AdMob's InterstitialAd: a requested ad loads, and a shown ad closes; both are reported to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private final Handler main = new Handler(Looper.getMainLooper());
    private a_2 listener = new a_2() { };
    private boolean loaded;

    public h(Context context) { }

    public void a(String adUnitId) { }

    public void a(a_2 listener) { this.listener = listener; }

    public boolean a() { return loaded; }

    public void a(c_2 request) { main.post(() -> { loaded = true; listener.a(); }); }

    public void b() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> listener.b());
    }
}
