// Stands in for the billing helper's Purchase: its sku (b) and developer payload (c).
package com.android.vending.a;

public class g {
    private final String sku, payload;

    g(String sku, String payload) { this.sku = sku; this.payload = payload; }

    public String b() { return sku; }

    public String c() { return payload; }

    @Override
    public String toString() { return "Purchase[" + sku + ", " + payload + "]"; }
}
