/*
 * Click handler for the text background panel. The background colours live in the activity's
 * shapeGrid, and the panel made visible is linkLayout, which the other option buttons hide.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.BackgroundColorGridAdapter;

/** Text dialog's background button: closes the keyboard and shows the background colours (filled on first use) with their opacity slider in place of the other option panels. */
public final class TextDialogImage4Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage4Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        // shapeGrid gets its BackgroundColorGridAdapter only once. The activity serves as context
        // and as the listener that receives the picks, and the adapter is also kept in
        // backgroundColorAdapter.
        if (activity.shapeGrid.getAdapter() == null) {
            activity.backgroundColorAdapter = new BackgroundColorGridAdapter(activity, activity);
            activity.shapeGrid.setAdapter(activity.backgroundColorAdapter);
        }
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.VISIBLE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
