/*
 * Toggles the landscape edge and opacity bars. tutorialFlagU true means the bars are hidden, so a
 * press shows them and clears it, and the next press hides them and sets it again.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.Toast;

/**
 * The landscape editor's adjust button: shows or hides the edge and opacity bars of the selected
 * cut-out; opening them closes the photo panel.
 */
public final class OpacityClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public OpacityClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no preview selected, a toast asks for one and nothing else changes.
        if (ACt_LAnds.previewImage == null) {
            Toast.makeText(activity, R.string.selectim, Toast.LENGTH_LONG).show();
        } else if (ACt_LAnds.tutorialFlagU) {
            ACt_LAnds.seekBarLayout.setVisibility(View.VISIBLE);
            ACt_LAnds.tutorialFlagU = false;
            // Opening the bars hides bfRelLayout and sets tutorialFlagS, the same pair the save
            // button sets when it closes that panel.
            ACt_LAnds.bfRelLayout.setVisibility(View.GONE);
            ACt_LAnds.tutorialFlagS = true;
        } else {
            ACt_LAnds.seekBarLayout.setVisibility(View.GONE);
            ACt_LAnds.tutorialFlagU = true;
        }
    }
}
