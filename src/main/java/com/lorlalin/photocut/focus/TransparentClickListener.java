package com.lorlalin.photocut.focus;

import android.view.View;

// Swallows clicks on the transparent background.
public final class TransparentClickListener implements View.OnClickListener {
    /**
     * Empty on purpose; being attached still makes the view consume taps.
     */
    @Override
    public final void onClick(View v) {
    }
}
