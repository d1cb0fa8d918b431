// Stands in for the support library's MultiDex: Android 5 and later load every dex file themselves, so install has nothing to do.
package android.support.d;

import android.content.Context;
import android.util.Log;

public final class a_2 {
    public static void a(Context context) { Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled."); }
}
