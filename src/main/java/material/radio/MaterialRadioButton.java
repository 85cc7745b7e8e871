/*
 * Radio button that wraps its context in a theme overlay, applies a button tint from layout
 * attributes and can switch to a tint list built from the theme's colors. The constructor reads
 * styled attribute index 0 as an explicit tint and index 1 as the useThemeColors flag.
 * onAttachedToWindow applies the theme tint only when that flag is set and no tint exists yet. The
 * theme tint list is built on first use and cached in tintColors.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.activity.DownloadHelpers;
import androidx.appcompat.widget.x_2;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import app.di.AppUtils;

import compat.CompoundButtonTint;

import overlay.ThemeOverlayWrapper;

import resources.ColorResources;

import theme.ThemeAttributes;

public final class MaterialRadioButton extends x_2 {
    /**
     * Four state sets in a fixed order: enabled and checked, enabled and unchecked, disabled and
     * checked, disabled and unchecked; a negated attr id means that state is absent. The colors
     * array in getMaterialThemeColorsTintList follows this order.
     */
    public static final int[][] checkedStates;
    public ColorStateList tintColors;
    public boolean useThemeColors;

    static {
        int[][] iArr = new int[4][];
        iArr[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_checked};
        iArr[1] = new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked};
        iArr[2] = new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked};
        iArr[3] = new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked};
        checkedStates = iArr;
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(ThemeOverlayWrapper.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context context2 = getContext();
        TypedArray d = ThemeAttributes.obtainStyledAttributes(context2, attributeSet, AppUtils.materialCheckboxAttrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (d.hasValue(0)) {
            CompoundButtonTint.Helper.setButtonTintList(this, ColorResources.getColorStateList(context2, d, 0));
        }
        this.useThemeColors = d.getBoolean(1, false);
        d.recycle();
    }

    /**
     * Built on the first call and reused afterwards, so later theme changes do not rebuild it.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintColors == null) {
            int k = DownloadHelpers.k(this, R.attr.colorControlActivated);
            int k2 = DownloadHelpers.k(this, R.attr.colorOnSurface);
            int k3 = DownloadHelpers.k(this, R.attr.colorSurface);
            int[] iArr = new int[4];
            // Entry 0 combines colorSurface with colorControlActivated at 1.0; the other entries
            // combine it with colorOnSurface at 0.54 for enabled unchecked and 0.38 for both
            // disabled states.
            iArr[0] = DownloadHelpers.q(k3, k, 1.0f);
            iArr[1] = DownloadHelpers.q(k3, k2, 0.54f);
            iArr[2] = DownloadHelpers.q(k3, k2, 0.38f);
            iArr[3] = DownloadHelpers.q(k3, k2, 0.38f);
            this.tintColors = new ColorStateList(checkedStates, iArr);
        }
        return this.tintColors;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set, for example from the layout, takes precedence over the theme colors.
        if (this.useThemeColors && CompoundButtonTint.Helper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useThemeColors = z;
        if (z) {
            CompoundButtonTint.Helper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false removes any tint, including one set from layout attributes.
            CompoundButtonTint.Helper.setButtonTintList(this, null);
        }
    }
}
