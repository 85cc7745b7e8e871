/*
 * Click handler that writes false under the key "Close" through the activity's prefsEditor, then
 * hides the button it was given.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.View;
import android.widget.ImageButton;

/** Hides the close button and remembers in the preferences that it was closed. */
public final class CloseClickListener implements View.OnClickListener {
    public final EchoActs activity;
    public final ImageButton closeButton;

    public CloseClickListener(EchoActs activity, ImageButton closeButton) {
        this.activity = activity;
        this.closeButton = closeButton;
    }

    @Override
    public void onClick(View view) {
        activity.prefsEditor.putBoolean("Close", false);
        // commit writes synchronously on the calling thread and returns only once the value is
        // stored.
        activity.prefsEditor.commit();
        closeButton.setVisibility(View.INVISIBLE);
    }
}
