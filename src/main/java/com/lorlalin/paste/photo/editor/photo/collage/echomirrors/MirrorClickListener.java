/*
 * Counterpart of BackgroundClickListener for mirrorScroll, so at most one of the two strips is
 * visible after a click.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.View;

/** Shows or hides the mirror-style strip; the background strip is hidden first. */
public final class MirrorClickListener implements View.OnClickListener {
    public final EchoActs activity;

    public MirrorClickListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backgroundScroll.setVisibility(View.INVISIBLE);
        // The toggle tests INVISIBLE only, so a GONE strip becomes INVISIBLE.
        activity.mirrorScroll.setVisibility(
                activity.mirrorScroll.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }
}
