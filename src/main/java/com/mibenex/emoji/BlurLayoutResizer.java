/*
 * Runnable that sizes the activity's mainFrame to its current width and the height that keeps
 * originalBitmap's aspect ratio, storing width in unusedCounter and height in unusedValue first.
 */
package com.mibenex.emoji;

import android.view.ViewGroup;

public final class BlurLayoutResizer implements Runnable {
    public final BlurBackgroundActivity activity;

    public BlurLayoutResizer(BlurBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int width = activity.unusedCounter = activity.mainFrame.getWidth();
        // Integer math: a 1000x500 bitmap in a 720-wide frame gives 500*720/1000 = 360.
        activity.unusedValue = (activity.originalBitmap.getHeight() * width) / activity.originalBitmap.getWidth();

        ViewGroup.LayoutParams params = activity.mainFrame.getLayoutParams();
        params.height = activity.unusedValue;
        params.width = activity.unusedCounter;
        activity.mainFrame.setLayoutParams(params);
    }
}
