/*
 * ProgressDialog set so that a tap outside it cannot dismiss it. The back key still cancels it,
 * since setCancelable is left untouched.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while a photo is being saved; the save task dismisses it.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
