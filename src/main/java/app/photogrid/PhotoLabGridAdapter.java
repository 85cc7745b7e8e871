/*
 * Shows a grid of photo lab thumbnails and turns a tap into a local file path for the listener,
 * downloading the image first when it is missing from the photo lab folder. Each cell loads its
 * picture from items but keeps the remote URL from AppUtils.items at the same position as its tag,
 * which the click handler reads. A tap on a missing image opens a non-cancelable progress dialog
 * and starts PhotoLabDownloadTask. The task saves the image, then saves a preview copy into the
 * show folder. Back on the UI thread, it checks that the saved file exists before calling the
 * listener.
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

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.velsavel.photo.editor.ACT_PhotoLab_GRID;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import app.di.AppUtils;
import app.ui.ads.PhotoEditorApp;

public final class PhotoLabGridAdapter extends BaseAdapter {
    public final Context context;

    public final int layoutId;
    public final OnItemSelectedListener listener;
    public final ArrayList<String> items;

    /**
     * Set by each tap that starts a download and dismissed in the task's onPostExecute, so the
     * handler and the task share it.
     */
    public ProgressDialog progressDialog;
    /**
     * Overwritten by each getView call, so these hold the views of the most recently inflated
     * cell; onClick works from the view it receives.
     */
    public ImageView stickerImage;

    /**
     * Last tapped URL; besides being passed as the task parameter, it is read again to derive the
     * preview URL.
     */
    public String selectedUrl;
    public ImageView downloadBadge;

    /**
     * The activity serves as both context and listener, so it has to implement
     * OnItemSelectedListener. The main folder and the show folder are both created here, and
     * mkdirs results are ignored.
     */
    public PhotoLabGridAdapter(ACT_PhotoLab_GRID context, ArrayList _arrString, ACT_PhotoLab_GRID _lis) {
        File myDir = new File(PhotoEditorApp.getPhotoLabDir(context).toString());
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File myShowDir = new File(PhotoEditorApp.getPhotoLabShowDir(context).toString());
        if (!myShowDir.exists()) {
            myShowDir.mkdirs();
        }

        this.context = (Context) context;
        this.layoutId = R.layout.items_editor_2;
        this.listener = _lis;
        this.items = _arrString;
    }

    /**
     * Every call inflates a new cell and ignores convertView; the lint suppression covers this.
     */
    @SuppressLint({"ViewHolder"})
    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        final Context context = this.context;

        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);

        downloadBadge = view.findViewById(R.id.img_dowenoad);
        stickerImage = view.findViewById(R.id.imgStickerItem);


        // Both AppUtils.items and items are indexed by position, so the position must be in range
        // for each.
        String fileName = AppUtils.items.get(position).toString();

        File file = new File(PhotoEditorApp.getPhotoLabDir(context).getAbsolutePath().toString() + File.separator + PhotoEditorApp.getFileNameFromPath(fileName));

        // The badge is shown only when the image is not yet in the photo lab folder, so it marks
        // cells whose tap will download.
        if (!file.exists()) {
            downloadBadge.setVisibility(View.VISIBLE);
        } else {
            downloadBadge.setVisibility(View.GONE);
        }

        // The tag holds the remote URL for the click handler, and preview_square is shown until
        // Glide finishes loading.
        stickerImage.setTag(AppUtils.items.get(position).toString());
        Glide.with(context).load(items.get(position)).placeholder(R.drawable.preview_square).into(stickerImage);

        stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUrl = v.getTag().toString();
                File myDir = new File(PhotoEditorApp.getPhotoLabDir((Context) context).toString());
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                File file = new File(PhotoEditorApp.getPhotoLabDir((Context) context).toString() + File.separator + PhotoEditorApp.getFileNameFromPath(selectedUrl));

                // A stored image goes to the listener at once. A missing one is fetched only if a
                // network is reported available; otherwise a toast is all that happens.
                if (!file.exists()) {
                    if(PhotoEditorApp.isNetworkAvailable(context)) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        new PhotoLabDownloadTask().execute(selectedUrl);
                    }else{
                        Toast.makeText(context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    listener.onItemSelected( PhotoEditorApp.getPhotoLabDir((Context) context).getAbsolutePath() + "/" + PhotoEditorApp.getFileNameFromPath(selectedUrl));
                }

            }
        });

        return view;
    }

    /**
     * Ids are always 0 and getItem always returns null; selection is delivered by the cell click
     * listener instead.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Performs both downloads off the UI thread. Its fields keep the URLs, paths and file name of
     * the run for the catch block and onPostExecute.
     */
    public final class PhotoLabDownloadTask extends AsyncTask<String, Integer, String> {
        public String fileName;
        public URL fallbackUrl;
        public StringBuilder fallbackPathBuilder;
        public URL url;
        public StringBuilder pathBuilder;

        // Do the long-running work in here
        @Override
        public String doInBackground(String... params) {
            InputStream bufferedInputStream = null;
            OutputStream output = null;
            // Declared outside the try so the catch block can remove a partly written file.
            File file = null;
            try {
                // A bad URL fails here, before fileName is set, so onPostExecute sees null.
                url = new URL(params[0]);

                URLConnection connection = url.openConnection();

                connection.connect();

                // Download files
                InputStream input = url.openStream();
                bufferedInputStream = new BufferedInputStream(input, 8192);

                File myDir = new File(PhotoEditorApp.getPhotoLabDir((Context) context).toString());

                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                pathBuilder = new StringBuilder();
                pathBuilder.append(PhotoEditorApp.getPhotoLabDir((Context) context).toString());
                pathBuilder.append(File.separator);
                // The file name comes from the URL; fileName stores it so onPostExecute can
                // rebuild the same path.
                pathBuilder.append(PhotoEditorApp.fileNameFromUrl(url));

                fileName = PhotoEditorApp.fileNameFromUrl(url);

                String path = pathBuilder.toString();

                file = new File(path);

                // An existing file at the target path is deleted before writing starts.
                if (file.isFile()) {
                    file.delete();
                }

                output = new FileOutputStream(path);

                byte data[] = new byte[1024];

                int count;

                // Reads 1 KB at a time until -1 marks the end; 2500 bytes arrive as 1024, 1024 and
                // 452.
                while ((count = bufferedInputStream.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                // Cleared after a successful close. The catch block deletes the file only while
                // output is non-null, so a complete file survives if closing the input stream
                // throws afterwards.
                output = null;
                bufferedInputStream.close();

            } catch (Exception e) {
                // Streams are closed and a partial file is removed. The preview download and
                // onPostExecute still run.
                if (output != null) {
                    try { output.close(); } catch (Exception ignored) { }
                    if (file != null && file.isFile()) {
                        file.delete();
                    }
                }
                if (bufferedInputStream != null) {
                    try { bufferedInputStream.close(); } catch (Exception ignored) { }
                }
                Log.e("Error: ", String.valueOf(e.getMessage()));
            } finally {
                //Code For Download Show Images

                InputStream fallbackBufferedInputStream = null;
                OutputStream fallbackOutputStream = null;
                try {
                    // Runs even when the main download failed. Every "Use" becomes "Show" and
                    // ".webp" becomes ".jpg", so a URL ending in /Use/b.webp becomes /Show/b.jpg,
                    // saved in the show folder.
                    fallbackUrl = new URL("" + selectedUrl.replace("Use", "Show").replace(".webp", ".jpg"));

                    URLConnection fallbackConnection = fallbackUrl.openConnection();

                    fallbackConnection.connect();

                    // Download files
                    InputStream fallbackInputStream = fallbackUrl.openStream();
                    fallbackBufferedInputStream = new BufferedInputStream(fallbackInputStream, 8192);

                    File fallbackMyDir = new File(PhotoEditorApp.getPhotoLabShowDir((Context) context).toString());

                    if (!fallbackMyDir.exists()) {
                        fallbackMyDir.mkdirs();
                    }

                    fallbackPathBuilder = new StringBuilder();
                    fallbackPathBuilder.append(PhotoEditorApp.getPhotoLabShowDir((Context) context).toString());
                    fallbackPathBuilder.append(File.separator);
                    fallbackPathBuilder.append(PhotoEditorApp.fileNameFromUrl(fallbackUrl));

                    String fallbackPath = fallbackPathBuilder.toString();

                    File fallbackFile = new File(fallbackPath);

                    // Check exist File are download or not if exist then Delete
                    if (fallbackFile.isFile()) {
                        fallbackFile.delete();
                    }

                    fallbackOutputStream = new FileOutputStream(fallbackPath);

                    byte fallbackData[] = new byte[1024];

                    int fallbackCount;

                    while ((fallbackCount = fallbackBufferedInputStream.read(fallbackData)) != -1) {
                        fallbackOutputStream.write(fallbackData, 0, fallbackCount);
                    }

                    fallbackOutputStream.flush();

                    fallbackOutputStream.close();
                    fallbackBufferedInputStream.close();
                } catch (Exception e) {
                    // A preview failure is only logged and leaves the main result unchanged.
                    if (fallbackOutputStream != null) {
                        try { fallbackOutputStream.close(); } catch (Exception ignored) { }
                    }
                    if (fallbackBufferedInputStream != null) {
                        try { fallbackBufferedInputStream.close(); } catch (Exception ignored) { }
                    }
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                }
            }
            // Always returns null; onPostExecute works from fileName and the file on disk.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {
            // If the download failed before fileName was set, it is still null. The listener is
            // called only when the downloaded file exists.
            if (progressDialog.isShowing()) {
                // Dismissed first, so the dialog closes whatever the outcome.
                progressDialog.dismiss();
            }
            // When fileName is null this path ends in the text null; the check below keeps it from
            // reaching the listener.
            String tempString = PhotoEditorApp.getPhotoLabDir((Context) context).getAbsolutePath() + "/" + fileName;
            // Checking the disk also catches failures after fileName was set, such as a broken
            // transfer whose partial file the catch block deleted.
            if (fileName != null && new File(tempString).isFile()) {
                listener.onItemSelected(tempString);
            } else {
                Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
