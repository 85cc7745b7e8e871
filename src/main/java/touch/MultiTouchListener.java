/*
 * Touch listener that edits the touched view's own translation, scale and rotation. One finger
 * drags the view by raw screen deltas. When a second finger lands, it records the start distance,
 * angle, scale and rotation, and each later move sets scale and rotation relative to those.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.velsavel.photo.editor.PhotoLayerView;

/**
 * Moves the view it is set on with one finger, and scales and rotates it with two.
 */
public final class MultiTouchListener implements View.OnTouchListener {

    public final PhotoLayerView.GestureHandler gestureHandler;
    public final View previewView;

    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;
    private boolean twoFingers;

    public MultiTouchListener() {
        this(null, null);
    }

    public MultiTouchListener(PhotoLayerView.GestureHandler gestureHandler, View previewView) {
        this.gestureHandler = gestureHandler;
        this.previewView = previewView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen positions, unaffected by the view's own transform, so
                // moving the view does not skew the next delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger changes nothing.
                if (event.getPointerCount() == 2) {
                    // The copy is mapped through the view's matrix into parent coordinates, so the
                    // view's current scale and rotation do not distort the measured distance and
                    // angle. obtain() returns a new event, which is recycled once it has been
                    // measured.
                    MotionEvent parentEvent = toParent(view, event);
                    startDistance = distance(parentEvent);
                    startAngle = angle(parentEvent);
                    parentEvent.recycle();
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    // A zero start distance would divide by zero below, so two fingers on one
                    // point leave pinch mode off.
                    twoFingers = startDistance > 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() >= 2) {
                    MotionEvent parentEvent = toParent(view, event);
                    // Example: start scale 1, start distance 200 px and current distance 300 px
                    // give 1.5; start rotation 10°, start angle 30° and current angle 75° give
                    // 55°. Both axes get the same scale, so the aspect ratio is kept.
                    float scale = startScale * distance(parentEvent) / startDistance;
                    float rotation = startRotation + angle(parentEvent) - startAngle;
                    parentEvent.recycle();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(rotation);
                } else if (!twoFingers) {
                    // Example: lastX 100 and a new raw x of 130 add 30 to translationX.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
                    twoFingers = false;
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

    private static MotionEvent toParent(View view, MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        copy.transform(view.getMatrix());
        return copy;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
