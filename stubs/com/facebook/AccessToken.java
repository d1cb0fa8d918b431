// Stands in for Facebook's AccessToken: nothing here logs in, so there is no current token.
package com.facebook;

public class AccessToken {
    public static AccessToken getCurrentAccessToken() { return null; }
}
