/*
 * Reads the elevation-overlay settings from the current theme once, at construction, and keeps
 * them in final fields. If an attribute is missing, the flag falls back to false and each colour
 * falls back to 0. The display density is also read so callers can scale dimensions.
 */
package elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.lorlalin.paste.photo.editor.photo.collage.R;

public final class ElevationOverlayConfig
{
    public final boolean elevationEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    /**
     * Math.round gives 5 here, so the constant is the int 5.
     */
    public static final int defaultElevation = (int) Math.round(5.1000000000000005D);

    public ElevationOverlayConfig(Context context) {
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlay = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accent = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.elevationEnabled = enabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }
}
