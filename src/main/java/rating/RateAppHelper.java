/*
 * Shows a three-button rating dialog and records in private shared preferences that the automatic
 * prompt should stop. The accept and decline paths both call stopAsking first, so the flag is
 * written even if opening the store fails afterwards. The neutral button has no listener and only
 * dismisses the dialog.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app on the store. "Rate now" and "No, thanks" store
 * SP_KEY_RATE_APP = false in the SP_RATE_LIBRARY preferences, so the automatic prompt stops;
 * "Later" leaves it on.
 */
public final class RateAppHelper {
    public static final String PREFS = "SP_RATE_LIBRARY";
    public static final String KEY_RATE_APP = "SP_KEY_RATE_APP";

    public static void showRateDialog(final Activity activity, int accentColor) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        stopAsking(activity);
                        String pkg = activity.getPackageName();
                        try {
                            // The market scheme resolves only when a store app is installed;
                            // otherwise startActivity throws ActivityNotFoundException, and the
                            // store's web page for the same package id is opened instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        stopAsking(activity);
                    }
                })
                .create();
        dialog.show();
        // The dialog's buttons exist only once it has been shown, so their colours are set after
        // show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(accentColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
    }

    public static void stopAsking(Context context) {
        // apply() writes to disk in the background, but the in-memory preferences already read
        // false when it returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATE_APP, false).apply();
    }
}
