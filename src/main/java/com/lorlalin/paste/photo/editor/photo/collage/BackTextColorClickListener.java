/*
 * First hides the keyboard opened for pictureEdit, then switches numberLayer so that the
 * activity's linkLayout is the only panel shown. Last, it binds a new colour grid adapter to
 * backColorGrid.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.LinearLayout;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.BackgroundColorGridAdapter;

/** Background tab of the landscape editor's text dialog: shows the background colour grid and its opacity bar. */
public final class BackTextColorClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final LinearLayout numberLayer;

    public BackTextColorClickListener(ACt_LAnds activity, LinearLayout numberLayer) {
        this.activity = activity;
        this.numberLayer = numberLayer;
    }

    @Override
    public void onClick(View view) {
        ACt_LAnds.hideKeyboard(activity, activity.pictureEdit);
        View panel = activity.linkLayout;
        // Every other child goes GONE, so the panels behave as a group in which one shows; if
        // linkLayout is not a child of numberLayer, all of them hide.
        for (int i = 0; i < numberLayer.getChildCount(); i++) {
            View child = numberLayer.getChildAt(i);
            child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
        }
        // A fresh adapter is built on every click and stored on the activity, replacing any
        // earlier one.
        activity.backColorAdapter = new BackgroundColorGridAdapter(activity, activity);
        activity.backColorGrid.setAdapter(activity.backColorAdapter);
    }
}
