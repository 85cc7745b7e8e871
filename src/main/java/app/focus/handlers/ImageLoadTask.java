/*
 * Fills shared activity state for the editor. defaultWidth and defaultHeight become the decode
 * limits, originalBitmap holds the decoded picture, and segmentationAnalyzer holds the analyzer
 * that the segmentation listeners later stop. File reads and decoding run on whatever thread runs
 * this task, and all view work and the start of analysis are posted to the UI thread. A null
 * bitmap, from an unreadable or undecodable file, finishes the activity with RESULT_CANCELED
 * instead of starting segmentation.
 */
package app.focus.handlers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.lorlalin.photocut.focus.CutCutActivity;
import tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import imaging.ImageSize;

import java.io.File;

/**
 * Decodes the chosen image, downscaled and rotated by its EXIF orientation,
 * then starts image segmentation on it from the UI thread.
 */
public final class ImageLoadTask implements Runnable {
    public final CutCutActivity activity;

    public ImageLoadTask(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        ImageSize imageSize = new ImageSize(activity.imagePath);
        int o;
        // Images wider than the screen get half their size as the limit, and others get their full
        // size. Example: a 4000x3000 photo on a 1080-pixel-wide screen gives limits of 2000x1500.
        if (imageSize.width() > screenWidth) {
            activity.defaultWidth = imageSize.width() / 2;
            activity.defaultHeight = imageSize.height() / 2;
        } else {
            activity.defaultWidth = imageSize.width() / 1;
            activity.defaultHeight = imageSize.height() / 1;
        }


        Bitmap resizedBitmap;

        String path = activity.imagePath;
        int maxWidth = activity.defaultWidth;
        int maxHeight = activity.defaultHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: decodeFile allocates no pixels here and only fills outWidth and
        // outHeight, which the sample-size loop needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        // The factor doubles while half the image divided by the current factor still meets both
        // limits, so the decode never drops below them. For 4000x3000 with limits 2000x1500,
        // factor 1 passes (1500 and 2000), and factor 2 fails (750), so the image decodes at
        // 2000x1500. An image within the limits keeps factor 1.
        if (height > maxHeight || width > maxWidth) {
            while (((height / 2) / inSampleSize) >= maxHeight
                    && ((width / 2) / inSampleSize) >= maxWidth) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;

        int rotateValue = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(new File(path).getAbsolutePath());
            // A missing tag reads as 1. Only the three rotation values set an angle, so flips and
            // every other value decode unrotated, and a failure while reading EXIF also leaves the
            // angle at 0.
            o = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateValue = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateValue = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateValue = 270;
                    break;
            }
            Log.i("RotateImage", "Exif orientation: " + o);
            Log.i("RotateImage", "Rotate value: " + rotateValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rotateValue <= 0) {
            resizedBitmap = BitmapFactory.decodeFile(path, options);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateValue);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // Rotation creates a new bitmap through the matrix with filtering. A failed decode
            // stays null so the UI step can report it.
            resizedBitmap = bitmap == null ? null
                    : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        activity.originalBitmap = resizedBitmap;
        if (resizedBitmap != null) {
            Log.d("resizedBitmap", "resizedBitmap : w" + activity.originalBitmap.getWidth() + " h " + activity.originalBitmap.getHeight());
        }
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (activity.originalBitmap == null) {
                            Toast.makeText(activity, "Image may be corrupted", Toast.LENGTH_LONG).show();
                            activity.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                        } else {
                            // Kept on the activity so either listener can stop the analyzer once a
                            // result or a failure arrives.
                            activity.segmentationAnalyzer = MLAnalyzerFactory
                                    .getInstance()
                                    .getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                                            .setAnalyzerType(0)
                                            .setExact(true)
                                            .setScene(2)
                                            .create());
                            // Both listeners receive this same input bitmap, even after the
                            // success path replaces originalBitmap.
                            Bitmap sendBitmap = activity.originalBitmap;
                            Task<MLImageSegmentation> task = activity.segmentationAnalyzer
                                    .asyncAnalyseFrame(MLFrame.fromBitmap(sendBitmap));
                            task.addOnSuccessListener(new SegmentationSuccessListener(activity, sendBitmap));
                            task.addOnFailureListener(new SegmentationFailureListener(activity, sendBitmap));

                        }
                    }
                });

    }
}
