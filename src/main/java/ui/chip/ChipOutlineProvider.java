/*
 * Outline provider for a Chip that takes its outline from the chip drawable, which drives shadows
 * and clipping.
 */
package ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, Outline outline) {
        if (this.chip.getChipDrawable() != null) {
            this.chip.getChipDrawable().getOutline(outline);
        } else {
            // Without a drawable the outline gets alpha 0, so the view casts no shadow.
            outline.setAlpha(0.0f);
        }
    }
}
