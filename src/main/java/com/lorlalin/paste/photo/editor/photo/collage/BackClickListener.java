/*
 * Opens the gallery image picker from the landscape editor. The result comes back to ACt_LAnds
 * under REQUEST_CODE_ASD_EDIT, which ties this click to the handler that receives the picked
 * image.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** The landscape editor's background button: picks the background photo from the gallery (request 3). */
public final class BackClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public BackClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ACt_LAnds.REQUEST_CODE_ASD_EDIT);
    }
}
