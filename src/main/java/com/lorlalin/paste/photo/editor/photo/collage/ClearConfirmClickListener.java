/*
 * Removes all views from the centre layout, drops the static previewImage and savedBitmap
 * references, hides the static seek bar layout and sets tutorialFlagU before dismissing the
 * dialog.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" of the landscape editor's start-over question: takes every cut-out off the photo, also
 * the one kept for a recreated screen.
 */
public final class ClearConfirmClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final Dialog dialog;

    public ClearConfirmClickListener(ACt_LAnds activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.centreLayout.removeAllViews();
        // These statics outlive the activity; with previewImage null, BlurSeekListener ignores the
        // bar instead of touching a removed view.
        ACt_LAnds.previewImage = null;
        ACt_LAnds.savedBitmap = null;
        ACt_LAnds.seekBarLayout.setVisibility(View.GONE);
        ACt_LAnds.tutorialFlagU = true;
        dialog.dismiss();
    }
}
