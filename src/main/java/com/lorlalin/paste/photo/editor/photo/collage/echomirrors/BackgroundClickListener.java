/*
 * Click handler of the echo-mirror screen that toggles backgroundScroll. It pairs with
 * MirrorClickListener, which does the same for mirrorScroll.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.View;

/** Shows or hides the background strip; the mirror strip is hidden first, so one shows at most. */
public final class BackgroundClickListener implements View.OnClickListener {
    public final EchoActs activity;

    public BackgroundClickListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mirrorScroll.setVisibility(View.INVISIBLE);
        // Only INVISIBLE counts as hidden, so from VISIBLE or GONE the strip ends up INVISIBLE.
        activity.backgroundScroll.setVisibility(
                activity.backgroundScroll.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }
}
