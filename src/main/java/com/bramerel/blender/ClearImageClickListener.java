/*
 * Deletes the selected overlay layer, working only through PhotoBlender's static fields. The
 * layer's parent RelativeLayout is emptied and loses its touch listener, and the delete button and
 * adjust panel are hidden.
 */
package com.bramerel.blender;

import android.view.View;
import android.widget.RelativeLayout;

public final class ClearImageClickListener implements View.OnClickListener {
    public ClearImageClickListener() {
    }

    @Override
    public void onClick(View view) {
        // With no overlay selected a tap does nothing, and any failure while tearing the layer
        // down is swallowed.
        try {
            if (PhotoBlender.overlayImage != null) {
                PhotoBlender.overlayImage.setImageBitmap(null);
                RelativeLayout relativeLayout = (RelativeLayout) PhotoBlender.overlayImage.getParent();
                relativeLayout.removeAllViews();
                relativeLayout.setOnTouchListener(null);
                PhotoBlender.overlayImage = null;
                PhotoBlender.deleteButton.setVisibility(View.INVISIBLE);
                PhotoBlender.seekContainer.setVisibility(View.GONE);
                // A true seekShown marks the adjust panel as hidden, which matches the GONE set
                // just above.
                PhotoBlender.seekShown = Boolean.valueOf(true);
            }
        } catch (Exception e) {
        }
    }
}
