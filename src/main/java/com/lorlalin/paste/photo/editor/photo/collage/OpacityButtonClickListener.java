/*
 * Toggles the portrait edge and opacity bars. tutorialActive true means the bars are hidden, so a
 * press shows them and clears the flag, and the next press hides them and sets it again.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.Toast;

/**
 * The portrait editor's adjust button: shows or hides the edge and opacity bars of the selected
 * cut-out; opening them closes the photo panel.
 */
public final class OpacityButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public OpacityButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no cut-out selected, a toast asks for one and no state changes.
        if (Act_Port.imageHolder == null) {
            Toast.makeText(activity, R.string.selectim, Toast.LENGTH_LONG).show();
        } else if (Act_Port.tutorialActive) {
            Act_Port.seekBarLayout.setVisibility(View.VISIBLE);
            Act_Port.tutorialActive = false;
            // Showing the bars hides bottomFilterLayout and sets tutorialReady, the same pair the
            // save button sets when it closes that panel.
            Act_Port.bottomFilterLayout.setVisibility(View.GONE);
            Act_Port.tutorialReady = true;
        } else {
            Act_Port.seekBarLayout.setVisibility(View.GONE);
            Act_Port.tutorialActive = true;
        }
    }
}
