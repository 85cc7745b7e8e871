package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

/** Text dialog's background button: closes the keyboard and shows the background colours with their opacity slider in place of the other option panels. */
public final class TextDialogImage4Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage4Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.VISIBLE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
