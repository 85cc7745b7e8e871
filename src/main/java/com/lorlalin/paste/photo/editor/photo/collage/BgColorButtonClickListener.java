/*
 * Opens an AmbilWarna dialog that starts at white and has no alpha slider. On OK it builds a
 * display-sized bitmap of the single chosen colour, lets the activity's scaleToFit resize it and
 * shows the result in centreImage. viewLayout is then sized to that bitmap, so the editing area
 * matches the background. Cancel does nothing.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import yuku.ambilwarna.AmbilWarnaDialog;

/** The portrait editor's colour button: a picked colour fills the screen as the background. */
public final class BgColorButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public BgColorButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(activity, Color.WHITE, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // ARGB_8888 takes 4 bytes a pixel, so a 1080 by 1920 display gives about 8.3 MB,
                // allocated anew on every OK.
                Bitmap background = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
                background.eraseColor(color);
                background = activity.scaleToFit(background);
                activity.centreImage.setImageBitmap(background);
                // The layout params are replaced rather than edited, so any rules the previous
                // RelativeLayout params held are dropped.
                activity.viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(background.getWidth(), background.getHeight()));
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }
}
