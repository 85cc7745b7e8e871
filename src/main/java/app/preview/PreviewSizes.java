/*
 * Fills all 21 strip positions with the same thumbnail drawable once, when the class loads.
 */
package app.preview;

import com.lorlalin.paste.photo.editor.photo.collage.R;

/**
 * Thumbnails of the frame editor's effect strip, one per filter position (21).
 */
public final class PreviewSizes {
    public static final int[] dimensions = new int[21];

    static {
        java.util.Arrays.fill(dimensions, R.drawable.effect_thumb);
    }

    private PreviewSizes() {
    }
}
