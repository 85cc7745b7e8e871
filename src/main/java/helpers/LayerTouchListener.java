/*
 * Drags a blender layer with the finger by changing only its translation, not its layout. On each
 * touch down it also makes that layer the current one: its bitmaps go into PhotoBlender's static
 * fields, and the delete button and both seek bars are set from it. The same step moves the
 * blender tutorial from its second stage to the third.
 */
package helpers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.blender.PhotoBlender;

/**
 * Touch handler of one blender layer, the container built by PhotoBlender.addBlurLayer (child 0
 * the hidden unblurred copy, child 1 the shown blurred copy). Touching a layer selects it for the
 * delete button and the opacity and blur bars; dragging moves it.
 */
public class LayerTouchListener implements View.OnTouchListener {
    /**
     * Offset between the finger's screen position and the view's translation, taken at touch down
     * and reused for every move.
     */
    private float startX, startY;

    public LayerTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Storing this offset keeps the grab point under the finger. With translation 50
                // and the finger at 200, startX is 150; moving the finger to 260 then gives
                // translation 110.
                startX = event.getRawX() - view.getTranslationX();
                startY = event.getRawY() - view.getTranslationY();
                // The view must be a ViewGroup laid out as addBlurLayer builds it; any other view
                // fails the casts in select.
                select((ViewGroup) view);
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - startX);
                view.setTranslationY(event.getRawY() - startY);
                break;
            default:
                break;
        }
        // Returning true for every event, including touch down, is what lets the view receive the
        // move events that follow.
        return true;
    }

    private static void select(ViewGroup layer) {
        ImageView shown = (ImageView) layer.getChildAt(1);
        // Child 0 must show a BitmapDrawable. Its unblurred bitmap becomes
        // PhotoBlender.originalBitmap, the bitmap the blur range below is measured on.
        PhotoBlender.originalBitmap = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
        PhotoBlender.overlayImage = shown;
        PhotoBlender.deleteButton.setVisibility(View.VISIBLE);
        // The bars take this layer's values: the opacity bar is inverted, and the blur radius is
        // kept as the view's content description. The blur range is a third of the shorter side,
        // as in addBlurLayer.
        PhotoBlender.opacitySeek.setProgress(PhotoBlender.opacitySeek.getMax() - shown.getImageAlpha());
        Bitmap original = PhotoBlender.originalBitmap;
        // setMax comes before setProgress so the stored radius is not clipped to the previous
        // layer's range. A 900 by 1200 bitmap gives a maximum of 300.
        PhotoBlender.blurSeek.setMax(Math.min(original.getWidth(), original.getHeight()) / 3);
        // The content description must hold an integer, or parseInt throws NumberFormatException.
        PhotoBlender.blurSeek.setProgress(Integer.parseInt(shown.getContentDescription().toString()));
        // Tutorial stage 2 asks for a tap on the photo; stage 3 then asks for a seek bar.
        if (PhotoBlender.prefs.getInt("tut", 9) == 2) {
            // Both earlier hints are hidden so that only the seek-bar hint stays visible.
            PhotoBlender.onPhotoHint.setVisibility(View.GONE);
            PhotoBlender.adjustHint.setVisibility(View.GONE);
            PhotoBlender.seekHint.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = PhotoBlender.prefs.edit();
            editor.putInt("tut", 3);
            // commit writes the new stage at once, so the check above fails on later taps and the
            // hints are not switched again.
            editor.commit();
        }
    }
}
