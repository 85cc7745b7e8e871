/*
 * Applies a picked colour to the text preview's shadow and keeps it in the activity, so the
 * shadow's other settings can be reapplied with the same colour.
 */
package app.sticker;

import com.lorlalin.paste.text.Activity_Text;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The colour picked for the text's shadow, kept with the shadow's other settings. */
public final class ShadowColorPicker implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Activity_Text activity;

    public ShadowColorPicker(Activity_Text activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Stored so later changes to radius or offset can rebuild the shadow with this colour.
        activity.shadowColor = color;
        // The shadow is rebuilt with the activity's current radius and offsets.
        activity.textPreview.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, color);
    }

    /**
     * Cancel leaves both the stored colour and the preview as they were.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
