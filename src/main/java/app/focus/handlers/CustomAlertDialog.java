/*
 * Base two-button dialog. onCreate inflates the layout, labels the buttons with fixed texts and
 * routes each button's click to an abstract hook that subclasses implement. The four view fields
 * stay null until onCreate has run, so subclasses can rely on them only after the dialog is
 * created.
 */
package app.focus.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

public abstract class CustomAlertDialog extends AlertDialog {

    public TextView leftLabel;
    public View leftButton;
    public TextView rightLabel;
    public View rightButton;
    public final String tag = "CustomDialog";
    public final String leftText ="YES";
    public final String rightText = "NO,THANKS";

    public CustomAlertDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_with_ad);
        leftLabel = findViewById(R.id.tv_left_button);
        rightLabel = findViewById(R.id.tv_right_button);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        // The texts come from the final fields above and overwrite whatever the layout defines.
        leftLabel.setText(leftText);
        rightLabel.setText(rightText);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, " left button clicked");
                onLeftClicked();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, " right button clicked");
                onRightClicked();
            }
        });
    }

    /**
     * Called on the UI thread after a left-button click. The dialog stays open unless the subclass
     * dismisses it, because these are plain views rather than the built-in dialog buttons.
     */
    public abstract void onLeftClicked();

    public abstract void onRightClicked();
}
