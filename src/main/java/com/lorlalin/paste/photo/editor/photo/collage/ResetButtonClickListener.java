/*
 * Asks the portrait editor to show its start-over dialog, where the yes and no listeners decide
 * what happens.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

/** The portrait editor's reset button: asks whether to start over. */
public final class ResetButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public ResetButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRemoveDialog();
    }
}
