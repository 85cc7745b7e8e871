/*
 * Draws, on top of whatever image the view holds, three things in red: a stroked ring centred
 * offset pixels above (centerX, centerY), a line from the touch point up to the ring, and a filled
 * dot of radius 6 at the touch point. The position and size fields are public and written from
 * outside. Only setMODE calls invalidate, so a caller that changes the fields must trigger the
 * redraw itself.
 */
package com.lorlalin.photocut.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Brush cursor drawn over the editor: a ring of the brush radius offset pixels above the finger
 * at (centerX, centerY), where painting happens, and a dot at the finger. Mode 0 hides it.
 */
public class BrushImageView extends AppCompatImageView {
    public float centerX;
    public float centerY;
    public float radius;
    public float offset;
    public int mode;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context) {
        this(context, null);
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        ringPaint.setColor(Color.RED);
        dotPaint.setColor(Color.RED);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Mode 0 leaves only the image; any other value draws the cursor.
        if (mode == 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY - offset, radius, ringPaint);
        // The line ends at centerY - offset + radius, the bottom of the ring. With offset 100 and
        // radius 40 it spans 60 pixels and stops at the ring instead of crossing into it.
        canvas.drawLine(centerX, centerY, centerX, centerY - offset + radius, ringPaint);
        canvas.drawCircle(centerX, centerY, 6, dotPaint);
    }
}
