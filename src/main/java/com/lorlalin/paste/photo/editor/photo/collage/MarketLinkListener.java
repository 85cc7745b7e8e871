/*
 * Exit-dialog button handler that opens a Play Store search for the publisher's apps through a
 * market: URI.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ui.ads.PhotoEditorApp;

public final class MarketLinkListener implements DialogInterface.OnClickListener {
    public final Act_Afetr_Splash.ExitDialogListener listener;

    public MarketLinkListener(Act_Afetr_Splash.ExitDialogListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int which) {
        Act_Afetr_Splash.ExitDialogListener listener = this.listener;
        Boolean flag = PhotoEditorApp.flag;
        // The market: scheme resolves only when an installed store app handles it, which is why
        // the launch sits in a try.
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Sample+Studio"));
        try {
            listener.owner.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(listener.owner, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
