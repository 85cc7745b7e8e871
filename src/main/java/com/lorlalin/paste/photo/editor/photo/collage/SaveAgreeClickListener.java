/*
 * Builds a new portrait save listener and runs its onClick with the same view, so yes saves
 * exactly as the save button does.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** "Yes" of the portrait editor's save-before-leaving question: saves as the save button does. */
public final class SaveAgreeClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public SaveAgreeClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SaveButtonClickListener(activity).onClick(view);
    }
}
