package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** The back arrow of an old editor's full-screen sticker dialog: closes it as the back key does. */
public final class StickerExtraClickListener implements View.OnClickListener {
    public final Activity activity;

    public StickerExtraClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View root = view.getRootView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
