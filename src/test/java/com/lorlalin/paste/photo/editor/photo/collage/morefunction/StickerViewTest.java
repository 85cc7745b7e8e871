/*
 * Exercises StickerView on a real 200x200 canvas. Touches go in as down/move/up triples through
 * dispatchTouchEvent, and each outcome is read back by drawing the whole view into a bitmap and
 * sampling single pixels. The events list records the listener callbacks in order, so a test can
 * check exactly which clicks and deletions fired and in what sequence.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The old editors' sticker canvas: a sticker is moved by a drag, deleted by its corner mark, and kept in place when locked or inside when constrained. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * Filled only by the listener that canvasWithSticker installs. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /** A 200x200 canvas with one red sticker, 100x100 in its middle. */
    private StickerView canvasWithSticker(DrawableSticker sticker) {
        // Measuring and laying out at exactly 200x200 before addSticker gives the view a size. The
        // sticker is then placed in the middle, covering 50-149 on both axes.
        StickerView view = new StickerView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        // Each callback also asserts that it received the very sticker that was added, not a copy.
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(DrawableSticker clicked) {
                assertSame(sticker, clicked);
                events.add("clicked");
            }

            @Override
            public void onStickerDeleted(DrawableSticker deleted) {
                assertSame(sticker, deleted);
                events.add("deleted");
            }
        });
        view.addSticker(sticker);
        return view;
    }

    /**
     * A single move carries the whole displacement. A drag from (100,100) to (140,100) therefore
     * shifts the sticker 40 pixels right, from x 50-149 to x 90-189.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Renders into a fresh 200x200 bitmap on each call, so every read sees the view's current
     * state.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void aDragMovesTheTouchedStickerAndItsCornerMarkDeletesIt() {
        DrawableSticker sticker = new DrawableSticker(new ColorDrawable(Color.RED));
        StickerView view = canvasWithSticker(sticker);
        assertEquals(Color.RED, pixel(view, 100, 100));

        // After the 40-pixel drag, x=185 lies inside the new span 90-189 and x=70 lies outside it.
        drag(view, 100, 100, 140, 100);
        assertEquals(Color.RED, pixel(view, 185, 100));
        assertNotEquals(Color.RED, pixel(view, 70, 100));

        // A tap at (90,50) hits the moved sticker's top-left corner. This fires a click and then a
        // deletion, after which the sticker is no longer drawn.
        drag(view, 90, 50, 90, 50);
        assertNotEquals(Color.RED, pixel(view, 140, 100));
        assertEquals(List.of("clicked", "deleted"), events);
    }

    @Test
    public void aLockedCanvasIgnoresTouchesAndAConstrainedOneKeepsTheStickerInside() {
        StickerView view = canvasWithSticker(new DrawableSticker(new ColorDrawable(Color.RED)));
        // While locked the drag is ignored, so x=55 is still inside the unmoved span 50-149.
        view.setLocked(true);
        drag(view, 100, 100, 140, 100);
        assertEquals(Color.RED, pixel(view, 55, 100));

        view.setLocked(false);
        // A 300-pixel drag is clamped at the canvas edge. x=190 stays red and x=110 does not, so
        // the sticker ends at 100-199. Only this drag records a click; the locked one recorded
        // none.
        view.setConstrained(true);
        drag(view, 100, 100, 400, 100);
        assertEquals(Color.RED, pixel(view, 190, 100));
        assertNotEquals(Color.RED, pixel(view, 110, 100));
        assertEquals(List.of("clicked"), events);
    }
}
