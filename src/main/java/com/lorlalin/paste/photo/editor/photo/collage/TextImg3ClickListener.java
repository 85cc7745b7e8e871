/*
 * Like the font button, it creates the colour grid's adapter lazily on the first tap, then shows
 * that grid alone and hides the font grid, the background panel and the shadow panel.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.TextColorGridAdapter;

/** Text dialog's colour button: closes the keyboard and fills and shows the text colour grid in place of the other option panels. */
public final class TextImg3ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public TextImg3ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Act_Port.hideKeyboard(activity, activity.textPreview);
        if (activity.textGrid3.getAdapter() == null) {
            activity.textGrid3.setAdapter(new TextColorGridAdapter(activity, activity));
        }
        activity.textGrid1.setVisibility(View.GONE);
        // The other panels are hidden on every tap, so switching between buttons never leaves two
        // panels open.
        activity.textGrid3.setVisibility(View.VISIBLE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
