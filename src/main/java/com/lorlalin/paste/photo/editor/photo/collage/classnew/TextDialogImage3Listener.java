/*
 * Click handler for the text colour panel. It passes the activity both as the adapter's context
 * and as its listener, then shows colorGrid and hides the other three panels.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.TextColorGridAdapter;

/** Text dialog's colour button: closes the keyboard and shows the text colour grid (filled on first use) in place of the other option panels. */
public final class TextDialogImage3Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage3Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        // The adapter is built only while the grid has none, so later clicks reuse it and the
        // activity's textColorAdapter keeps pointing at the adapter on screen.
        if (activity.colorGrid.getAdapter() == null) {
            activity.textColorAdapter = new TextColorGridAdapter(activity, activity);
            activity.colorGrid.setAdapter(activity.textColorAdapter);
        }
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.VISIBLE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
