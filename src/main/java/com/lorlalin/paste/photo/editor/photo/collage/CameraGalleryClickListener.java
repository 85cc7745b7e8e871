/*
 * Works on any Activity by looking views up by id, so the screen's layout must contain
 * pcpe_bf_rel_1 and pcpe_sb_show; a missing panel makes getVisibility throw.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.view.View;

/**
 * Shows or hides an old editor's bottom panel with the camera and gallery buttons, which fetch
 * the photo to cut out; the opacity sliders close when it opens.
 */
public final class CameraGalleryClickListener implements View.OnClickListener {
    public final Activity activity;

    public CameraGalleryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View panel = activity.findViewById(R.id.pcpe_bf_rel_1);
        // INVISIBLE counts as closed, so a click opens the panel from that state; closing leaves
        // pcpe_sb_show as it was.
        boolean open = panel.getVisibility() != View.VISIBLE;
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            activity.findViewById(R.id.pcpe_sb_show).setVisibility(View.GONE);
        }
    }
}
