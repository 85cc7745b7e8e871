/*
 * Lazily fills the background colour grid, then shows only the panel that holds it; the grid
 * itself gets no visibility change, so it must sit inside that panel.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.BackgroundColorGridAdapter;

/** Text dialog's background button: closes the keyboard and fills and shows the background colours with their opacity slider. */
public final class TextImg4ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public TextImg4ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Act_Port.hideKeyboard(activity, activity.textPreview);
        // The adapter is built on the first tap only, and later taps reuse it.
        if (activity.textGrid2.getAdapter() == null) {
            activity.textGrid2.setAdapter(new BackgroundColorGridAdapter(activity, activity));
        }
        activity.textGrid1.setVisibility(View.GONE);
        activity.textGrid3.setVisibility(View.GONE);
        // This panel is the one shown; the font grid, the colour grid and the shadow panel are
        // hidden on every tap.
        activity.linkLayout.setVisibility(View.VISIBLE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
