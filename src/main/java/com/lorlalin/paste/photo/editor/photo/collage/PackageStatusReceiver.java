/*
 * Handles the Play Store install referrer broadcast. It returns early for a null intent, any other
 * action, or an intent without extras. Otherwise it stores the time of receipt and the referrer
 * string in the default SharedPreferences, writing each value only when its key is absent, so the
 * first broadcast wins and later ones cannot overwrite it. Finally it sends the local
 * ACTION_UPDATE_DATA broadcast that Activity_Splash listens for while resumed.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

public class PackageStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("ReferrerReceiver", "Intent is null");
            return;
        }
        String action = intent.getAction();
        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            Log.e("ReferrerReceiver", "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + action);
            return;
        }
        Bundle b = intent.getExtras();
        if (intent.getExtras() == null) {
            Log.e("ReferrerReceiver", "No data in intent");
            return;
        }
        Context applicationContext = context.getApplicationContext();
        long referrerDate = new Date().getTime();
        SharedPreferences datePrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
        // The contains check keeps the first recorded time; later broadcasts still reach this
        // point but leave the stored value unchanged.
        if (!datePrefs.contains("REFERRER_DATE")) {
            datePrefs.edit().putLong("REFERRER_DATE", referrerDate).apply();
        }

        Context referrerContext = context.getApplicationContext();
        String referrer = (String) b.get("referrer");
        SharedPreferences dataPrefs = PreferenceManager.getDefaultSharedPreferences(referrerContext.getApplicationContext());
        if (!dataPrefs.contains("REFERRER_DATA")) {
            dataPrefs.edit().putString("REFERRER_DATA", referrer).apply();
        }

        // LocalBroadcastManager delivers only within this process, to receivers registered through
        // it.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intentAction = new Intent("ACTION_UPDATE_DATA");
        manager.sendBroadcast(intentAction);
    }
}
