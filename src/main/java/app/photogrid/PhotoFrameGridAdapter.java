/*
 * Shows a grid of photo frame thumbnails and, on a tap, gives the listener a local file path for
 * that frame, downloading it first if it is not already stored. Each cell loads its picture from
 * this adapter's items, but the URL used as the cell's tag and for the on-disk check comes from
 * AppUtils.items at the same position. A tap on a stored frame calls the listener at once.
 * Otherwise a blocking progress dialog opens and PhotoFrameDownloadTask saves the frame, then a
 * preview copy into a second folder. Finally, on the UI thread, it dismisses the dialog and calls
 * the listener with the saved path.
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
import com.velsavel.photo.editor.ACT_PHOTO_FRAME_GRID;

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

public final class PhotoFrameGridAdapter extends BaseAdapter {
    public final Context context;

    public final int layoutId;
    public final OnItemSelectedListener listener;
    public final ArrayList<String> items;

    /**
     * Created anew by each tap that starts a download and dismissed by the task's onPostExecute,
     * so the click handler and the task share it.
     */
    public ProgressDialog progressDialog;
    /**
     * Reassigned by every getView call, so after a layout pass these point at the views of the
     * last cell inflated; click handling uses the tapped view passed to onClick instead.
     */
    public ImageView stickerImage;

    /**
     * URL of the last tapped cell; the download task reads it again in its finally block to build
     * the preview URL.
     */
    public String selectedUrl;
    public ImageView downloadBadge;

    /**
     * The same activity is passed as context and as listener, so it must also be an
     * OnItemSelectedListener for the assignment to compile. The frame folder is created up front;
     * the result of mkdirs is not checked.
     */
    public PhotoFrameGridAdapter(ACT_PHOTO_FRAME_GRID context, ArrayList _arrString, ACT_PHOTO_FRAME_GRID _lis) {
        File myDir = new File(PhotoEditorApp.getPhotoFrameDir(context).toString());
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        this.context = (Context) context;
        this.layoutId = R.layout.items_editor_2;
        this.listener = _lis;
        this.items = _arrString;
    }

    /**
     * A new cell is inflated on every call and convertView is ignored, which the ViewHolder lint
     * suppression covers.
     */
    @SuppressLint({"ViewHolder"})
    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        final Context context = this.context;

        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);

        downloadBadge = view.findViewById(R.id.img_dowenoad);
        stickerImage = view.findViewById(R.id.imgStickerItem);


        // The position must be valid in AppUtils.items as well as in items, since both lists are
        // indexed with it.
        String fileName = AppUtils.items.get(position).toString();

        File file = new File(PhotoEditorApp.getPhotoFrameDir(context).getAbsolutePath().toString() + File.separator + PhotoEditorApp.getFileNameFromPath(fileName));

        // The badge is visible only while the frame is missing from the folder, marking cells
        // whose tap will start a download.
        if (!file.exists()) {
            downloadBadge.setVisibility(View.VISIBLE);
        } else {
            downloadBadge.setVisibility(View.GONE);
        }

        // The tag carries the remote URL to the click handler; Glide shows preview_square until
        // the thumbnail has loaded.
        stickerImage.setTag(AppUtils.items.get(position).toString());
        Glide.with(context).load(items.get(position)).placeholder(R.drawable.preview_square).into(stickerImage);

        stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the tapped view's tag, so each cell acts on its own item,
                // even though the shared view fields point at the last cell.
                selectedUrl = v.getTag().toString();
                File myDir = new File(PhotoEditorApp.getPhotoFrameDir((Context) context).toString());
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                File file = new File(PhotoEditorApp.getPhotoFrameDir((Context) context).toString() + File.separator + PhotoEditorApp.getFileNameFromPath(selectedUrl));

                // A missing frame is downloaded only when a network is reported available;
                // otherwise a toast is the only effect of the tap.
                if (!file.exists()) {
                    if(PhotoEditorApp.isNetworkAvailable(context)) {
                        // The dialog is not cancelable, so the user stays blocked until
                        // onPostExecute dismisses it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        new PhotoFrameDownloadTask().execute(selectedUrl);
                    }else{
                        Toast.makeText(context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    listener.onItemSelected( PhotoEditorApp.getPhotoFrameDir((Context) context).getAbsolutePath() + "/" + PhotoEditorApp.getFileNameFromPath(selectedUrl));
                }

            }
        });

        return view;
    }

    /**
     * Every position reports id 0 and getItem returns null, so the selection travels through each
     * cell's click listener rather than through the adapter's item lookup.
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
     * Runs both downloads off the UI thread and reports back on it. Its fields record the URLs,
     * paths and file name of the current run, so the catch block and onPostExecute can see how far
     * the work got.
     */
    public final class PhotoFrameDownloadTask extends AsyncTask<String, Integer, String> {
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
            try {
                // A malformed URL throws here, before pathBuilder or fileName is set, so the catch
                // block has no file to remove.
                url = new URL(params[0]);

                URLConnection connection = url.openConnection();

                connection.connect();

                // Download files
                InputStream input = url.openStream();
                bufferedInputStream = new BufferedInputStream(input, 8192);

                File myDir = new File(PhotoEditorApp.getPhotoFrameDir((Context) context).toString());

                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                pathBuilder = new StringBuilder();
                pathBuilder.append(PhotoEditorApp.getPhotoFrameDir((Context) context).toString());
                pathBuilder.append(File.separator);
                // The saved name is taken from the URL, and fileName keeps the same value so
                // onPostExecute can rebuild this path.
                pathBuilder.append(PhotoEditorApp.fileNameFromUrl(url));

                fileName = PhotoEditorApp.fileNameFromUrl(url);

                String path = pathBuilder.toString();

                File file = new File(path);

                // Any earlier file at this path is removed before the new bytes are written.
                if (file.isFile()) {
                    file.delete();
                }

                output = new FileOutputStream(path);

                byte data[] = new byte[1024];

                int count;

                // Copies in 1 KB chunks until read returns -1; a 3000-byte image takes reads of
                // 1024, 1024 and 952 bytes.
                while ((count = bufferedInputStream.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                bufferedInputStream.close();

            } catch (Exception e) {
                // Streams are closed, a partial file is removed and fileName cleared. The preview
                // download still runs, and onPostExecute reports no path.
                if (output != null) {
                    try { output.close(); } catch (Exception ignored) { }
                }
                if (bufferedInputStream != null) {
                    try { bufferedInputStream.close(); } catch (Exception ignored) { }
                }
                if (pathBuilder != null) {
                    new File(pathBuilder.toString()).delete();
                }
                fileName = null;
                Log.e("Error: ", String.valueOf(e.getMessage()));
            } finally {
                //Code For Download Show Images

                InputStream fallbackBufferedInputStream = null;
                OutputStream fallbackOutputStream = null;
                try {
                    // Runs whether or not the main download worked. The preview URL is the
                    // selected URL with every "Use" changed to "Show" and ".png" changed to
                    // ".jpg", so a URL ending in /Use/a.png becomes /Show/a.jpg. The preview is
                    // saved in the separate show folder.
                    fallbackUrl = new URL("" + selectedUrl.replace("Use", "Show").replace(".png", ".jpg"));

                    URLConnection fallbackConnection = fallbackUrl.openConnection();

                    fallbackConnection.connect();

                    // Download files
                    InputStream fallbackInputStream = fallbackUrl.openStream();
                    fallbackBufferedInputStream = new BufferedInputStream(fallbackInputStream, 8192);

                    File fallbackMyDir = new File(PhotoEditorApp.getPhotoFrameShowDir((Context) context).toString());

                    if (!fallbackMyDir.exists()) {
                        fallbackMyDir.mkdirs();
                    }

                    fallbackPathBuilder = new StringBuilder();
                    fallbackPathBuilder.append(PhotoEditorApp.getPhotoFrameShowDir((Context) context).toString());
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
                    // A failed preview download is only logged and never touches fileName, so it
                    // cannot stop the listener call.
                    if (fallbackOutputStream != null) {
                        try { fallbackOutputStream.close(); } catch (Exception ignored) { }
                    }
                    if (fallbackBufferedInputStream != null) {
                        try { fallbackBufferedInputStream.close(); } catch (Exception ignored) { }
                    }
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                }
            }
            // The result is always null; onPostExecute decides from the fileName field instead.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {
            // fileName is null when the download failed. The listener is then not called.
            if (progressDialog.isShowing()) {
                // The dialog is dismissed before the outcome is checked, so it closes on success
                // and on failure alike.
                progressDialog.dismiss();
            }
            if (fileName == null) {
                Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilds the path from the frames folder and fileName, which is where doInBackground
            // wrote the file.
            String tempString = PhotoEditorApp.getPhotoFrameDir((Context) context).getAbsolutePath() + "/" + fileName;
            listener.onItemSelected(tempString);
        }

    }
}
