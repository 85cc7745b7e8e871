/*
 * Inserts an empty row into the external images MediaStore to get a content Uri and launches the
 * camera to write there under REQUEST_CODE_ASD_CAMERA. Any exception, such as no camera app to
 * start, is printed and the click ends.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The camera button of the photo panel: the camera writes into a new MediaStore picture
 * (cameraUri), which comes back as request 2 to be cut out.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public CameraClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.cameraUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
            // cameraUri is stored before launch because, with EXTRA_OUTPUT set, the result Intent
            // need not carry the picture; the handler reads it from that Uri.
            activity.startActivityForResult(intent, ACt_LAnds.REQUEST_CODE_ASD_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
