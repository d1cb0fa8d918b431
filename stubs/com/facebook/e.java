// Stands in for Facebook's AccessTokenTracker: reports token changes until b() stops it; nothing here logs in, so the token never changes.
package com.facebook;

public abstract class e {
    protected abstract void a(a_2 oldAccessToken, a_2 currentAccessToken);

    public void b() { }
}
