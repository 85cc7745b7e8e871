/*
 * Hides the keyboard, shows only the colour grid among the panel container's children, and
 * attaches a fresh colour adapter each time the tab is tapped.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.TextColorGridAdapter;

/** Colour tab of the landscape editor's text dialog: shows the text colour grid. */
public final class TextColorClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final LinearLayout numberLayer;

    public TextColorClickListener(ACt_LAnds activity, LinearLayout numberLayer) {
        this.activity = activity;
        this.numberLayer = numberLayer;
    }

    @Override
    public void onClick(View view) {
        ACt_LAnds.hideKeyboard(activity, activity.pictureEdit);
        View panel = activity.colorGrid;
        // Visibility is chosen by identity, so exactly one child shows only if the colour grid is
        // a direct child of the container.
        for (int i = 0; i < numberLayer.getChildCount(); i++) {
            View child = numberLayer.getChildAt(i);
            child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
        }
        // A new adapter is built on every tap, replacing the one the editor kept before.
        activity.colorAdapter = new TextColorGridAdapter(activity, activity);
        activity.colorGrid.setAdapter(activity.colorAdapter);
    }
}
