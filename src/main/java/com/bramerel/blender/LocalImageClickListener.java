/*
 * Decodes the file path stored in the clicked view's tag and hands the bitmap to
 * PhotoBlender.setPhoto, with any failure printed instead of thrown.
 */
package com.bramerel.blender;

import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Click on a saved background in the offline list: the path in the view's tag becomes the
 * background.
 */
public final class LocalImageClickListener implements View.OnClickListener {
    public final PhotoBlender.LoadImagesTask task;

    public LocalImageClickListener(PhotoBlender.LoadImagesTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // A tag that is not a String or a context that is not a PhotoBlender throws
        // ClassCastException and is caught below; decodeFile itself returns null for an unreadable
        // file.
        try {
            // The list items are inflated with the activity's inflater, so their context is the
            // screen itself.
            PhotoBlender.setPhoto((PhotoBlender) view.getContext(), BitmapFactory.decodeFile((String) view.getTag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
