package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the portrait editor's capture as a JPEG into DCIM/<app folder name>/, the folder its
 * creations list reads, then closes the loading dialog and opens the share screen on the file.
 */
public final class SaveImageTask extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final Act_Port activity;
    public final Bitmap bitmap;

    public SaveImageTask(Context context, Act_Port activity, Bitmap bitmap) {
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
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (path == null) {
            Toast.makeText(context, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        activity.startActivity(new Intent(activity, Activity_Share.class).setData(Uri.parse(path)));
    }
}
