/*
 * Global layout listener on saveLayout's tree. It copies mainImage's laid-out width and height
 * onto saveLayout's layout params.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.ViewTreeObserver;

/** After the first layout that gives the photo a size, the capture frame takes that size. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EchoActs activity;

    public LayoutListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.mainImage.getWidth();
        int height = activity.mainImage.getHeight();
        // Layouts where mainImage is still 0 wide or high are skipped, and the listener stays
        // registered until a real size arrives.
        if (width > 0 && height > 0) {
            // The listener is removed before the resize because requestLayout triggers another
            // global layout.
            activity.saveLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.saveLayout.getLayoutParams().width = width;
            activity.saveLayout.getLayoutParams().height = height;
            activity.saveLayout.requestLayout();
        }
    }
}
