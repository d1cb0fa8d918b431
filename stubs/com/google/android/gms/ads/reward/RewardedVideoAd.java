// Stands in for AdMob's RewardedVideoAd: a requested video loads, and a shown one plays through (opened, started, completed, rewarded, closed); all reported on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request) { main.post(() -> { loaded = true; listener.onRewardedVideoAdLoaded(); }); }

    public void show() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> { listener.onRewardedVideoAdOpened(); listener.onRewardedVideoStarted(); listener.onRewardedVideoCompleted(); listener.onRewarded(new RewardItem("reward", 10)); listener.onRewardedVideoAdClosed(); });
    }

    public void resume(Context context) { }  // nothing plays in the background

    public void pause() { }

    public void destroy() { }  // nothing to release
}
