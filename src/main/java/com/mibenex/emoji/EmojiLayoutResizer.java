/*
 * Runnable that sizes the activity's mainFrame to its current width and the height that keeps
 * sourceBitmap's aspect ratio, storing them in frameWidth and frameHeight first.
 */
package com.mibenex.emoji;

import android.view.ViewGroup;

public final class EmojiLayoutResizer implements Runnable {
    public final EmojiBackgroundActivity activity;

    public EmojiLayoutResizer(EmojiBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int width = activity.frameWidth = activity.mainFrame.getWidth();
        // Integer math: a 1200x1600 photo in a 720-wide frame gives 1600*720/1200 = 960.
        activity.frameHeight = (activity.sourceBitmap.getHeight() * width) / activity.sourceBitmap.getWidth();

        ViewGroup.LayoutParams layout = activity.mainFrame.getLayoutParams();
        layout.height = activity.frameHeight;
        layout.width = activity.frameWidth;
        activity.mainFrame.setLayoutParams(layout);
    }
}
