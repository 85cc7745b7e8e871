/*
 * Success path of segmentation. A foreground result replaces originalBitmap, and a mask with no
 * byte equal to 1 cancels and finishes the activity with a toast. Either way, maskBitmap becomes a
 * mutable copy of the input bitmap, the analyzer is stopped, and loadImage and resetEditorState
 * run.
 */
package app.focus.handlers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.lorlalin.photocut.focus.CutCutActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

import java.io.IOException;

public final class SegmentationSuccessListener implements OnSuccessListener {
    public final CutCutActivity activity;
    public final Bitmap bitmap;

    public SegmentationSuccessListener(CutCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onSuccess(Object result) {

        MLImageSegmentation maskss = (MLImageSegmentation) result;
        if (maskss != null && maskss.getForeground() != null) {
            activity.originalBitmap = maskss.getForeground();

            byte[] maskByte = maskss.getMasks();
            // Stops at the first mask byte equal to 1. enabled serves as the found flag and is
            // cleared again in the true branch below.
            for (int i = 0; i < maskByte.length; i++) {
                if (maskByte[i] == (byte) 1) {
                    activity.enabled = true;

                    break;
                }
            }
            if (activity.enabled) {
                activity.enabled = false;

            } else {

                // Finishing does not return early, so the tail below still copies the bitmap and
                // loads the image.
                activity.setResult(Activity.RESULT_CANCELED);

                activity.finish();

                Toast.makeText(activity.getApplicationContext(), "Detect only  human object, " +
                        "So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
            }
        }
        activity.maskBitmap = bitmap.copy(bitmap.getConfig(), true);

        if (activity.segmentationAnalyzer != null) {
            try {
                activity.segmentationAnalyzer.stop();
            } catch (IOException ie) {
            }
        }
        activity.loadImage();
        CutCutActivity.resetEditorState(activity);

    }
}
