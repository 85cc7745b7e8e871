/*
 * Removes the selected landscape cut-out layer from the centre layout, clears the selection and
 * hides the bars.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/** The landscape editor's remove button: takes the selected cut-out off the photo. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public RemoveClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ACt_LAnds.previewImage == null) {
            Toast.makeText(activity, R.string.selectim, Toast.LENGTH_LONG).show();
            return;
        }
        // The preview's parent is the layer that centreLayout holds, so removing it takes both
        // copies off together.
        activity.centreLayout.removeView((ViewGroup) ACt_LAnds.previewImage.getParent());
        ACt_LAnds.previewImage = null;
        ACt_LAnds.seekBarLayout.setVisibility(View.GONE);
        // Set to true to match the hidden bars, so the next adjust press shows them.
        ACt_LAnds.tutorialFlagU = true;
    }
}
