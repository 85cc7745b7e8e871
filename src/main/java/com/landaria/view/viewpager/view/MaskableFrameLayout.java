/*
 * Masks the children with a drawable. dispatchDraw renders the children into an offscreen layer,
 * then draws the mask in a second layer whose paint uses DST_IN, so when the layers are restored
 * the children keep only the mask's alpha. setMask stores the drawable and forces a redraw. With
 * no mask, or a zero width or height, the children draw normally.
 */
package com.landaria.view.viewpager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children show only where the mask drawable is opaque: the mask, stretched
 * over the layout, keeps each child pixel in proportion to the mask's alpha there.
 */
public class MaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already drawn, scaled by the alpha of what is drawn over it, and
        // discards that new layer's colour.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero-size layer has no area to draw into, so these cases skip the layers.
        if (mask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // This layer is composited with maskPaint when it is restored, and that is when DST_IN
        // cuts the children's layer beneath it.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Restoring to the first save pops both layers in order: the mask onto the children, then
        // the result onto the canvas.
        canvas.restoreToCount(saved);
    }
}
