// Stands in for the billing helper's Inventory: the owned purchases by sku.
package com.android.vending.a;

import java.util.Map;

public class f {
    private final Map<String, g> purchases;

    f(Map<String, g> purchases) { this.purchases = purchases; }

    public g a(String sku) { return purchases.get(sku); }
}
