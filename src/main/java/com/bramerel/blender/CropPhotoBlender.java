/*
 * Runs the app's crop screen on a file path. It converts the path into the URI extra that the
 * parent reads, then swaps the Done button's handler so the crop is kept in a static field instead
 * of the parent's result.
 */
package com.bramerel.blender;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Crop;

import java.io.File;

/**
 * The blender's crop step (request 5) on the app's crop screen. It takes the photo's file path as
 * "uri" and, on Done, leaves the cropped pixels in croppedBitmap for PhotoBlender to add as a layer.
 */
public class CropPhotoBlender extends Activity_Crop {
    /**
     * Only the latest crop is kept, and it persists after this screen finishes.
     */
    public static Bitmap croppedBitmap;

    /**
     * "uri" must hold a file path; if it is missing, new File(null) throws NullPointerException
     * before the parent runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Activity_Crop loads the image named by "imagePath" as a URI.
        getIntent().putExtra("imagePath", Uri.fromFile(new File(getIntent().getStringExtra("uri"))).toString());
        // The extra above has to be in place before this call, since the parent loads the image
        // here.
        super.onCreate(bundle);
        // This must come after super.onCreate, which creates btnSubmit, and it replaces the
        // handler set there.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                croppedBitmap = cropImageView.getCroppedImage();
                // The result carries no data; the caller reads croppedBitmap.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
