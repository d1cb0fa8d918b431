// Stands in for the in-app billing helper (IabHelper) and its listeners: it sets up, holds no purchases and ends a
// purchase flow user-cancelled; only a test's own call (buyNextForTest) gives it a purchase.
package com.android.vending.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;

public class d {
    public interface a_2 { void a(g purchase, com.android.vending.a.e result); }  // consume finished
    public interface c { void a(com.android.vending.a.e result, g purchase); }    // purchase finished
    public interface d_2 { void a(com.android.vending.a.e result); }              // setup finished
    public interface e { void a(com.android.vending.a.e result, f inventory); }   // inventory queried

    private static final Map<String, g> owned = new HashMap<>();
    private static volatile boolean buyNext;

    /** For tests only: the next purchase flow ends bought. */
    public static void buyNextForTest() { buyNext = true; }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean setUp;

    public d(Context context, String base64PublicKey) { }

    public void a(boolean debugLogging) { }

    public void a(d_2 listener) { main.post(() -> { setUp = true; listener.a(new com.android.vending.a.e(0, "Setup successful.")); }); }

    public boolean a() { return setUp; }

    public void a(boolean querySkuDetails, e listener) {
        f inventory;
        synchronized (owned) { inventory = new f(new HashMap<>(owned)); }
        main.post(() -> listener.a(new com.android.vending.a.e(0, "Inventory refresh successful."), inventory));
    }

    /** Prices of the gem, combo and sale products: the stand-in has no billing service to ask. */
    public String[][] a(String packageName, String[] gems, String[] combos, String[] sales) throws RemoteException, JSONException {
        throw new RemoteException("no billing service to ask for prices");
    }

    public void a(g purchase, a_2 listener) {
        synchronized (owned) { owned.remove(purchase.b()); }
        main.post(() -> listener.a(purchase, new com.android.vending.a.e(0, "Successful consume of sku " + purchase.b())));
    }

    public void a(Activity activity, String sku, int requestCode, c listener, String payload) {
        g purchase = buyNext ? new g(sku, payload) : null;
        buyNext = false;
        if (purchase != null) synchronized (owned) { owned.put(sku, purchase); }
        com.android.vending.a.e result = purchase != null ? new com.android.vending.a.e(0, "Success")
                : new com.android.vending.a.e(-1005, "User canceled.");
        main.post(() -> listener.a(result, purchase));
    }

    public boolean a(int requestCode, int resultCode, Intent data) { return false; }  // the purchase flow starts no activity
}
