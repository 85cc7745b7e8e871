/*
 * Captures the text preview as a bitmap and wraps it as a drawable sticker on the portrait
 * editor's sticker canvas; the dialog closes in both branches.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;

/**
 * Text dialog's done button: the styled text, drawn without its cursor, goes onto the photo as a
 * sticker; the keyboard and the dialog close. Empty text adds nothing.
 */
public final class TextImg7ClickListener implements View.OnClickListener {
    public final Act_Port activity;

    public TextImg7ClickListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Act_Port.hideKeyboard(activity, activity.textPreview);
        if (activity.textPreview.length() > 0) {
            // The cursor is hidden before the capture so it is not drawn into the bitmap, and it
            // is not turned back on here.
            activity.textPreview.setCursorVisible(false);
            Bitmap text = Act_Port.captureView(activity.textPreview);
            activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), text)));
        }
        activity.textDialog.dismiss();
    }
}
