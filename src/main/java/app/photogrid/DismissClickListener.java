/*
 * Click handler that closes the editor activity's sticker dialog, reading the activity's
 * stickerDialog field at click time.
 */
package app.photogrid;

import android.view.View;

import com.velsavel.photo.editor.ACT_PHOTO_FRAME_EDIT_PHOTO;

/**
 * Dismisses the sticker dialog if it is showing.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public DismissClickListener(ACT_PHOTO_FRAME_EDIT_PHOTO editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onClick(View v) {
        // The showing check makes a click on an already closed dialog do nothing.
        if (activity.stickerDialog.isShowing()) {
            activity.stickerDialog.dismiss();
        }
    }
}
