// Stands in for AdMob's RewardedVideoAd: a requested video loads, and a shown one plays through (opened, started, completed, rewarded, closed); all reported on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.c_2;

public class b_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private c listener;
    private boolean loaded;

    public void a(c listener) { this.listener = listener; }

    public void a(String adUnitId, c_2 request) { main.post(() -> { loaded = true; listener.a(); }); }

    public void a() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> { listener.b(); listener.d(); listener.c(); listener.a(new a_2("reward", 10)); listener.e(); });
    }

    public void a(Context context) { }  // resume: nothing plays in the background

    public void b() { }                 // pause

    public void c() { }                 // destroy: nothing to release
}
