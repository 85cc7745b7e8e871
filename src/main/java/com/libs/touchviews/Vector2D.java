/*
 * A PointF subtype that only adds the constant INITIAL_STATE, set to zero.
 */
package com.libs.touchviews;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }
}
