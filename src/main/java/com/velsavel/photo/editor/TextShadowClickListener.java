/*
 * Toggles the text shadow on the activity's autofit preview and opens the palette for its color.
 * The shadow icon's Integer tag holds the state, 1 on and 0 off. Each click sets textColorMode and
 * resets shadowColor to white before checking the tag, so turning the shadow on draws it in white
 * until a pick arrives. Turning it off also clears textColorMode, so later picks color the text
 * instead.
 */
package com.velsavel.photo.editor;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlalin.paste.photo.editor.photo.collage.R;

public final class TextShadowClickListener implements View.OnClickListener {
    public final ACT_PHOTO_FRAME_EDIT_PHOTO activity;

    public TextShadowClickListener(ACT_PHOTO_FRAME_EDIT_PHOTO activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.textColorMode = true;
        activity.shadowColor = -1;


        activity.colorRecycler.setVisibility(View.VISIBLE);
        activity.textInput.setVisibility(View.GONE);
        ACT_PHOTO_FRAME_EDIT_PHOTO.hideKeyboard(activity);
        activity.colorRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(activity.colorPalette);
        activity.colorRecycler.setAdapter(colorAdapter);
        colorAdapter.listener = new ShadowColorListener();

        if (activity.textColorMode && activity.textShadowIcon.getTag().equals(0)) {
            activity.textShadowIcon.setImageResource(R.drawable.text_shadow_click);
            activity.textShadowIcon.setTag(1);
            // Radius 1.6 with a 4-pixel offset right and down.
            activity.autofitText.setShadowLayer(1.6f, 4.0f, 4.0f, activity.shadowColor);
        } else if (activity.textShadowIcon.getTag().equals(1)) {
            activity.textColorMode = false;
            activity.textShadowIcon.setTag(0);
            activity.textShadowIcon.setImageResource(R.drawable.text_shadow);
            // A radius of 0 removes the shadow layer.
            activity.autofitText.setShadowLayer(0.0f, 0.0f, 0.0f, activity.shadowColor);
        }


    }

    /**
     * applyTextStyle stores the pick in shadowColor while textColorMode is true; the shadow is
     * redrawn with it only while the tag says on.
     */
    public final class ShadowColorListener implements ColorAdapter.ColorSelectListener {
        @Override
        public final void onColorPicked(String color) {
            activity.applyTextStyle(color, "");
            if (activity.textShadowIcon.getTag().equals(1)) {
                activity.autofitText.setShadowLayer(1.6f, 4.0f, 4.0f, activity.shadowColor);
            }
        }
    }
}
