/*
 * Steps the landscape text field's horizontal alignment through centre, left and right on each
 * tap.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** Alignment tab of the landscape editor's text dialog: lines up the text centred, left, then right. */
public final class LineTextClickListener implements View.OnClickListener {
    public final ACt_LAnds activity;
    public final LinearLayout numberLayer;

    public LineTextClickListener(ACt_LAnds activity, LinearLayout numberLayer) {
        this.activity = activity;
        this.numberLayer = numberLayer;
    }

    @Override
    public void onClick(View view) {
        // The mask drops the vertical bits, so only the horizontal part is compared.
        int horizontal = activity.pictureEdit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Centre goes to left and left goes to right; any other value, right included, goes back
        // to centre.
        int next = horizontal == Gravity.CENTER_HORIZONTAL ? Gravity.LEFT
                : horizontal == Gravity.LEFT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        // Vertical centring is always set again, because setGravity replaces the whole value.
        activity.pictureEdit.setGravity(next | Gravity.CENTER_VERTICAL);
    }
}
