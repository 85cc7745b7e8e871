/*
 * Retry handler for the sticker dialog. When online, it hides the dialog's no-internet panel and
 * starts a new LoadStickersTask on the editor; otherwise it shows a toast.
 */
package com.velsavel.photo.editor;

import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import app.ui.ads.PhotoEditorApp;

public final class RetryClickListener implements View.OnClickListener {

    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public RetryClickListener(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PhotoEditorApp.isNetworkAvailable(activity.getApplicationContext())) {
            activity.stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
            // LoadStickersTask is an inner class of the editor, so it has to be created through
            // the activity instance.
            activity.new LoadStickersTask().execute(new String[0]);
        } else
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }
}
