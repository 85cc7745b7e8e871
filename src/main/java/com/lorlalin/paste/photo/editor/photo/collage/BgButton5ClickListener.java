/*
 * Records the zero-based index 4, one below the number in the drawable name, in selectedBgIndex,
 * then hands the resource id of pcpe_bg_5 to setCentreImage.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** Ready-made background 5 of the portrait editor's background row: shown as the photo. */
public final class BgButton5ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public BgButton5ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedBgIndex = 4;
        activity.setCentreImage(R.drawable.pcpe_bg_5);
    }
}
