/*
 * Removes the selected portrait cut-out layer from the centre layout, then clears the selection
 * and hides the bars.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/** The portrait editor's remove button: takes the selected cut-out off the photo. */
public final class RemoveButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public RemoveButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Act_Port.imageHolder == null) {
            Toast.makeText(activity, R.string.selectim, Toast.LENGTH_LONG).show();
            return;
        }
        // The selected ImageView's parent is the whole layer, the direct child of centreLayout, so
        // both copies go together.
        activity.centreLayout.removeView((ViewGroup) Act_Port.imageHolder.getParent());
        Act_Port.imageHolder = null;
        Act_Port.seekBarLayout.setVisibility(View.GONE);
        // Matches the hidden bars, so the adjust button's next press opens them again.
        Act_Port.tutorialActive = true;
    }
}
