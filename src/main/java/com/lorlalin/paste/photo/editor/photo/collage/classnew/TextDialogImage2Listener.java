/*
 * Click handler for the font panel of the text dialog. It is one of several sibling listeners, and
 * each makes exactly one option panel of the shared activity visible.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.view.View;

/** Text dialog's font button: closes the keyboard and shows the font grid in place of the other option panels. */
public final class TextDialogImage2Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage2Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before the grid is shown, so the two do not share the screen.
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        activity.fontGrid.setVisibility(View.VISIBLE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.linkLayout.setVisibility(View.GONE);
        activity.boldLayout.setVisibility(View.GONE);
    }
}
