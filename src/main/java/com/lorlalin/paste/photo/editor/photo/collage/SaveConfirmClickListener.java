/*
 * Runs a new landscape save listener with the same view, so confirming saves exactly as the save
 * button does.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** "Yes" of the landscape editor's save-before-leaving question: saves as the save button does. */
public final class SaveConfirmClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public SaveConfirmClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SaveClickListener(activity).onClick(view);
    }
}
