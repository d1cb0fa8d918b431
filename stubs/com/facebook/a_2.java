// Stands in for Facebook's AccessToken: nothing here logs in, so there is no current token.
package com.facebook;

public class a_2 {
    public static a_2 a() { return null; }
}
