/*
 * Failure path of segmentation. The editor proceeds without a segmentation result, using a mutable
 * copy of the input bitmap as maskBitmap, then stops the analyzer and loads the editor with the
 * same steps as the success listener.
 */
package app.focus.handlers;

import android.graphics.Bitmap;

import com.lorlalin.photocut.focus.CutCutActivity;
import tasks.OnFailureListener;

import java.io.IOException;

public final class SegmentationFailureListener implements OnFailureListener {
    public final CutCutActivity activity;
    public final Bitmap bitmap;

    public SegmentationFailureListener(CutCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onFailure(Exception e) {
        activity.maskBitmap = bitmap.copy(bitmap.getConfig(), true);

        if (activity.segmentationAnalyzer != null) {
            try {
                // An IOException from stop is ignored, so loading still happens.
                activity.segmentationAnalyzer.stop();
            } catch (IOException ie) {
            }
        }
        activity.loadImage();
        CutCutActivity.resetEditorState(activity);
    }
}
