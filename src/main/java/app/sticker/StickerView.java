/*
 * Adds the calls and listeners the editors use to the frame editor's sticker. On a press it tells
 * the operation listener what was hit, then lets the parent do the move, flip, scale or delete.
 * The handle queries map onto the parent's corner tests.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

/**
 * A picture sticker for the cut-paste editor and the text screen: the frame editor's sticker
 * (move, scale and rotate, flip, delete) with the calls these screens make. Selection shows the
 * handles; the operation listener hears of a selection, a press on the edit handle and a delete.
 */
public class StickerView extends app.photogrid.StickerView {
    /** As the editor built it: true for a cut-out photo, false for a sticker or text picture. */
    public final boolean editable;
    /**
     * When null, presses go straight to the parent's handling.
     */
    public StickerOperationListener operationListener;
    public StickerCallback callback;

    public StickerView(Context context) {
        // Defaults to a non-editable sticker.
        this(context, false);
    }

    public StickerView(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    /** A new picture starts unselected; the screen selects it (setInEdit) or a tap does. */
    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
        // This undoes the selection that setBitmap makes.
        setFocusable(false);
    }

    public void setStickerBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setInEdit(boolean inEdit) {
        // Selection is the focusable flag, so this shows or hides the handles.
        setFocusable(inEdit);
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.operationListener = listener;
    }

    public void setCallBackListner(StickerCallback callback) {
        this.callback = callback;
    }

    /** Leaves selection and text editing. */
    public void resetState() {
        // setEdit and setFocusable each redraw the view.
        setEdit(false);
        setFocusable(false);
    }

    public boolean isOnCloseHandle(float x, float y) {
        return hitsDeleteIcon((int) x, (int) y);
    }

    public boolean isOnResizeHandle(float x, float y) {
        return hitsScaleIcon((int) x, (int) y);
    }

    /** The one corner handle both scales and rotates. */
    public boolean isOnRotateHandle(float x, float y) {
        return hitsScaleIcon((int) x, (int) y);
    }

    public boolean isOnTextArea(float x, float y) {
        // The edit handle is the bottom-left corner.
        return hitsEditIcon((int) x, (int) y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press is reported, and before the parent acts. On delete the listener is
        // therefore called while the view is still attached.
        if (operationListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (selected && hitsDeleteIcon(x, y)) {
                operationListener.onStickerDeleted();
            } else if (selected && hitsEditIcon(x, y)) {
                operationListener.onStickerEdit();
            } else if (getContentRect().contains(x, y)) {
                // Neither this class nor the parent selects on a tap, so this call is where a
                // screen can call setInEdit.
                operationListener.onStickerSelected(this);
            }
        }
        // The parent also removes the view when the delete handle is pressed. A press on the edit
        // handle moves the picture only if it lands inside the content rect.
        return super.onTouchEvent(event);
    }

    /** Each call does nothing unless the screen overrides it. */
    public interface StickerOperationListener {
        default void onStickerSelected(StickerView stickerView) {
        }

        default void onStickerEdit() {
        }

        default void onStickerDeleted() {
        }
    }

    /** Told of nothing yet; the editor sets one on the sticker it focuses. */
    public interface StickerCallback {
    }
}
