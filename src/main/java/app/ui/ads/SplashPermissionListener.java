/*
 * Click handler for a permission dialog on the Act_Afetr_Splash screen: it closes the dialog,
 * opens this app's details page in system Settings, and shows a short toast asking the user to
 * grant the permission there.
 */
package app.ui.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;

public final class SplashPermissionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Act_Afetr_Splash activity;

    public SplashPermissionListener(Act_Afetr_Splash act_Afetr_Splash, Dialog dialog) {
        this.activity = act_Afetr_Splash;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void onClick(View view) {
        // Dismissing first means the dialog is no longer on screen when the user comes back from
        // Settings.
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        Toast.makeText(this.activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
