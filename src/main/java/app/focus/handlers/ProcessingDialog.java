/*
 * Untitled progress dialog. setCancelable(false) keeps both the back key and outside touches from
 * dismissing it.
 */
package app.focus.handlers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.lorlalin.paste.photo.editor.photo.collage.R;

public final class ProcessingDialog extends android.app.Dialog {

    public ProcessingDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.processsing_dialog);
        setCancelable(false);
    }
}
