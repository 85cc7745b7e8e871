/*
 * Opens the photo picker for a result. The pick returns to the portrait editor's result handler
 * tagged with request code 1, which is how that handler tells it apart.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Intent;
import android.view.View;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

/** The gallery button of the photo panel: the picked photo comes back as request 1 to be cut out. */
public final class GalleryButtonClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public GalleryButtonClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Using startActivityForResult on the editor, not on the view, is what sends the result
        // back to that editor.
        activity.startActivityForResult(new Intent(activity, PhotoSelectionActivity.class), 1);
    }
}
