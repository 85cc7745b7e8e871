/*
 * Records the zero-based index 0, one below the number in the drawable name, in selectedBgIndex,
 * then hands the resource id of pcpe_bg_1 to setCentreImage.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** Ready-made background 1 of the portrait editor's background row: shown as the photo. */
public final class BgButton1ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public BgButton1ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedBgIndex = 0;
        activity.setCentreImage(R.drawable.pcpe_bg_1);
    }
}
