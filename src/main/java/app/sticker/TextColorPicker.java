/*
 * Listens to an AmbilWarna colour dialog and applies the colour picked there to the text
 * activity's preview; cancelling leaves the preview as it was.
 */
package app.sticker;

import com.lorlalin.paste.text.Activity_Text;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The colour picked for the text's colour. */
public final class TextColorPicker implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Activity_Text activity;

    public TextColorPicker(Activity_Text activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.textPreview.setTextColor(color);
    }

    /**
     * Nothing to undo here, since the preview changes only when OK is pressed.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
