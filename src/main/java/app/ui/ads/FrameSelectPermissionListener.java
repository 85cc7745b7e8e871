/*
 * Click handler for a permission dialog on the Act_SelectPhotoFrame screen: it closes the dialog,
 * sends the user to this app's details page in system Settings, and shows a short toast asking
 * them to grant the permission.
 */
package app.ui.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.editor.photo.collage.Act_SelectPhotoFrame;

public final class FrameSelectPermissionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Act_SelectPhotoFrame activity;

    public FrameSelectPermissionListener(Act_SelectPhotoFrame act_SelectPhotoFrame, Dialog dialog) {
        this.activity = act_SelectPhotoFrame;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a URI of the form package:<app package>, which tells the
        // details-settings action which app to show.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        Toast.makeText(this.activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
