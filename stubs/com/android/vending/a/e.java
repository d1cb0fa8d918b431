// Stands in for the billing helper's IabResult: a response code (0 is success) and its message.
package com.android.vending.a;

public class e {
    private final int response;
    private final String message;

    e(int response, String message) { this.response = response; this.message = message; }

    public boolean b() { return response == 0; }

    public boolean c() { return !b(); }

    @Override
    public String toString() { return "IabResult: " + message + " (response: " + response + ")"; }
}
