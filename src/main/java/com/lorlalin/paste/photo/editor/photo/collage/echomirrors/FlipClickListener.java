/*
 * Click handler that mirrors both echo bitmaps through activity.flipHorizontal and then redraws
 * the series layouts.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.View;

/** Flips the echo copies left to right; both bitmaps turn together so one stays the other's mirror. */
public final class FlipClickListener implements View.OnClickListener {
    public final EchoActs activity;

    public FlipClickListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EchoActs.mirrorBitmap = activity.flipHorizontal(EchoActs.mirrorBitmap);
        activity.mirroredBitmap = activity.flipHorizontal(activity.mirroredBitmap);
        // This call must follow both flips, so the layouts show the new pair together.
        activity.applySeriesBitmaps();
    }
}
