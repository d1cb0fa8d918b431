// Stands in for the support library's MultiDex: Android 5 and later load every dex file themselves, so install has nothing to do.
package android.support.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    public static void install(Context context) { Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled."); }
}
