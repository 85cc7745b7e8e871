/*
 * Closes the landscape text dialog. Before that, unless the text is blank, it captures the styled
 * text field as a bitmap and adds that bitmap to the sticker view as a new drawable sticker.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;

/**
 * Done tab of the landscape editor's text dialog: the styled text, drawn as it shows, goes on the
 * photo as a sticker, and the dialog closes.
 */
public final class OkColorClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;

    public OkColorClickListener(ACt_LAnds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it doesn't stay open over the editor after the dialog
        // closes.
        ACt_LAnds.hideKeyboard(activity, activity.pictureEdit);
        // Whitespace-only or empty text adds no sticker, but the dialog still closes.
        if (activity.pictureEdit.getText().toString().trim().length() > 0) {
            // The cursor is hidden before the capture so it isn't drawn into the sticker bitmap.
            activity.pictureEdit.setCursorVisible(false);
            activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(),
                    ACt_LAnds.captureView(activity.pictureEdit))));
        }
        // Dismisses on every path, whether or not a sticker was added.
        activity.textDialog.dismiss();
    }
}
