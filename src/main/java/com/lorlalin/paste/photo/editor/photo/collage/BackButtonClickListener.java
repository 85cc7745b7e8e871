/*
 * Opens the gallery image picker from the portrait editor under request code 3. The picked image
 * returns to Act_Port's result handling under that code, so the number ties this click to it.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** The portrait editor's background button: picks the background photo from the gallery (request 3). */
public final class BackButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public BackButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
    }
}
