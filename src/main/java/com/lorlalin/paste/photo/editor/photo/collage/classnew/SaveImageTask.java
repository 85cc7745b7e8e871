package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lorlalin.paste.photo.editor.photo.collage.Activity_Share;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the blur editor's capture as a JPEG into DCIM/<app folder name>/, then closes the save
 * dialog, shows the interstitial when one is loaded and opens the share screen on the new file.
 */
public final class SaveImageTask extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final Pcpe_Class_35 activity;
    public final Bitmap bitmap;

    public SaveImageTask(Context context, Pcpe_Class_35 activity, Bitmap bitmap) {
        this.context = context;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/DCIM/"
                + context.getResources().getString(R.string.cutpeastnames));
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (activity.saveDialog != null && activity.saveDialog.isShowing()) {
            activity.saveDialog.dismiss();
        }
        if (path == null) {
            Toast.makeText(context, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        activity.showInterstitial();
        activity.startActivity(new Intent(activity, Activity_Share.class).setData(Uri.parse(path)));
    }
}
