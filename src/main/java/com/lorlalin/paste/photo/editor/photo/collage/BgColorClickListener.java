/*
 * Opens a colour dialog seeded with activity.backgroundColor and without an alpha slider. On OK it
 * fills a new bitmap with the chosen colour and passes it to showBackground. The pick is not
 * stored on the activity, so the next dialog still starts from backgroundColor.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The landscape editor's colour button: a picked colour fills the screen as the background. */
public final class BgColorClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public BgColorClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(activity, activity.backgroundColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // The height is the display height minus topBar's current height, for example 1920
                // - 150 = 1770, so topBar must already be laid out or its height reads 0.
                Bitmap background = Bitmap.createBitmap(metrics.widthPixels,
                        metrics.heightPixels - activity.topBar.getHeight(), Bitmap.Config.ARGB_8888);
                background.eraseColor(color);
                activity.showBackground(background);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }
}
