/*
 * RelativeLayout that sizes itself to a width-to-height ratio read from XML attributes, shrinking
 * the width when the derived height would exceed the space offered.
 */
package com.bramerel.gallery.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.di.AppUtils;

public class ScaleRelativeLayout extends RelativeLayout {
    public int ratioWidth = 360;
    public int ratioHeight = 640;

    public ScaleRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppUtils.aspectRatioAttrs);
        // Index 0 of the attribute array gives ratioHeight and index 1 gives ratioWidth, each
        // defaulting to 640 when unset.
        ratioHeight = obtainStyledAttributes.getInt(0, 640);
        ratioWidth = obtainStyledAttributes.getInt(1, 640);
        obtainStyledAttributes.recycle();
    }

    public final void onMeasure(int i, int i2) {
        if (ratioWidth == ratioHeight) {
            super.onMeasure(i, i);
        }
        // Example with ratioWidth 640 and ratioHeight 360 in 1080 by 1500: height is 1080*640/360
        // = 1920, which exceeds 1500, so width becomes 360*1500/640 = 843 and height 1500.
        int size = MeasureSpec.getSize(i);
        int size2 = MeasureSpec.getSize(i2);
        int i3 = size * ratioWidth;
        int i4 = ratioHeight;
        i3 = (int) ((float) i3 / i4);
        if (i3 > size2) {
            size = (int) ((float) (i4 * size2) / ratioWidth);
            i3 = size2;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(i3, MeasureSpec.EXACTLY));
    }
}
