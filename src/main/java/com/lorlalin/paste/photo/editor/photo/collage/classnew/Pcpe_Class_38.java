/*
 * Image view that takes the measured width and derives its height from the drawable's aspect
 * ratio, measuring as 0x0 when it has no drawable.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Pcpe_Class_38 extends ImageView {

	public Pcpe_Class_38(Context context) {
		super(context);
	}

	public Pcpe_Class_38(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Pcpe_Class_38(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean scaleToWidth = true;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		try {
			Drawable d = getDrawable();

			if (d == null) {
				setMeasuredDimension(0, 0);
			} else {
				// Set my dimensions based on Drawable aspect ratio

				int ih = d.getIntrinsicHeight();

				int ow = View.MeasureSpec.getSize(widthMeasureSpec);

				// Height scales with width. For example, a 400x300 drawable at width 1080 gives
				// 300*1080/400 = 810. A zero intrinsic width throws ArithmeticException, which
				// falls back to standard measuring and clears scaleToWidth.
				int h = ih * ow / d.getIntrinsicWidth();

				setMeasuredDimension(ow, h);
			}
		} catch (Exception e) {
			scaleToWidth = false;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
