package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.ScaleGestureDetector;

import com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor.PCPE_view_for_zoom;

/**
 * Pinch zoom of the photo frame, 0.02 a step around the pinch's centre and not below 0.2, the
 * zoom view's smallest scale; while pinching, dragging is off (EchoActs.onTouchEvent clears both
 * flags when a finger lifts).
 */
public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final EchoActs activity;

    public ScaleListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        activity.pinchActive = true;
        activity.dragDisabled = true;
        if (detector.getScaleFactor() < 1.0f) {
            activity.zoomScale = Math.max(PCPE_view_for_zoom.MIN_SCALE, activity.zoomScale - 0.02f);
        } else if (detector.getScaleFactor() > 1.0f) {
            activity.zoomScale += 0.02f;
        }
        activity.saveLayout.setScaleX(activity.zoomScale);
        activity.saveLayout.setScaleY(activity.zoomScale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        activity.saveLayout.setPivotX(detector.getFocusX());
        activity.saveLayout.setPivotY(detector.getFocusY());
        activity.pinchActive = true;
        activity.dragDisabled = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
