/*
 * Hides the keyboard and walks the panel container's children so the font grid shows alone; unlike
 * the colour tab, it attaches no adapter.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

/** Style tab of the landscape editor's text dialog: shows the font panel in place of the keyboard. */
public final class TextStyleClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final LinearLayout numberLayer;

    public TextStyleClickListener(ACt_LAnds activity, LinearLayout numberLayer) {
        this.activity = activity;
        this.numberLayer = numberLayer;
    }

    @Override
    public void onClick(View view) {
        ACt_LAnds.hideKeyboard(activity, activity.pictureEdit);
        View panel = activity.fontGrid;
        // Comparison is by identity, so the font grid must be a direct child of the container, or
        // every child is hidden.
        for (int i = 0; i < numberLayer.getChildCount(); i++) {
            View child = numberLayer.getChildAt(i);
            child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
        }
    }
}
