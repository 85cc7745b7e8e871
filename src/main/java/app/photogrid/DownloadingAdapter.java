/*
 * Grid adapter for remote effect images that downloads a tapped image on first use and then hands
 * its local path to the listener. getView marks rows whose file is not yet stored locally and sets
 * a click handler. That handler either reports the stored file at once or shows a blocking
 * progress dialog and starts DownloadTask. The task writes the image and a preview copy on a
 * background thread, then onPostExecute closes the dialog and reports the path or a failure toast.
 * selectedUrl and progressDialog are the state shared between click and task.
 */
package app.photogrid;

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

import app.di.AppUtils;
import app.ui.ads.PhotoEditorApp;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.velsavel.photo.editor.ACT_CrazyEffect_GRID;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class DownloadingAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;
    public final int layoutId;
    /**
     * Receives an absolute file path under the crazy-effect directory, never the remote URL.
     */
    public final OnItemSelectedListener listener;

    /**
     * These two fields are overwritten by every getView call, so they only hold the most recently
     * built row.
     */
    public ImageView imageView;
    public ImageView downloadIcon;
    /**
     * Created per download click and dismissed in onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Set on click and read again by DownloadTask to derive the preview URL, so it must hold the
     * URL of the running download.
     */
    public String selectedUrl;

    /**
     * Creates both the image directory and the preview directory up front if they are missing.
     */
    public DownloadingAdapter(ACT_CrazyEffect_GRID context, ArrayList<String> items, ACT_CrazyEffect_GRID listener) {
        File file = new File(PhotoEditorApp.getCrazyEffectDir(context).toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(PhotoEditorApp.getCrazyEffectShowDir(context).toString());
        if (!file1.exists()) {
            file1.mkdirs();
        }
        this.context = context;
        this.layoutId = R.layout.items_typography;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        // Rows are not identified through the adapter: getItem gives null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and the passed view is ignored, hence the ViewHolder
        // lint suppression.
        view = inflater.inflate(layoutId, parent, false);

        downloadIcon = view.findViewById(R.id.img_dowenoad);
        imageView = view.findViewById(R.id.imgStickerItem);

        // The local file name comes from AppUtils.items at the same position, not from this
        // adapter's items list.
        String string = AppUtils.items.get(pos).toString();
        if (!new File(new StringBuilder().append(PhotoEditorApp.getCrazyEffectDir(context).getAbsolutePath().toString())
                .append(File.separator).append(PhotoEditorApp.getFileNameFromPath(string)).toString()).exists()) {
            // The download icon shows only while the file is absent from the crazy-effect
            // directory.
            downloadIcon.setVisibility(View.VISIBLE);
        } else {
            downloadIcon.setVisibility(View.GONE);
        }

        // load sticker
        imageView.setTag(AppUtils.items.get(pos).toString());

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(items.get(pos)).placeholder(R.drawable.preview_portrait))
                .into( imageView);

        // The click reads the URL back from the view tag rather than from pos, so each row's
        // handler acts on its own URL.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String imageUrl = v.getTag().toString();
                selectedUrl = imageUrl;

                File file = new File(PhotoEditorApp.getCrazyEffectDir(context).toString());
                if (!file.exists()) {
                    file.mkdirs();
                }

                String string = selectedUrl;
                // An existing local file skips the network entirely and is reported straight away.
                if (!new File(new StringBuilder().append(PhotoEditorApp.getCrazyEffectDir(context).toString())
                        .append(File.separator).append(PhotoEditorApp.getFileNameFromPath(string)).toString()).exists()) {

                    if (PhotoEditorApp.isNetworkAvailable(context)) {
                        // Not cancelable, so the user waits until onPostExecute dismisses it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        new DownloadTask().execute(selectedUrl);
                    } else {
                        Toast.makeText(context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The same path form onPostExecute builds, so callers get one format whether
                    // or not a download happened.
                    listener.onItemSelected(PhotoEditorApp.getCrazyEffectDir(context).getAbsolutePath() + "/" + PhotoEditorApp.getFileNameFromPath(selectedUrl));
                }

            }
        });


        return view;
    }

    /**
     * Inner task that uses the adapter's context, selectedUrl, progressDialog and listener.
     * doInBackground stores its outcome in fileName, and onPostExecute reads it.
     */
    public final class DownloadTask extends AsyncTask<String, Void, String> {

        public URL imageUrl;
        public URL thumbnailUrl;
        public StringBuilder pathBuilder;
        public StringBuilder thumbnailPathBuilder;
        public String fileName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String[] sArr) {
            try {
                imageUrl = new URL(sArr[0]);
                imageUrl.openConnection().connect();
                // Reads through an 8192-byte buffer. Any failure from here on goes to the catch
                // below.
                BufferedInputStream bufferedInputStream = new BufferedInputStream(imageUrl.openStream(), 8192);

                String dirPath = PhotoEditorApp.getCrazyEffectDir(context).toString();
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Output stream
                pathBuilder = new StringBuilder();
                pathBuilder.append(PhotoEditorApp.getCrazyEffectDir(context).toString()).append(File.separator)
                        .append(PhotoEditorApp.fileNameFromUrl(imageUrl));

                // fileName is set only after the stream opened, and the catch resets it to null.
                // This makes it the success flag for onPostExecute.
                fileName = PhotoEditorApp.fileNameFromUrl(imageUrl);

                String pathStr  = pathBuilder.toString();
                File file2 = new File(pathStr);
                // An earlier file of the same name is deleted, so the download fully replaces it.
                if (file2.isFile()) {
                    file2.delete();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file2);

                byte[] bArr = new byte[1024];

                // Write bytes to file
                while (true) {
                    // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }

                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
            } catch (Exception e) {
                // A failed download removes any partial file and clears fileName. The preview step
                // in finally still runs, and onPostExecute reports no path.
                if (pathBuilder != null) {
                    new File(pathBuilder.toString()).delete();
                }
                fileName = null;
                Log.e("Error: ", String.valueOf(e.getMessage()));
            } finally {
                // The preview image is fetched whether or not the main download succeeded
                try {
                    // The preview URL swaps every "Use" for "Show" and ".webp" for ".jpg", e.g.
                    // ".../Use/a.webp" becomes ".../Show/a.jpg".
                    thumbnailUrl = new URL("" + selectedUrl.replace("Use", "Show").replace(".webp", ".jpg"));
                    thumbnailUrl.openConnection().connect();
                    BufferedInputStream bufferedInputStream2 = new BufferedInputStream(thumbnailUrl.openStream(), 8192);

                    // Previews go to the separate show directory, named from the preview URL.
                    String dirPath = PhotoEditorApp.getCrazyEffectShowDir(context).toString();
                    File file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Output stream
                    thumbnailPathBuilder = new StringBuilder();
                    thumbnailPathBuilder.append(PhotoEditorApp.getCrazyEffectShowDir(context).toString()).append(File.separator)
                            .append(PhotoEditorApp.fileNameFromUrl(thumbnailUrl));

                    String pathStr = thumbnailPathBuilder.toString();
                    File file2 = new File(pathStr);
                    if (file2.isFile()) {
                        file2.delete();
                    }
                    FileOutputStream fileOutputStream2 = new FileOutputStream(file2);

                    byte[] bArr2 = new byte[1024];
                    // Write bytes to file
                    while (true) {
                        int read2 = bufferedInputStream2.read(bArr2);
                        if (read2 == -1) {
                            break;
                        }
                        fileOutputStream2.write(bArr2, 0, read2);
                    }
                    fileOutputStream2.flush();
                    fileOutputStream2.close();
                    bufferedInputStream2.close();
                } catch (Exception e2) {
                    // A preview failure is only logged and leaves fileName as it is, so it never
                    // turns a good download into a failure.
                    Log.e("Error: ", String.valueOf(e2.getMessage()));
                }
            }
            // The result is always null. onPostExecute relies on fileName instead.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // The dialog is closed before the result is checked, so it closes on both success and
            // failure.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Output stream
            String path = PhotoEditorApp.getCrazyEffectDir(context).getAbsolutePath() + "/" + fileName;

            // The path is reported only when the file was written.
            if (fileName == null) {
                Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onItemSelected(path);
        }
    }
}
