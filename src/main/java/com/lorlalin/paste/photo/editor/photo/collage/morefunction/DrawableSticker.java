/*
 * Model of a sticker. StickerView builds and changes its matrix, while draw, mapPoint and contains
 * read it, and getWidth and getHeight give the size in the sticker's own space.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One sticker of a StickerView: a drawable and the matrix that places, scales and turns it on
 * the canvas.
 */
public class DrawableSticker {
    /** Size used for a drawable that has no size of its own (a colour, for example). */
    private static final int DEFAULT_SIZE = 200;

    final Drawable drawable;
    /**
     * The matrix starts as the identity, so a new sticker sits at the canvas origin until
     * StickerView.addSticker scales and moves it.
     */
    final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getWidth() {
        int width = drawable.getIntrinsicWidth();
        // Any width of 0 or less becomes 200, so a sticker never has zero size.
        return width > 0 ? width : DEFAULT_SIZE;
    }

    public int getHeight() {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : DEFAULT_SIZE;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The bounds stay at the sticker's own size on every draw, because the matrix, not the
        // bounds, places the sticker.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    /** Where the point (x, y) of the sticker's own area lands on the canvas. */
    float[] mapPoint(float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    /** True when the canvas point (x, y) falls on the sticker. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted, so such a sticker is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
