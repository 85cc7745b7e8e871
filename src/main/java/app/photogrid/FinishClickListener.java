/*
 * Dialog button handler that dismisses its dialog and then finishes the editor activity it was
 * built with, whatever button was pressed.
 */
package app.photogrid;

import android.content.DialogInterface;

import com.velsavel.photo.editor.ACT_PHOTO_FRAME_EDIT_PHOTO;

/**
 * Closes the dialog and finishes the activity.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public FinishClickListener(ACT_PHOTO_FRAME_EDIT_PHOTO editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception is swallowed. If dismiss throws, finish is not reached.
        try {
            dialog.dismiss();
            activity.finish();
        } catch (Exception e) {
        }
    }
}
