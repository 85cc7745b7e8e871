/*
 * A GridView that measures as tall as all its rows, so a scrolling parent scrolls it with the rest
 * of the page.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows, so that it scrolls with the page around it.
 */
public final class ScrollableGridView extends GridView {
    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid grow to every row. The shift by 2 keeps the
        // size clear of the top two bits, where a MeasureSpec keeps its mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
