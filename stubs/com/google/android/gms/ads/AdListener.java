// Stands in for AdMob's AdListener: ad loaded, closed, left the application.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdClosed() { }
    public void onAdLeftApplication() { }
}
