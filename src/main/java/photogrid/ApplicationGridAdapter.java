/*
 * Grid adapter of the online typography styles. Each cell shows a preview from items. A tap either
 * reports the style's file in the typography folder or downloads it there on an AsyncTask behind a
 * modal progress dialog. The download mark, the click and the task all decide by the same check:
 * whether the style's local file exists.
 */
package photogrid;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import app.di.AppUtils;
import app.photogrid.OnItemSelectedListener;
import app.ui.ads.PhotoEditorApp;

/**
 * Online typography grid. A tap on a style already in the TYPOGRAPHY folder reports that file;
 * otherwise the style is downloaded there (and its preview, "Use" -> "Show" and .webp -> .jpg,
 * into TYPOGRAPHY_Show) and the local path is reported.
 */
public final class ApplicationGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;
    public final OnItemSelectedListener listener;
    /**
     * A new dialog is stored on every download tap, and DownloadTask dismisses whichever dialog
     * this field holds when it finishes.
     */
    public ProgressDialog progressDialog;

    public ApplicationGridAdapter(Context context, ArrayList<String> items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        // Items are never looked up by position, so getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    /**
     * The file name comes from the url through getFileNameFromPath, so urls that give the same
     * name share one local file.
     */
    public File localFile(String url) {
        return new File(PhotoEditorApp.getTypographyDir(context), PhotoEditorApp.getFileNameFromPath(url));
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing view; the lint check for that is
        // suppressed above.
        view = LayoutInflater.from(context).inflate(R.layout.items_typography, parent, false);
        // The style url comes from AppUtils.items while the preview comes from items, at the same
        // position. The two lists must therefore line up, and AppUtils.items must be at least as
        // long as items.
        String url = AppUtils.items.get(pos);
        // The download mark shows only while the style has no local file.
        view.findViewById(R.id.img_dowenoad).setVisibility(localFile(url).exists() ? View.GONE : View.VISIBLE);
        ImageView imageView = view.findViewById(R.id.imgStickerItem);
        // The tag carries this row's style url to the click listener.
        imageView.setTag(url);
        Glide.with(context).load(items.get(pos)).placeholder(R.drawable.preview_portrait).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the url from the tag rather than from pos ties each click to its own
                // row's url.
                String url = v.getTag().toString();
                File file = localFile(url);
                if (file.exists()) {
                    listener.onItemSelected(file.getAbsolutePath());
                } else if (PhotoEditorApp.isNetworkAvailable(context)) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please Wait....");
                    // The dialog cannot be cancelled, so the grid cannot be tapped again until the
                    // task dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new DownloadTask().execute(url);
                } else {
                    Toast.makeText(context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    public static void download(String url, File target) throws Exception {
        // The folder is created first so that FileOutputStream can open the target.
        target.getParentFile().mkdirs();
        InputStream input = new URL(url).openStream();
        OutputStream output = new FileOutputStream(target);
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        byte[] data = new byte[8192];
        int count;
        try {
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            output.close();
            // A failed copy deletes the partial file, so a later tap does not take it for a
            // finished download.
            target.delete();
            throw e;
        }
        output.close();
        input.close();
    }

    /**
     * Reports the local path only when the download worked, as the other grids do.
     */
    public final class DownloadTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... urls) {
            File file = localFile(urls[0]);
            try {
                download(urls[0], file);
                // The preview url swaps every "Use" for "Show" and ".webp" for ".jpg", so
                // .../Use/a.webp becomes .../Show/a.jpg.
                String preview = urls[0].replace("Use", "Show").replace(".webp", ".jpg");
                download(preview, new File(PhotoEditorApp.getTypographyShowDir(context), PhotoEditorApp.getFileNameFromPath(preview)));
            } catch (Exception e) {
                // A failed style download throws before the preview line, which skips the preview
                // too; any error is only logged.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            // The file is returned even after a failure, and onPostExecute decides the outcome by
            // checking it.
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            // The dialog closes first, whatever the outcome.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // isFile is false when the style download failed, since download deleted its partial
            // file. A failure of the preview alone still reports the style.
            if (!file.isFile()) {
                Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onItemSelected(file.getAbsolutePath());
        }
    }
}
