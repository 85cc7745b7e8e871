/*
 * Records the zero-based index 2, one below the number in the drawable name, in selectedBgIndex,
 * then hands the resource id of pcpe_bg_3 to setCentreImage.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** Ready-made background 3 of the portrait editor's background row: shown as the photo. */
public final class BgButton3ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public BgButton3ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedBgIndex = 2;
        activity.setCentreImage(R.drawable.pcpe_bg_3);
    }
}
