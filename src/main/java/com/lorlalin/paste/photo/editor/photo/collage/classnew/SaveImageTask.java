/*
 * Wraps the shared save task, passes the blur editor's own save dialog up to it, and hooks its
 * finish step.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The old editors' save (a JPEG in DCIM/<app folder name>/, then the share screen on it) for the
 * blur editor: its save dialog is the one closed, and its interstitial, when one is loaded, shows
 * before the share screen opens.
 */
public final class SaveImageTask extends com.lorlalin.paste.photo.editor.photo.collage.SaveImageTask {
    public final Pcpe_Class_35 activity;

    public SaveImageTask(Context context, Pcpe_Class_35 activity, Bitmap bitmap) {
        super(activity, activity.saveDialog, bitmap);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(String path) {
        // Only a non-null path shows the ad; the parent's finish step runs in both cases, after
        // the ad call.
        if (path != null) {
            activity.showInterstitial();
        }
        super.onPostExecute(path);
    }
}
