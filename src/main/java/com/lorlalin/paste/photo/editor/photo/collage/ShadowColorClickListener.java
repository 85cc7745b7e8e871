/*
 * Opens the shadow panel of the landscape text dialog: hides the keyboard, shows only
 * outlineLayout among the panels, and sets a new shadow colour adapter on the colour grid.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.ShadowColorGridAdapter;

/** Shadow tab of the landscape editor's text dialog: shows the shadow colour grid and its strength bar. */
public final class ShadowColorClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final LinearLayout numberLayer;

    public ShadowColorClickListener(ACt_LAnds activity, LinearLayout numberLayer) {
        this.activity = activity;
        this.numberLayer = numberLayer;
    }

    @Override
    public void onClick(View view) {
        ACt_LAnds.hideKeyboard(activity, activity.pictureEdit);
        View panel = activity.outlineLayout;
        // Each child is shown only if it is outlineLayout and hidden otherwise, so exactly one
        // panel is open whichever was shown before.
        for (int i = 0; i < numberLayer.getChildCount(); i++) {
            View child = numberLayer.getChildAt(i);
            child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
        }
        // A new adapter is made on every tap and stored on the activity, replacing the previous
        // one.
        activity.shadowAdapter = new ShadowColorGridAdapter(activity, activity);
        activity.colorIdGrid.setAdapter(activity.shadowAdapter);
    }
}
