/*
 * Opens the photo picker for a result under the landscape editor's own request-code constant. That
 * constant lets its result handler recognise this pick among the others it receives.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.pro.PhotoSelectionActivity;

/** The gallery button of the photo panel: the picked photo comes back as request 1 to be cut out. */
public final class GalleryClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public GalleryClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sharing the constant keeps the code sent here and the code checked on return the same.
        activity.startActivityForResult(new Intent(activity, PhotoSelectionActivity.class),
                ACt_LAnds.REQUEST_CODE_ASD_ALL_PHOTO);
    }
}
