/*
 * Single-method action that the GIF dialog's button listeners run just before they dismiss the
 * dialog.
 */
package gifdialog;

/**
 * Action behind one button of the GIF dialog. The button's click listener runs it, then closes the
 * dialog.
 */
public interface GifDialogListener {
    void onClick();
}
