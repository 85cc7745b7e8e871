/*
 * Handles the dialog's cancel tap by doing nothing; the activity reference is only stored.
 */
package editor;

import com.mibenex.emoji.EmojiBackgroundActivity;

import gifdialog.GifDialogListener;

/** "Cancel" in the pro-emoji dialog: the emoji stays locked and the current one is kept. */
public class CancelAdListener implements GifDialogListener {
    public final EmojiBackgroundActivity activity;

    public CancelAdListener(EmojiBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
    }
}
