/*
 * Click handler for a permission dialog on the Act_First screen. It dismisses the dialog, opens
 * the system Settings page with this app's details so the user can grant a permission there, then
 * shows a short toast asking for it. The dialog and the activity are fixed at construction.
 */
package app.ui.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.editor.photo.collage.Act_First;

public final class FirstPermissionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Act_First activity;

    public FirstPermissionListener(Act_First act_First, Dialog dialog) {
        this.activity = act_First;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        Toast.makeText(this.activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
