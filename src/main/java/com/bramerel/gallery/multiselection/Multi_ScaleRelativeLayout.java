/*
 * A RelativeLayout that measures itself to a fixed width-to-height ratio read from XML attributes.
 * It fits the largest box of that ratio inside the width and height its parent offers, with both
 * dimensions forced exact for its children.
 */
package com.bramerel.gallery.multiselection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.di.AppUtils;

public class Multi_ScaleRelativeLayout extends RelativeLayout {
    /** Each instance keeps the ratio it was inflated with. */
    public int designHeight = 360;
    public int designWidth = 640;

    public Multi_ScaleRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Index 0 of the styleable array is read as the design width and index 1 as the design
        // height. Each defaults to 640 when the attribute is absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppUtils.aspectRatioAttrs);
        designWidth = obtainStyledAttributes.getInt(0, 640);
        designHeight = obtainStyledAttributes.getInt(1, 640);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        int aspectRatioHeight = designHeight;
        int aspectRatioWidth = designWidth;
        if (aspectRatioHeight == aspectRatioWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        // Only the sizes are used; the parent's measure modes are replaced by EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example with a 640:360 ratio. If the parent offers 1080x500, expectedHeight =
        // 360*1080/640 = 607, which exceeds 500, so the width becomes 640*500/360 = 888 and the
        // result is 888x500. If the parent offers 1080x800, the result stays 1080x607.
        int expectedHeight = (int) (((float) (aspectRatioHeight * width)) / ((float) aspectRatioWidth));
        if (expectedHeight > height) {
            width = (int) (((float) (aspectRatioWidth * height)) / ((float) aspectRatioHeight));
            size = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            size = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(expectedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(size, heightMeasureSpec);
    }
}
