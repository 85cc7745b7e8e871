/*
 * Builds the font grid's adapter only on the first tap and keeps it on the editor; later taps only
 * switch which panel is visible.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.FontHelper;

/** Text dialog's font button: closes the keyboard and fills and shows the font grid in place of the other option panels. */
public final class TextImg2ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public TextImg2ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Act_Port.hideKeyboard(activity, activity.textPreview);
        // A null adapter marks the first visit; the helper is built from the editor's font path
        // list and also stored on the editor.
        if (activity.textGrid1.getAdapter() == null) {
            activity.fontHelper = new FontHelper(activity, activity.fontPaths, activity);
            activity.textGrid1.setAdapter(activity.fontHelper);
        }
        // Exactly one of the four panels ends up visible, whichever panel was open before.
        activity.textGrid1.setVisibility(View.VISIBLE);
        activity.textGrid3.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
