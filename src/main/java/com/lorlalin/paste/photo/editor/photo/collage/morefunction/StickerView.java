/*
 * Custom FrameLayout that keeps a list of DrawableSticker objects and draws them in dispatchDraw.
 * onInterceptTouchEvent claims a gesture only when the first finger lands on a sticker or on the
 * delete mark. onTouchEvent then selects, deletes, moves, scales or turns current by changing its
 * matrix. The touch fields carry state from one event to the next, so the code relies on the order
 * DOWN, POINTER_DOWN, MOVE, UP.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Canvas of the old editors: its child views (the photo) are drawn first and the stickers over
 * them. A tap selects the sticker under the finger (the last added wins); one finger moves it, two
 * fingers scale and turn it, and the round mark on its first corner deletes it. A locked view
 * ignores touches; a constrained one keeps each sticker's centre inside the view.
 */
public class StickerView extends FrameLayout {

    /** Told when a sticker is tapped and when one is deleted. */
    public interface OnStickerOperationListener {
        void onStickerClicked(DrawableSticker sticker);

        void onStickerDeleted(DrawableSticker sticker);
    }

    /**
     * Drawing order: the last element is drawn on top.
     */
    private final List<DrawableSticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteRadius;
    private DrawableSticker current;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    /**
     * lastX and lastY hold the last one-finger position, while startDistance and startAngle hold
     * the finger spread and angle of the previous two-finger event, so each MOVE applies only the
     * change since then.
     */
    private float lastX, lastY, startDistance, startAngle;
    /**
     * True from a valid two-finger start until UP or CANCEL, and it blocks dragging for that whole
     * time.
     */
    private boolean twoFingers;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Sizes are given in dp and turned into pixels: on a density-2 screen the mark has a 24 px
        // radius and the border is 4 px wide.
        deleteRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker at the centre, at most half the view's smaller side, and selects it. */
    public void addSticker(DrawableSticker sticker) {
        // Before the first layout, getWidth is 0, so the screen width stands in and the height
        // falls back to that width.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : width;
        // The scale fits the sticker's longer side into half the view's smaller side and never
        // enlarges. For example, in a 1000 by 800 view a 600 by 300 sticker gets 400 / 600 = 0.667
        // and becomes 400 by 200, while a 100 px sticker keeps scale 1.
        float scale = Math.min(1f, Math.min(width, height) / 2f
                / Math.max(sticker.getWidth(), sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        // This centres the scaled size: (1000 - 400) / 2 = 300 and (800 - 200) / 2 = 300.
        sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2f,
                (height - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked) {
            float[] c = cornerPoints(current);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], deleteRadius, deletePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Other touches are passed on to the child views untouched.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (onDeleteMark(event.getX(), event.getY()) || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete mark wins over a sticker under the same point, and onDeleteMark is
                // false when nothing is selected, so deleted is never null.
                if (onDeleteMark(event.getX(), event.getY())) {
                    DrawableSticker deleted = current;
                    stickers.remove(deleted);
                    current = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStickerDeleted(deleted);
                    }
                    return true;
                }
                // A tap on empty space clears the selection and returns false, so the rest of that
                // gesture is not delivered here.
                current = stickerAt(event.getX(), event.getY());
                invalidate();
                if (current == null) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                twoFingers = false;
                if (listener != null) {
                    listener.onStickerClicked(current);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    // Two fingers on the same point give a spread of 0, which the MOVE ratio would
                    // divide by, so no pinch starts then.
                    twoFingers = startDistance > 0;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                if (twoFingers && event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float d = distance(event);
                    float a = angle(event);
                    // Each move applies the change since the last one around the fingers'
                    // midpoint. For example, a spread going from 100 to 120 px scales by 1.2, and
                    // an angle going from 30 to 45 degrees turns by 15.
                    current.matrix.postScale(d / startDistance, d / startDistance, midX, midY);
                    current.matrix.postRotate(a - startAngle, midX, midY);
                    startDistance = d;
                    startAngle = a;
                } else if (!twoFingers) {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                if (constrained) {
                    keepInside(current);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                twoFingers = false;
                return true;
            default:
                return true;
        }
    }

    private DrawableSticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private boolean onDeleteMark(float x, float y) {
        if (current == null) {
            return false;
        }
        float[] corner = current.mapPoint(0, 0);
        return Math.hypot(x - corner[0], y - corner[1]) <= deleteRadius * 1.5f;
    }

    private void keepInside(DrawableSticker sticker) {
        float[] centre = sticker.mapPoint(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        // Each term is non-zero only on the side the centre crossed: a centre at x = -30 gives dx
        // = 30, one at width + 20 gives dx = -20, and one inside gives 0.
        float dx = Math.max(0, -centre[0]) - Math.max(0, centre[0] - getWidth());
        float dy = Math.max(0, -centre[1]) - Math.max(0, centre[1] - getHeight());
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float[] cornerPoints(DrawableSticker sticker) {
        // The corners run clockwise from the sticker's origin as x, y pairs, so indexes 0 and 1
        // are the delete corner.
        float[] points = {0, 0, sticker.getWidth(), 0, sticker.getWidth(), sticker.getHeight(), 0, sticker.getHeight()};
        sticker.matrix.mapPoints(points);
        return points;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
