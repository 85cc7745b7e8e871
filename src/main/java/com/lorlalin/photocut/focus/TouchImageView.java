/*
 * Keeps one Matrix as the image's only transform. setZoom rebuilds it from a requested zoom and
 * focus, pinching post-scales it around the gesture focus, and finger moves post-translate it by
 * the change in the mean pointer position. The requested values are stored even when the view or
 * image is not ready, and setImageBitmap and onSizeChanged replay them. That replay also drops any
 * pinch or pan done since the last setZoom. All zoom values are multiples of fitScale, the scale
 * that fits the whole image in the view.
 */
package com.lorlalin.photocut.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn through a matrix: pinch zooms and two fingers pan; one finger pans only when
 * panning is on. getCurrentZoom and getTransForm give the matrix's scale and translation, so view
 * coordinates map to bitmap pixels as (x - trans) / zoom.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Bounds for pinch zoom only, as multiples of fitScale; setZoom applies its scale without
     * clamping.
     */
    public static final float minZoom = 0.5f;
    public static final float maxZoom = 8.0f;
    public final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array reused by both getters so they read the matrix without allocating.
     */
    public final float[] values = new float[9];
    /**
     * Mean pointer position from the previous event; each move pans by the difference from it.
     */
    public final PointF lastFocus = new PointF();
    public final ScaleGestureDetector scaleDetector;
    public boolean pan = true;
    // The zoom last asked for, relative to the fit-to-view scale, and its focus as fractions of
    // the image; kept so it can be applied once the view has a size.
    public float zoom = 1.0f;
    public float focusX = 0.5f;
    public float focusY = 0.5f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        setZoom(zoom, focusX, focusY);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /**
     * Scales the image to scale times the fit-to-view size, with the image point at (focusX,
     * focusY) (fractions of its width and height) at the view's centre.
     */
    public void setZoom(float scale, float focusX, float focusY) {
        this.zoom = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        Drawable d = getDrawable();
        float fit = fitScale();
        if (d == null || fit <= 0) {
            return;
        }
        // Example: a 1000x500 image in a 500x500 view has fit 0.5, so scale 2 gives s 1. Focus
        // (0.5, 0.5) then translates by 250 - 500 = -250 on x and 250 - 250 = 0 on y, which puts
        // the image centre at the view centre.
        float s = fit * scale;
        drawMatrix.setScale(s, s);
        drawMatrix.postTranslate(getWidth() / 2f - focusX * d.getIntrinsicWidth() * s,
                getHeight() / 2f - focusY * d.getIntrinsicHeight() * s);
        setImageMatrix(drawMatrix);
    }

    public float getCurrentZoom() {
        drawMatrix.getValues(values);
        // Reads only the x scale. The matrix is only ever scaled uniformly in this class, so that
        // value stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        drawMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public float fitScale() {
        Drawable d = getDrawable();
        // Returns 0 when there is no drawable, the drawable has no intrinsic size, or the view is
        // not laid out yet. Callers treat 0 as not ready and skip their work.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        // The smaller ratio fits the whole image: a 1000x500 image in a 500x500 view gives
        // min(0.5, 1) = 0.5.
        return Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setZoom(zoom, focusX, focusY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track a pinch; the pan code below then
        // runs on the same event as well.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The focus is the mean of the pointers that stay down.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float fx = 0;
        float fy = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                fx += event.getX(i);
                fy += event.getY(i);
                count++;
            }
        }
        // Guards the division below against a zero pointer count.
        if (count == 0) {
            return true;
        }
        fx /= count;
        fy /= count;
        // Two or more fingers always pan, so a pinch also drags the image along with its focus. A
        // single finger pans only while pan is true.
        if (action == MotionEvent.ACTION_MOVE && (pan || event.getPointerCount() > 1)) {
            drawMatrix.postTranslate(fx - lastFocus.x, fy - lastFocus.y);
            setImageMatrix(drawMatrix);
        }
        // Updated on every event, including down and pointer changes, so a change in finger count
        // resets the reference instead of causing a jump on the next move.
        lastFocus.set(fx, fy);
        return true;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false leaves the event unhandled, so the detector keeps accumulating the
            // scale factor until the view is ready.
            float fit = fitScale();
            if (fit <= 0) {
                return false;
            }
            // Works in fit-relative units. At fit 0.5 and matrix scale 2, current is 4; a gesture
            // factor of 3 asks for 12, which is clamped to 8, so the matrix is post-scaled by 8 /
            // 4 = 2.
            float current = getCurrentZoom() / fit;
            float target = Math.max(minZoom, Math.min(maxZoom, current * detector.getScaleFactor()));
            float factor = target / current;
            drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(drawMatrix);
            return true;
        }
    }
}
