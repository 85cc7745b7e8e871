/*
 * Runs the portrait save in a fixed order: it closes both panels and sets their flags to the
 * closed state, locks the stickers, stores the canvas capture in ConnectionUtils.resultBitmap,
 * shows the interstitial and then saves.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/**
 * The portrait editor's save button: closes the panels, captures the photo with its cut-outs
 * and stickers, shows the interstitial when one is loaded, and saves the capture.
 */
public final class SaveButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public SaveButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Act_Port.seekBarLayout.setVisibility(View.GONE);
        Act_Port.tutorialActive = true;
        Act_Port.bottomFilterLayout.setVisibility(View.GONE);
        Act_Port.tutorialReady = true;
        // Stickers are locked before the capture, so they stay locked after the save.
        activity.stickerView.setLocked(true);
        ConnectionUtils.resultBitmap = activity.captureCanvas();
        activity.showInterstitial();
        // Runs after the capture is stored in the shared field, which it can then read.
        activity.savePhoto();
    }
}
