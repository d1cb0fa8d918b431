// Stands in for the rating dialog library (a_2) and its config (a_3: days since install, launches): counts launches in
// SharedPreferences and, once both are reached, shows an AlertDialog asking for a rating (rate, later, no thanks).
package com.e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class a_2 {
    public static class a_3 {
        final int days, launches;

        public a_3(int days, int launches) { this.days = days; this.launches = launches; }
    }

    private static a_3 config = new a_3(7, 10);

    private static SharedPreferences prefs(Context context) { return context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE); }

    public static void a(a_3 c) { config = c; }

    /** A launch: counted, and the first one is the install time. */
    public static void a(Context context) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor editor = p.edit().putInt("launches", p.getInt("launches", 0) + 1);
        if (!p.contains("installed")) editor.putLong("installed", System.currentTimeMillis());
        editor.apply();
    }

    /** Shows the dialog when it is due; tells whether it did. */
    public static boolean b(Context context) {
        SharedPreferences p = prefs(context);
        boolean due = !p.getBoolean("optOut", false) && p.getInt("launches", 0) >= config.launches
                && System.currentTimeMillis() - p.getLong("installed", 0) >= config.days * 86400000L;
        if (due) new AlertDialog.Builder(context).setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", (d, w) -> { a(context, true); context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()))); })
                .setNeutralButton("Later", (d, w) -> c(context))
                .setNegativeButton("No, thanks", (d, w) -> a(context, true)).show();
        return due;
    }

    /** Later: launches and days are counted again from now. */
    public static void c(Context context) { prefs(context).edit().remove("installed").putInt("launches", 0).apply(); }

    /** Opting out (true) stops the dialog for good. */
    public static void a(Context context, boolean optOut) { prefs(context).edit().putBoolean("optOut", optOut).apply(); }
}
