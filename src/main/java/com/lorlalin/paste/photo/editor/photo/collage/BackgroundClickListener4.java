/*
 * Decodes the drawable pcpe_bg_4 on the UI thread at every click and passes the bitmap to
 * ACt_LAnds.showBackground. No decoded copy is kept here, so each click decodes it again.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.BitmapFactory;
import android.view.View;

/** Background 4 of the landscape editor's background row: shown as the photo. */
public final class BackgroundClickListener4 implements View.OnClickListener {
    public final ACt_LAnds activity;

    public BackgroundClickListener4(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBackground(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pcpe_bg_4));
    }
}
