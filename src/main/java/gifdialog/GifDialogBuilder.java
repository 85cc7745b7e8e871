/*
 * Mutable settings holder for the GIF dialog that builds nothing itself. A null listener makes its
 * button only close the dialog, because both button listeners skip a null action.
 */
package gifdialog;

import android.content.Context;

/**
 * Settings of a dialog shown with the fancygifdialog layout: a title, an animated picture and two
 * coloured buttons. The caller fills the fields and builds the dialog from them.
 */
public class GifDialogBuilder {
    public final Context context;
    public String title;
    public String positiveText;
    public String negativeText;
    /** Button colours as "#RRGGBB"; null keeps the layout's colour. */
    public String positiveColor;
    public String negativeColor;
    public int gifResource;
    public boolean cancelable = true;
    public GifDialogListener positiveListener;
    public GifDialogListener negativeListener;

    public GifDialogBuilder(Context context) {
        this.context = context;
    }
}
