/*
 * Exit-dialog button handler that shares a plain-text message with the app's name and store link
 * through an ACTION_SEND intent.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

public final class ShareAppListener implements DialogInterface.OnClickListener {
    public final Act_Afetr_Splash.ExitDialogListener listener;

    public ShareAppListener(Act_Afetr_Splash.ExitDialogListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int which) {
        Act_Afetr_Splash.ExitDialogListener listener = this.listener;
        try {
            Intent share = new Intent("android.intent.action.SEND");
            // The link ends with the running package's name, so for example package
            // com.example.app yields details?id=com.example.app.
            share.putExtra("android.intent.extra.TEXT", new StringBuilder(String.valueOf("Get free : " + listener.owner.getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=")).append(listener.owner.getPackageName()).toString());
            share.setType("text/plain");
            // If no app accepts plain text, the exception is swallowed and nothing is shown.
            listener.owner.startActivity(share);
        } catch (Exception e) {
        }
    }
}
