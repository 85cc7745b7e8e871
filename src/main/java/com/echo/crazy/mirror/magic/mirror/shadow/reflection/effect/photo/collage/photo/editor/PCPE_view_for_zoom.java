/*
 * Lets the user pan and zoom its children with touch gestures, accumulated in mMatrix. One finger
 * drags. A second finger pinches about the midpoint of the two fingers. A second tap within 300 ms
 * and about 40dp of the first, followed by a vertical drag, zooms about the tap point. Each
 * gesture rebuilds mMatrix from the snapshot taken when it began. dispatchDraw clamps a copy of
 * the scale and translation, draws with it, and stores that drawn matrix and its inverse.
 * dispatchTouchEvent and onTouchEvent then use those two matrices, so input and drawing agree.
 */
package com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pans and zooms its children through mMatrix at draw time. Touches reach the children mapped
 * through the inverse of the matrix last used for drawing.
 */
@SuppressLint("ClickableViewAccessibility")
public class PCPE_view_for_zoom extends ViewGroup {

    /**
     * Down time of the last single tap; reset to 0 after a double tap or a drag past about 20dp,
     * so the next down cannot complete a double tap.
     */
    public long lastTapTime = 0;
    /**
     * Pointer coordinates in x0, x1, y0, y1 order, set when a second finger lands or a double tap
     * starts, and cleared on down and pointer-up.
     */
    public float[] mCoords = null;
    /**
     * Scratch buffer reused by dispatchTouchEvent on each event.
     */
    public float[] mPts = new float[2];

    /**
     * The size arguments are only logged; they are not stored.
     */
    public PCPE_view_for_zoom(Context context, int D_width , int D_height) {
        super(context);
        System.out.println("$$$$$$  D_width "+(float) D_width+" $$$ D_height "+(float) D_height);

    }

