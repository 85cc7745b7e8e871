/*
 * Draws the bitmap through one matrix and applies every gesture to that matrix as a post-operation
 * in view coordinates. Hit tests and handle drawing both use getContentRect, the mapped bounds of
 * the bitmap. So the handles move with every transform, and a tap on a corner picks delete, flip
 * or scale before a plain tap inside the picture starts a move. Selection is the view's focusable
 * flag.
 */
package app.photogrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An image sticker on the frame editor. It fills its parent and draws its bitmap through a
 * matrix; while focused it shows a border and four corner handles: delete (top left), flip (top
 * right), edit (bottom left) and scale/rotate (bottom right). Dragging the picture moves it.
 */
public class StickerView extends View {
    /**
     * While null, nothing is drawn and the content rect is empty.
     */
    public Bitmap stickerBitmap;
    /**
     * Kept equal to the focusable flag by setFocusable; it decides whether handles draw and answer
     * touches.
     */
    public boolean selected;
    public boolean editing;

    /**
     * Maps bitmap pixels to view coordinates; move, flip, scale and rotate all accumulate here.
     */
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * False until the first draw after setBitmap has centred the picture.
     */
    private boolean placed;
    /**
     * Gesture mode: 0 none, 1 move, 2 scale and rotate.
     */
    private int mode;
    /**
     * The previous touch point, so each move applies only the change since the last event.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // The radius is 14 dp; at density 2 that is 28 px.
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2 px and is not scaled by density.
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * Clearing placed makes the next draw call setTranslate, which drops any flip, scale or
     * rotation from the previous picture. The new picture also starts selected.
     */
    public void setBitmap(Bitmap bitmap) {
        stickerBitmap = bitmap;
        placed = false;
        setFocusable(true);
    }

    public void setEdit(boolean edit) {
        editing = edit;
        invalidate();
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        selected = focusable;
        invalidate();
    }

    /**
     * Image stickers carry no text.
     */
    public String getText() {
        return "";
    }

    /**
     * The result is the axis-aligned box around the mapped bitmap. After a rotation the border and
     * handles sit on that box, not on the picture's own corners.
     */
    public Rect getContentRect() {
        Rect rect = new Rect();
        if (stickerBitmap != null) {
            RectF bounds = new RectF(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight());
            matrix.mapRect(bounds);
            bounds.round(rect);
        }
        return rect;
    }

    private boolean nearCorner(int x, int y, boolean right, boolean bottom) {
        Rect rect = getContentRect();
        float cx = right ? rect.right : rect.left;
        float cy = bottom ? rect.bottom : rect.top;
        // A touch counts within 1.5 handle radii; at density 2 that is 42 px from the corner.
        return Math.hypot(x - cx, y - cy) <= handleRadius * 1.5f;
    }

    public boolean hitsDeleteIcon(int x, int y) {
        return nearCorner(x, y, false, false);
    }

    public boolean hitsFlipIcon(int x, int y) {
        return nearCorner(x, y, true, false);
    }

    public boolean hitsEditIcon(int x, int y) {
        return nearCorner(x, y, false, true);
    }

    public boolean hitsScaleIcon(int x, int y) {
        return nearCorner(x, y, true, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stickerBitmap == null) {
            return;
        }
        // Centring waits until the view has a width, so a draw before layout leaves the matrix
        // alone.
        if (!placed && getWidth() > 0) {
            // For example, a 400×300 bitmap in a 1080×1920 view is translated to (340, 810).
            matrix.setTranslate((getWidth() - stickerBitmap.getWidth()) / 2f, (getHeight() - stickerBitmap.getHeight()) / 2f);
            placed = true;
        }
        canvas.drawBitmap(stickerBitmap, matrix, null);
        if (selected) {
            Rect rect = getContentRect();
            canvas.drawRect(rect, borderPaint);
            // The colours follow the corner order below: red delete, blue flip, green edit, orange
            // scale.
            int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.rgb(255, 152, 0)};
            float[][] corners = {{rect.left, rect.top}, {rect.right, rect.top}, {rect.left, rect.bottom}, {rect.right, rect.bottom}};
            for (int i = 0; i < 4; i++) {
                handlePaint.setColor(colors[i]);
                canvas.drawCircle(corners[i][0], corners[i][1], handleRadius, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 0;
                // Delete is tested first, so it wins where handles overlap on a tiny sticker. The
                // parent must be a ViewGroup.
                if (selected && hitsDeleteIcon(x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                } else if (selected && hitsFlipIcon(x, y)) {
                    Rect rect = getContentRect();
                    // Mirroring about the box centre flips the picture in place without shifting
                    // it.
                    matrix.postScale(-1, 1, rect.exactCenterX(), rect.exactCenterY());
                    invalidate();
                    return true;
                } else if (selected && hitsScaleIcon(x, y)) {
                    mode = 2;
                } else if (getContentRect().contains(x, y)) {
                    // Mode 2 does not depend on the touch being inside the picture, since the
                    // scale handle lies on its corner.
                    mode = 1;
                } else {
                    // Returning false lets the touch reach whatever lies below, such as another
                    // sticker.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // The matrix moves by the change since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    // Scale by the change of distance to the centre, rotate by the change of angle.
                    Rect rect = getContentRect();
                    float cx = rect.exactCenterX();
                    float cy = rect.exactCenterY();
                    // Distances from the current centre: moving from 100 px to 150 px away scales
                    // by 1.5.
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    double after = Math.hypot(x - cx, y - cy);
                    // This avoids dividing by zero when a point sits exactly on the centre.
                    if (before > 0 && after > 0) {
                        float scale = (float) (after / before);
                        matrix.postScale(scale, scale, cx, cy);
                        // The angle is the change in the touch's bearing from the centre; going
                        // from bearing 0 to 90 degrees rotates by 90.
                        double angle = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                        matrix.postRotate((float) angle, cx, cy);
                    }
                }
                // The last point updates in every mode, so the next move stays relative.
                lastX = x;
                lastY = y;
                invalidate();
                return mode != 0;
            default:
                // Up, cancel and also a second finger's actions end the gesture and reset the
                // mode.
                boolean handled = mode != 0;
                mode = 0;
                return handled;
        }
    }
}
