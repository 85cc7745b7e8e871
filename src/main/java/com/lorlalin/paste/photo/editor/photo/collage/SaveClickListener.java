/*
 * Runs the landscape save: it closes both panels and sets their flags, locks the stickers, stores
 * the edit-area capture in ConnectionUtils.resultBitmap, shows the interstitial, then calls
 * saveImage.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/**
 * The landscape editor's save button: closes the panels, captures the photo with its cut-outs
 * and stickers, shows the interstitial when one is loaded, and saves the capture.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public SaveClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ACt_LAnds.seekBarLayout.setVisibility(View.GONE);
        ACt_LAnds.tutorialFlagU = true;
        ACt_LAnds.bfRelLayout.setVisibility(View.GONE);
        ACt_LAnds.tutorialFlagS = true;
        // The lock is set before the capture, and stickers stay locked after the save.
        activity.stickerView.setLocked(true);
        ConnectionUtils.resultBitmap = activity.captureEditArea();
        activity.showInterstitial();
        // Called only after the capture is in the shared field, so it can read it.
        activity.saveImage();
    }
}
