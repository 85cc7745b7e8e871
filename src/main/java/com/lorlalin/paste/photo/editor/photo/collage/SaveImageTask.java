/*
 * On a background thread, writes the given bitmap as a full-quality JPEG named after the current
 * time into a DCIM subfolder named by a string resource. Back on the main thread, it closes the
 * loading dialog. On failure it shows a toast; on success it asks the media scanner to index the
 * file and opens the share screen with the path.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.app.Dialog;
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
 * Writes an old editor's capture (Act_Port, ACt_LAnds, EchoActs) as a JPEG into
 * DCIM/<app folder name>/, the folder their creations lists read, then closes the editor's loading
 * dialog and opens the share screen on the file.
 */
public class SaveImageTask extends AsyncTask<Void, Void, String> {
    public final Activity context;
    public final Dialog loadingDialog;
    public final Bitmap bitmap;

    public SaveImageTask(Activity context, Dialog loadingDialog, Bitmap bitmap) {
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/DCIM/"
                + context.getResources().getString(R.string.cutpeastnames));
        // The result is ignored: when the folder can't be made, opening the stream throws and the
        // task returns null.
        folder.mkdirs();
        // A millisecond timestamp names the file, so saves a millisecond or more apart never
        // overwrite each other.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream even when compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // The dialog may be null or already closed; it is dismissed only when shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (path == null) {
            Toast.makeText(context, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning lets the gallery and media store list the new file. The call returns at once,
        // without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        context.startActivity(new Intent(context, Activity_Share.class).setData(Uri.parse(path)));
    }
}
