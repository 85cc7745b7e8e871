/*
 * Drawable that paints one filled circle centred in its bounds. onBoundsChange sets the radius and
 * draw uses it with the shared paint, so nothing visible is drawn until bounds are first set and
 * the radius leaves 0.
 */
package app.photogrid;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that fills a circle centred in its bounds.
 */
public final class CircleDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the circle's edge is smoothed.
     */
    public final Paint paint = new Paint(1);
    public int radius = 0;

    public CircleDrawable(int color) {
        this.paint.setColor(color);
    }

    public void draw(Canvas canvas) {
        Rect bound = getBounds();
        canvas.drawCircle((float) bound.centerX(), (float) bound.centerY(), (float) radius, this.paint);
    }

    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Half the shorter side keeps the circle inside the bounds, e.g. 100x60 bounds give radius
        // 30.
        radius = Math.min(bounds.width(), bounds.height()) / 2;
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since pixels outside the circle stay transparent.
        return -3;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
