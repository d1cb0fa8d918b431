// Stands in for Facebook's AccessTokenTracker: reports token changes until stopTracking; nothing here logs in, so the token never changes.
package com.facebook;

public abstract class AccessTokenTracker {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() { }
}
