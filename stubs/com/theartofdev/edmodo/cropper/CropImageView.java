/*
 * Stand-in for CropImageView of com.theartofdev.edmodo:android-image-cropper, which the registry
 * does not serve. Only the members this app calls. It shows the bitmap fitted to the view with a
 * crop window over it: a drag inside the window moves it, a drag at a corner resizes it (keeping
 * the ratio when one is fixed). The window is kept in the bitmap's own pixels.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final float MIN_SIZE = 20f;

    private Bitmap bitmap;
    private final RectF cropRect = new RectF();
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    /** 0..3 = corner being dragged (left-top, right-top, right-bottom, left-bottom), 4 = moving. */
    private int dragMode = -1;
    private float lastX, lastY;
    private final Paint borderPaint = new Paint();
    private final Paint shadePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCropWindow();
    }

    /**
     * Only stores the ratio in this stub and leaves the fixed-ratio flag as it was, unlike the
     * library, whose setAspectRatio also turns the fixed ratio on.
     */
    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio) {
            resetCropWindow();
        }
    }

    /** The crop window in the bitmap's pixels. */
    public RectF getActualCropRect() {
        return new RectF(cropRect);
    }

    /** A new bitmap holding the pixels under the crop window. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect src = new Rect();
        cropRect.round(src);
        Bitmap out = Bitmap.createBitmap(Math.max(1, src.width()), Math.max(1, src.height()), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
        return out;
    }

    /** Centres the window with a tenth of the bitmap left on each side, at the fixed ratio if one is set. */
    private void resetCropWindow() {
        if (bitmap == null) {
            cropRect.setEmpty();
        } else {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float cw = w * 0.8f;
            float ch = h * 0.8f;
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                if (cw / ch > ratio) {
                    cw = ch * ratio;
                } else {
                    ch = cw / ratio;
                }
            }
            cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, cropRect);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        canvas.drawRect(shown, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(p);
        float x = Math.max(0, Math.min(bitmap.getWidth(), p[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
        switch (event.getActionMasked()) {
            // Only the four corners and the inside of the window can be grabbed in this stub,
            // unlike the library, where a drag on one side also moves that edge alone.
            case MotionEvent.ACTION_DOWN:
                float slop = toBitmap.mapRadius(24 * getResources().getDisplayMetrics().density);
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
                dragMode = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) {
                        dragMode = i;
                    }
                }
                if (dragMode < 0 && cropRect.contains(x, y)) {
                    dragMode = 4;
                }
                lastX = x;
                lastY = y;
                return dragMode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 4) {
                    float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, x - lastX));
                    float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode >= 0) {
                    dragCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = -1;
                return true;
        }
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays put. */
    private void dragCorner(float x, float y) {
        boolean right = dragMode == 1 || dragMode == 2;
        boolean bottom = dragMode == 2 || dragMode == 3;
        float ox = right ? cropRect.left : cropRect.right;
        float oy = bottom ? cropRect.top : cropRect.bottom;
        float w = Math.max(MIN_SIZE, Math.abs(x - ox));
        float h = Math.max(MIN_SIZE, Math.abs(y - oy));
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float maxW = right ? bitmap.getWidth() - ox : ox;
            float maxH = bottom ? bitmap.getHeight() - oy : oy;
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
        }
        float left = right ? ox : ox - w;
        float top = bottom ? oy : oy - h;
        cropRect.set(Math.max(0, left), Math.max(0, top),
                Math.min(bitmap.getWidth(), left + w), Math.min(bitmap.getHeight(), top + h));
    }
}
