package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

/** Text dialog's colour button: closes the keyboard and shows the text colour grid in place of the other option panels. */
public final class TextDialogImage3Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage3Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.VISIBLE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
