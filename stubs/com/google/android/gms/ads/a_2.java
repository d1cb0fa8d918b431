// Stands in for AdMob's AdListener: ad loaded (a), closed (b), left the application (c).
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() { }
    public void b() { }
    public void c() { }
}
