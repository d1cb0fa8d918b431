// Stands in for AdMob's RewardedVideoAdListener.
package com.google.android.gms.ads.reward;

public interface c {
    void a();               // loaded
    void b();               // opened
    void c();               // completed
    void d();               // started
    void e();               // closed
    void a(int errorCode);  // failed to load
    void a(a_2 reward);     // rewarded
    void f();               // left the application
}
