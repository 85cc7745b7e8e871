/*
 * Static tables for the effect strip, both indexed by strip position: labels holds the 21 names,
 * and backgroundIds holds the same drawable for every entry.
 */
package effects;

import com.lorlalin.paste.photo.editor.photo.collage.R;

/**
 * Labels and item backgrounds of the frame editor's effect strip, one per position of
 * com.velsavel.photo.editor.EffectAdapter (21 positions).
 */
public final class EffectData {
    public static final String[] labels = {"Vignette", "Sepia", "Gray", "Invert", "Mono", "Hue", "Vivid",
            "Poster", "Solarize", "Emboss", "Hatch", "Sketch", "Toon", "Haze", "Duo", "Warm", "Vibrance",
            "Dark", "Contrast", "Sharpen", "Edges"};
    /**
     * The array is sized from labels, so both arrays always have one entry per label. The static
     * block fills every slot, since a new int array starts at 0.
     */
    public static final int[] backgroundIds = new int[labels.length];

    static {
        java.util.Arrays.fill(backgroundIds, R.drawable.effect_item_bg);
    }

    private EffectData() {
    }
}
