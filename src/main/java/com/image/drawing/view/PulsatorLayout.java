/*
 * Pulses a circle behind the children once start is called. start builds an endlessly repeating
 * ValueAnimator whose updates write fraction and invalidate the view. onDraw reads fraction to
 * size and fade the circle, so the animator and fraction are the only state that start and drawing
 * share. Nothing is drawn before start. Detaching cancels the animator but leaves it non-null, so
 * a later draw still paints the circle at its last fraction.
 */
package com.image.drawing.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, once started, draws a circle pulsing out from its centre behind its
 * children: the circle grows to the layout's half size while it fades.
 */
public class PulsatorLayout extends RelativeLayout {
    /**
     * Fully opaque; its alpha byte is replaced by setAlpha on every draw.
     */
    private static final int PULSE_COLOR = 0xFF1E88E5;
    private static final long PULSE_DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Progress from 0 to 1 of the current cycle, set by the update listener and read in onDraw.
     */
    private float fraction;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the circle would never appear.
        setWillNotDraw(false);
        paint.setColor(PULSE_COLOR);
    }

    /** Starts the pulse; a second call restarts it. */
    public void start() {
        // Cancelling first keeps an old animator from also writing fraction after a restart.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_DURATION);
        // Each repeat restarts from 0, so the circle snaps back to nothing every 1500 ms.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator != null) {
            // Example: fraction 0.25 on a 400-pixel smaller side gives alpha (int)(255 * 0.75) =
            // 191 and radius 0.25 * 400 / 2 = 50.
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fraction * Math.min(getWidth(), getHeight()) / 2f, paint);
        }
        super.onDraw(canvas);
    }
}
