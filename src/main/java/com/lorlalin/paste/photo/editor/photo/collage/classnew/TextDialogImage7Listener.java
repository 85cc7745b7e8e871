/*
 * Done handler of the text dialog. It renders the styled typing field into a bitmap through
 * Pcpe_Class_35.getViewBitmap and wraps it in a DrawableSticker, which StickerView.addSticker
 * centres and selects.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;

/**
 * Text dialog's done button: the styled text, drawn without its cursor, goes onto the canvas as
 * a sticker; the keyboard and the dialog close. Empty text adds nothing.
 */
public final class TextDialogImage7Listener implements View.OnClickListener {
    public final Pcpe_Class_35 activity;

    public TextDialogImage7Listener(Pcpe_Class_35 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Pcpe_Class_35.hideKeyboard(activity, activity.dialogText);
        // length() counts every character, so a text made only of spaces still becomes a sticker.
        if (activity.dialogText.length() > 0) {
            activity.dialogText.setCursorVisible(false);
            Bitmap text = Pcpe_Class_35.getViewBitmap(activity.dialogText);
            activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), text)));
        }
        activity.textDialog.dismiss();
    }
}