    public PCPE_view_for_zoom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }








       /**
        * Scale limits applied only to the drawn copy in dispatchDraw; mMatrix itself may go past
        * them.
        */
       public static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 2.5f;
    public float[] m3pts = new float[2];

    /**
     * Unclamped transform built by the gestures.
     */
    public final Matrix mMatrix = new Matrix();

    /**
     * Clamped transform actually drawn in dispatchDraw; its inverse maps touches into child space
     * and is identity until the first draw.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final Matrix mDrawInvMatrix = new Matrix();
    public final PointF mPivot = new PointF();
    /**
     * 0 idle, 1 one-finger drag, 2 zoom (pinch or double-tap drag).
     */
    public byte mMode = 0;
    /**
     * Finger spacing when the second pointer landed; the divisor for the pinch scale.
     */
    public float mLastDist = 1.0f;
    /**
     * Snapshot taken when a gesture starts; every move rebuilds mMatrix from it, so deltas do not
     * compound.
     */
    public final Matrix mSaveMatrix = new Matrix();
    public final PointF mSavePt = new PointF();


    @Override public final boolean onTouchEvent(MotionEvent event) {
        this.m3pts[0] = event.getX();
        this.m3pts[1] = event.getY();
        // Undoes dispatchTouchEvent's mapping with the same drawn matrix, so the gesture sees
        // screen positions even while the drawn copy is clamped.
        mDrawMatrix.mapPoints(m3pts);
        event.setLocation(m3pts[0], m3pts[1]);
        // Masked action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN, 6 POINTER_UP.
        switch (event.getAction() & 255) {
            case 0:
                this.mSaveMatrix.set(this.mMatrix);
                this.mMode = (byte) 1;
                this.mCoords = null;
                // Double tap: this down came within 300 ms of the recorded tap. At density 2 the
                // distance limit is 80 px from the previous down point (mSavePt, still holding it
                // here).
                if  (event.getDownTime()-lastTapTime<300){
                    // Code for Double tap
                    float threshold = ((float) 40) * getResources().getDisplayMetrics().density; // about 40dp
                    float dx = Math.abs(this.mSavePt.x - event.getX());
                    float dy = Math.abs(this.mSavePt.y - event.getY());
                    if (Math.max(dx, dy) < threshold) {
                        this.mSaveMatrix.set(this.mMatrix);
                        this.mPivot.set(event.getX(), event.getY());
                        this.mMode = (byte) 2;
                        this.mCoords = new float[4];
                        this.mCoords[0] = event.getX();
                        this.mCoords[1] = event.getX();
                        this.mCoords[2] = event.getY();
                        this.mCoords[3] = event.getY();
                    }
                    // Cleared either way, so a third quick tap starts a new pair instead of
                    // chaining.
                    lastTapTime=0;

                }
                else {
                    lastTapTime=event.getDownTime();

                }
                this.mSavePt.set(event.getX(), event.getY());
                break;
            case 1:
            case 3:
                break;
            case 2:
                // Only the pinch branch uses this 10dp threshold.
                float thresholdPx = ((float) 10) * getResources().getDisplayMetrics().density; // about 10dp
                if (this.mMode == 1) {
                    this.mMatrix.set(this.mSaveMatrix);
                    float moveX = event.getX() - this.mSavePt.x;
                    float moveY = event.getY() - this.mSavePt.y;

                    // Example: down at (100,200), move to (130,180) translates the snapshot by
                    // (30,-20).
                    this.mMatrix.postTranslate(moveX, moveY);

                    float threshold = ((float) 20) * getResources().getDisplayMetrics().density; // about 20dp
                    float dx = Math.abs(this.mSavePt.x - event.getX());
                    float dy = Math.abs(this.mSavePt.y - event.getY());
                    // A drag beyond about 20dp cancels the pending double tap.
                    if (Math.max(dx, dy) > threshold) {
                        lastTapTime=0;

                    }
                } else if (this.mMode == 2) {
                    if (event.getPointerCount() > 1) {

                        float dist = spacing(event);
                        if (dist > thresholdPx) {
                            this.mMatrix.set(this.mSaveMatrix);
                            // Spacing growing from 200 px to 300 px gives s = 1.5 about the
                            // two-finger midpoint.
                            float s = dist / this.mLastDist;

                            this.mMatrix.postScale(s, s, this.mPivot.x, this.mPivot.y);

                        }
                    } else {
                        this.mMatrix.set(this.mSaveMatrix);

                        // Scales by the ratio of current y to down y: down at y=400, dragging to
                        // 600 gives 1.5, and dragging upward shrinks.
                        float s= event.getY() / this.mSavePt.y;
                        mMatrix.postScale(s, s, mPivot.x, mPivot.y);

                    }
                }
                break;
            case 5:
                this.mLastDist = spacing(event);
                // Zoom starts only if the fingers are more than 10 px apart (raw pixels, not dp);
                // mCoords is recorded either way.
                if (this.mLastDist > 10.0f) {
                    this.mSaveMatrix.set(this.mMatrix);
                    this.mPivot.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.mMode = (byte) 2;
                }
                this.mCoords = new float[4];
                this.mCoords[0] = event.getX(0);
                this.mCoords[1] = event.getX(1);
                this.mCoords[2] = event.getY(0);
                this.mCoords[3] = event.getY(1);



                break;
            case 6:
                // Lifting any finger ends the gesture; the remaining finger does nothing until a
                // new down.
                this.mMode = (byte) 0;

                this.mCoords = null;
                break;
            default:
                break;
        }
        // Each event redraws, so dispatchDraw recomputes the clamped matrix.
        invalidate();
        return true;
    }
    @Override public final void dispatchDraw(Canvas canvas) {
        float[] values = new float[9];
        this.mMatrix.getValues(values);
        canvas.save();
        float mtx = (canvas.getWidth() * values[Matrix.MSCALE_X]) * 0.5f;
        float mty = (canvas.getHeight() * values[Matrix.MSCALE_Y]) * 0.5f;
        System.out.println("$$$$ values[Matrix.MTRANS_X] "+values[Matrix.MTRANS_X]+ " values[Matrix.MTRANS_Y] "+values[Matrix.MTRANS_Y]);
     // Example: canvas 1000 wide at scale 2 gives mtx = 1000, so translation X cannot go below
     // -1000. The bounds use the scale before it is clamped further down.
     if (values[Matrix.MTRANS_X]<-mtx){
         values[Matrix.MTRANS_X]=-mtx;
     }
     if (values[Matrix.MTRANS_Y]<-mty){
         values[Matrix.MTRANS_Y]=-mty;

     }
     // Upper bound: a view 1000 wide at scale 2 caps translation X at 1000 - 600 = 400.
     if (values[Matrix.MTRANS_X]>getWidth()-values[Matrix.MSCALE_X]*300){
         values[Matrix.MTRANS_X]=getWidth()-values[Matrix.MSCALE_X]*300;
     }
     if (values[Matrix.MTRANS_Y]>getHeight()-values[Matrix.MSCALE_Y]*300){
         values[Matrix.MTRANS_Y]=getHeight()-values[Matrix.MSCALE_X]*300;

     }
        if (values[Matrix.MSCALE_X] < MIN_SCALE) {
            values[Matrix.MSCALE_X] = MIN_SCALE;
        }
        if (values[Matrix.MSCALE_X] > MAX_SCALE) {
            values[Matrix.MSCALE_X] = MAX_SCALE;
        }
        if (values[Matrix.MSCALE_Y] < MIN_SCALE) {
            values[Matrix.MSCALE_Y] = MIN_SCALE;
        }
        if (values[Matrix.MSCALE_Y] > MAX_SCALE) {
            values[Matrix.MSCALE_Y] = MAX_SCALE;
        }
        System.out.println("$$$$ values[Matrix.MTRANS_X] "+values[Matrix.MTRANS_X]+ " values[Matrix.MTRANS_Y] "+values[Matrix.MTRANS_Y]);

        canvas.translate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        canvas.scale(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]);
        // Scale then translate, matching the canvas translate-then-scale above, so this matrix
        // equals what was drawn.
        this.mDrawMatrix.setScale(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]);
        this.mDrawMatrix.postTranslate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        this.mDrawMatrix.invert(this.mDrawInvMatrix);



        super.dispatchDraw(canvas);
        canvas.restore();
        canvas.save();


    }


    /**
     * Euclidean distance between pointers 0 and 1; the event must hold at least two pointers.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override public final boolean dispatchTouchEvent(MotionEvent event) {
        this.mPts[0] = event.getX();
        this.mPts[1] = event.getY();
        // Maps the screen point into child coordinates with the drawn inverse. setLocation shifts
        // all pointers by the same offset, so only the first pointer is mapped exactly.
        mDrawInvMatrix.mapPoints(mPts);
        event.setLocation(mPts[0], mPts[1]);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each child that is not INVISIBLE is placed at the given left/top at its measured size; GONE
     * children are laid out as well.
     */
    @Override public final void onLayout(boolean b, int i, int i2, int i3, int i4) {
        for (int ii = 0; ii < getChildCount(); ii++) {
            View child = getChildAt(ii);
            if (child.getVisibility() != View.INVISIBLE) {
                child.layout(i, i2, child.getMeasuredWidth() + i, child.getMeasuredHeight() + i2);
            }
        }
    }

    @Override public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        for (int ii = 0; ii < getChildCount(); ii++) {
            View child = getChildAt(ii);
            if (child.getVisibility() != View.INVISIBLE) {
                // Children get this view's own measure specs unchanged.
                measureChild(child, i, i2);
            }
        }
    }
}
