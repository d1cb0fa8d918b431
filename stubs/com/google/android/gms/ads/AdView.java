// Stands in for AdMob's AdView (banner): an empty view, as no banner ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) { super(context); }
}
