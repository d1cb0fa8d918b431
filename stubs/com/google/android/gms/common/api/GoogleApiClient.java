// Stands in for the Google API client of the games sign-in helper: connected while signed in; disconnect ends it.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    public boolean connected;

    public void disconnect() { connected = false; }
}
