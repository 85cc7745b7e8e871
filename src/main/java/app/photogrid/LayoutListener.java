/*
 * Global-layout callback that installs a new EffectAdapter on the editor's tool list once that
 * list has been laid out. It builds the adapter from the shared PreviewSizes.dimensions, stores it
 * in the activity's tempFilterState, and wires an ImageFilterListener to it.
 */
package app.photogrid;

import android.view.ViewTreeObserver;

import app.preview.PreviewSizes;

import com.velsavel.photo.editor.ACT_PHOTO_FRAME_EDIT_PHOTO;
import com.velsavel.photo.editor.EffectAdapter;
import com.velsavel.photo.editor.ImageFilterListener;

/**
 * Called when the tool RecyclerView layout is complete.
 * Recreates the EffectAdapter with the preview dimensions.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public LayoutListener(ACT_PHOTO_FRAME_EDIT_PHOTO editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once, even though later layouts keep firing
        // global layout events.
        activity.toolRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] previewDimensions = PreviewSizes.dimensions;
        int recyclerHeight = activity.toolRecycler.getHeight();
        activity.tempFilterState = new EffectAdapter(previewDimensions);
        activity.toolRecycler.setAdapter(activity.tempFilterState);
        // The listener is attached after setAdapter, on the same instance the activity now holds.
        activity.tempFilterState.listener = new ImageFilterListener(activity);
    }
}
