/*
 * Holds only the listener interface through which the background swatches report a chosen colour;
 * the class has no state or methods of its own.
 */
package com.lorlalin.photocut.focus;

/**
 * Links the cut-out editor's pickers to the editor screen.
 */
public final class FocusController {

    /**
     * Told when the user picks a background colour to preview the cut-out against.
     */
    public interface ActivityListener {
        void onBackgroundSelected(int color);
    }
}
