// Stands in for the Google API client of the games sign-in helper: connected while signed in; c() disconnects.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    public boolean connected;

    public void c() { connected = false; }
}
