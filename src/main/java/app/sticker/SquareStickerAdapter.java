/*
 * Shows sticker URLs as cells, each with a Glide thumbnail and a download badge that stays visible
 * while no local copy exists in the sticker directory. Tapping a cell passes the local copy's path
 * to onStickerSelected, or, with a network, shows a blocking progress dialog and runs
 * SquareDownloadTask to save the file first. The tap must create and show the shared dialog before
 * starting the task, because onPostExecute dismisses it. A failed download, like a tap without
 * network, ends in a toast.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Square;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import app.ui.ads.PhotoEditorApp;

public final class SquareStickerAdapter extends BaseAdapter {
    public final ArrayList<String> items;
    public final SquarePickCallback callback;
    public final int layoutResId;

    public final Context context;
    /**
     * Set by the latest tap that starts a download and dismissed by that task's onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Both view fields are overwritten by every getView call, so they refer only to the most
     * recently built cell.
     */
    public ImageView thumbnail;
    public ImageView downloadBadge;

    /**
     * act supplies the context and call the callback; the sticker directory is created up front so
     * cells can test for cached files.
     */
    public SquareStickerAdapter(Activity_Square act, ArrayList<String> objects, Activity_Square call) {
        context = act;

        File direct = new File(PhotoEditorApp.getStickerDir(context).toString());
        if (!direct.exists())
            direct.mkdirs();
        this.layoutResId = R.layout.items_sticker;
        this.callback = call;
        this.items = objects;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a new cell on every call without reusing view, hence the lint suppression.
     */
    @SuppressLint({"ViewHolder"})
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(this.layoutResId, viewGroup, false);
        this.downloadBadge = inflate.findViewById(R.id.img_dowenoad);
        this.thumbnail =  inflate.findViewById(R.id.imgStickerItem);
        String fileUrl = this.items.get(i).toString();

        // A sticker counts as downloaded when a file named by getFileNameFromPath of its URL
        // exists in the sticker directory; the task saves under fileNameFromUrl, so the two must
        // agree for a finished download to be found on the next tap.
        File path = new File(PhotoEditorApp.getStickerDir(context).getAbsolutePath().toString() + File.separator + PhotoEditorApp.getFileNameFromPath(fileUrl));
        if (!path.exists()) {
            this.downloadBadge.setVisibility(View.VISIBLE);
        } else {
            this.downloadBadge.setVisibility(View.GONE);
        }

        // The URL travels in the tag because the click handler cannot rely on the shared thumbnail
        // field, which later cells overwrite.
        this.thumbnail.setTag(this.items.get(i).toString());
        Glide.with(this.context).load(this.items.get(i)).placeholder(R.drawable.preview_square).into(this.thumbnail);
        this.thumbnail.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {

                String fileUrl = view.getTag().toString();

                File direct = new File(PhotoEditorApp.getStickerDir(context).toString());
                if (!direct.exists())
                    direct.mkdirs();

                File path = new File(PhotoEditorApp.getStickerDir(context).toString() + File.separator + PhotoEditorApp.getFileNameFromPath(fileUrl));

                if (!path.exists()) {
                    if (PhotoEditorApp.isNetworkAvailable(context) == true) {
                        // Not cancelable, so no second tap can start another task until
                        // onPostExecute dismisses it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        new SquareDownloadTask().execute(new String[]{fileUrl});
                    } else {
                        Toast.makeText(context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    callback.onStickerSelected(PhotoEditorApp.getStickerDir(context).getAbsolutePath() + "/" + PhotoEditorApp.getFileNameFromPath(fileUrl));
                }
            }
        });

        return inflate;
    }

    /**
     * Downloads one URL into the sticker directory on a background thread and returns the full
     * saved path, or null on any exception.
     */
    public final class SquareDownloadTask extends AsyncTask<String, String, String> {

        public URL url;
        public String fileName;
        public StringBuilder pathBuilder;

        SquareDownloadTask() {
        }

        public final void onPreExecute() {
            super.onPreExecute();
        }

        public final String doInBackground(String... strings) {
            try {
                this.url = new URL(strings[0]);
                this.url.openConnection().connect();
                InputStream input = new BufferedInputStream(this.url.openStream(), 8192);
                File direct = new File(PhotoEditorApp.getStickerDir(context).toString());
                if (!direct.exists())
                    direct.mkdirs();
                this.pathBuilder = new StringBuilder();
                this.pathBuilder.append(PhotoEditorApp.getStickerDir(context).toString());
                this.pathBuilder.append(File.separator);
                this.pathBuilder.append(PhotoEditorApp.fileNameFromUrl(this.url));
                this.fileName = PhotoEditorApp.fileNameFromUrl(this.url);
                File path = new File(this.pathBuilder.toString());
                // An existing file at the destination is removed first, so the new download
                // replaces it.
                if (path.isFile()) {
                    path.delete();
                }

                OutputStream output = new FileOutputStream(path);
                byte[] data = new byte[1024];
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    } else {
                        output.write(data, 0, count);
                    }
                }
                output.flush();
                output.close();
                input.close();
                // Only the null check in onPostExecute uses this value; the callback path there is
                // rebuilt from fileName.
                return this.pathBuilder.toString();

            } catch (Exception e) {
                Log.e("Error: ", "Download failed", e);
                // pathBuilder is set once the destination is known, so any failure from then on
                // removes whatever file sits at that path, partial or not, while an earlier
                // failure deletes nothing.
                if (this.pathBuilder != null) {
                    new File(this.pathBuilder.toString()).delete();
                }
            }
            return null;
        }

        public final void onPostExecute(String str) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (str == null) {
                Toast.makeText(context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // fileName was set in doInBackground, so this path points at the file just written.
            callback.onStickerSelected(PhotoEditorApp.getStickerDir(context).getAbsolutePath() + "/" + fileName);
        }
    }
}
