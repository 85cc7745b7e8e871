/*
 * Click handler for the text shadow panel. The shadow colours sit in shadowGrid and the panel
 * shown is boldLayout, while fontGrid, colorGrid and linkLayout are hidden.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.ShadowColorGridAdapter;

/** Text dialog's shadow button: closes the keyboard and shows the shadow colours (filled on first use) with their opacity slider in place of the other option panels. */
public final class TextDialogImage5Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage5Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        // The adapter is built on first use only. ShadowColorGridAdapter hands each pick to the
        // activity's onTextShadowColorSelected, which by default forwards to
        // onShadowColorSelected.
        if (activity.shadowGrid.getAdapter() == null) {
            activity.shadowColorAdapter = new ShadowColorGridAdapter(activity, activity);
            activity.shadowGrid.setAdapter(activity.shadowColorAdapter);
        }
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.VISIBLE);
    }
}
