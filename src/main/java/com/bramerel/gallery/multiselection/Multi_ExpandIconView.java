/*
 * Draws a white chevron with its apex at the top centre, sized from the view's current width and
 * height.
 */
package com.bramerel.gallery.multiselection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arrow in the sliding panel's header: a chevron pointing up, the way the panel opens.
 */
public class Multi_ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Multi_ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 4 dp stroke keeps the chevron's weight the same across densities.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // On a 48×48 view the points are (9.6, 31.2), (24, 16.8) and (38.4, 31.2).
        canvas.drawLine(w * 0.2f, h * 0.65f, w * 0.5f, h * 0.35f, paint);
        canvas.drawLine(w * 0.5f, h * 0.35f, w * 0.8f, h * 0.65f, paint);
    }
}
