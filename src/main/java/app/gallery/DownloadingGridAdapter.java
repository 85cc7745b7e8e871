/*
 * Shows a grid of remote images and, on a tap, either hands the matching local file path to the
 * listener or downloads the file first. getView binds each cell and shows a download badge until
 * the file exists in the mirror directory. It stores the cell's position as the tap target's tag,
 * and the click handler copies that tag into selectedPosition, which DownloadTask reads again on
 * its worker thread. The click handler creates progressDialog before starting the task, and
 * onPostExecute dismisses it and reports the saved path. Badge checks and downloads use the static
 * AppUtils.items list, while thumbnails come from items.
 */
package app.gallery;

import static app.ui.ads.PhotoEditorApp.getEcchoMirrorDir;
import static app.ui.ads.PhotoEditorApp.getFileNameFromPath;
import static app.ui.ads.PhotoEditorApp.isNetworkAvailable;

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
import app.photogrid.OnItemSelectedListener;
import app.ui.ads.PhotoEditorApp;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor.ACT_Echo_GRID;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class DownloadingGridAdapter extends BaseAdapter {

    /**
     * Position of the most recently tapped cell, written in onClick and read again by
     * DownloadTask.doInBackground rather than passed to it.
     */
    public int selectedPosition;
    /**
     * Overwritten by every getView call, so these hold the views of the most recently inflated
     * cell, not of any particular position.
     */
    public View view_list_item_video_click;
    public ImageView img_dowenoad,img_grid_item;
    public final Context context;
    /**
     * Only one dialog is tracked: each download start replaces it, and onPostExecute dismisses
     * whichever dialog the field holds when the task ends.
     */
    public ProgressDialog progressDialog;
    public final int mLayout;
    public final ArrayList<String> items;
    public final OnItemSelectedListener listener;

    /**
     * The same activity serves as both the Context and the selection listener; the mirror
     * directory is created here if absent, before any cell is bound.
     */
    public DownloadingGridAdapter(ACT_Echo_GRID c, ArrayList<String> items, ACT_Echo_GRID listener) {

        File file = new File(getEcchoMirrorDir(c).toString());

        if (!file.exists()) {
            file.mkdirs();
        }
        context = c;
        this.mLayout = R.layout.land_category_items;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Always null, with ids fixed at 0; cells are identified by position through the view tag
     * instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a fresh row on every call and ignores the recycled view, hence the ViewHolder lint
     * suppression.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view , ViewGroup viewGroup) {

        LayoutInflater inflator = LayoutInflater.from(this.context);
        view = inflator.inflate(this.mLayout, viewGroup, false);

        this.img_dowenoad = (ImageView) view.findViewById(R.id.img_dowenoad);
        this.img_grid_item = (ImageView) view.findViewById(R.id.img_grid_item);
        this.view_list_item_video_click = (View) view.findViewById(R.id.view_list_item_video_click);

        // Local path is the mirror directory plus the file name taken from the AppUtils.items
        // entry at the same position; the badge shows only while that file is missing.
        String data = getEcchoMirrorDir(this.context).getAbsolutePath().toString() + File.separator + getFileNameFromPath(AppUtils.items.get(i).toString());
        if (!new File(data).exists()) {
            this.img_dowenoad.setVisibility(View.VISIBLE);
        } else {
            this.img_dowenoad.setVisibility(View.GONE);
        }
        // Boxed position tag lets the click listener recover which cell was tapped.
        this.view_list_item_video_click.setTag(Integer.valueOf(i));

        // Thumbnail URL comes from this adapter's own items list, with a placeholder shown until
        // Glide finishes loading.
        com.bumptech.glide.Glide.with(this.context).load(this.items.get(i)).placeholder(R.drawable.preview_landscap).into(this.img_grid_item);
        this.view_list_item_video_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded in the shared field because DownloadTask rereads it in doInBackground.
                DownloadingGridAdapter.this.selectedPosition = ((Integer) view.getTag()).intValue();
                // Directory present: an existing file goes straight to the listener; otherwise a
                // download starts if the network is available, or a toast is shown.
                if (new File(getEcchoMirrorDir(DownloadingGridAdapter.this.context).toString()).exists()) {

                    if (!new File(getEcchoMirrorDir(DownloadingGridAdapter.this.context).getAbsolutePath().toString() + File.separator + getFileNameFromPath(AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition).toString())).exists()) {
                        if (isNetworkAvailable(DownloadingGridAdapter.this.context)) {
                            // Dialog is non-cancelable and stays up until onPostExecute dismisses
                            // it.
                            DownloadingGridAdapter.this.progressDialog = new ProgressDialog(DownloadingGridAdapter.this.context);
                            DownloadingGridAdapter.this.progressDialog.setMessage("Please Wait....");
                            DownloadingGridAdapter.this.progressDialog.setCancelable(false);
                            DownloadingGridAdapter.this.progressDialog.show();

                           DownloadingGridAdapter downloadingGridAdapter = DownloadingGridAdapter.this;
                           // Creating the inner task through this adapter binds it to context,
                           // listener and selectedPosition.
                           downloadingGridAdapter.new DownloadTask().execute(new String[] {AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition).toString()});
                        } else {
                            Toast.makeText(DownloadingGridAdapter.this.context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                            DownloadingGridAdapter.this.listener.onItemSelected(getEcchoMirrorDir(DownloadingGridAdapter.this.context).getAbsolutePath() + "/" + getFileNameFromPath(AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition).toString()));

                    }
                } else {
                    // Directory missing: recreate it, then run the same select, download or toast
                    // steps as the branch above.
                    new File(getEcchoMirrorDir(DownloadingGridAdapter.this.context).toString()).mkdirs();
                    if (!new File(getEcchoMirrorDir(DownloadingGridAdapter.this.context).getAbsolutePath().toString() + File.separator + getFileNameFromPath(AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition).toString())).exists()) {
                                if (isNetworkAvailable(DownloadingGridAdapter.this.context)) {
                                    DownloadingGridAdapter.this.progressDialog = new ProgressDialog(DownloadingGridAdapter.this.context);
                                    DownloadingGridAdapter.this.progressDialog.setMessage("Please Wait....");
                                    DownloadingGridAdapter.this.progressDialog.setCancelable(false);
                                    DownloadingGridAdapter.this.progressDialog.show();
                                    DownloadingGridAdapter downloadingGridAdapter = DownloadingGridAdapter.this;
                                    downloadingGridAdapter.new DownloadTask().execute(new String[]{AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition).toString()});
                                } else {
                                    Toast.makeText(DownloadingGridAdapter.this.context, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                                }
                    } else {
                        DownloadingGridAdapter.this.listener.onItemSelected(getEcchoMirrorDir(DownloadingGridAdapter.this.context).getAbsolutePath() + "/" +getFileNameFromPath( AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition).toString()));
                    }
                }
            }
        });
        return view;
    }

    /**
     * Runs two fetches in sequence into the mirror directory: one from the URL passed to execute
     * and, in the finally block, one from the AppUtils.items entry at selectedPosition. The result
     * string is unused, and the outcome is signalled through fileName.
     */
    public final class DownloadTask extends AsyncTask<String,Void,String> {

        /**
         * Name of the last saved file, or null after the second fetch fails; onPostExecute turns
         * it into the path for the listener.
         */
        public String fileName;

        /**
         * Full target paths of the second and first fetch; secondaryPath stays null if the second
         * fetch fails before it is built, which the cleanup checks.
         */
        public StringBuilder secondaryPath;

        public StringBuilder primaryPath;

        /**
         * URLs of the first and second fetch, from which the saved file names are derived.
         */
        public URL thumbnailUrl;
        public URL videoUrl;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {


            try {
                // Only the first parameter is used; an empty array throws here and is caught
                // below, after which the finally block still runs the second fetch.
                String onlineUrl = params[0];
                URL url = new URL(onlineUrl);
                thumbnailUrl=url;
                URLConnection connection = url.openConnection();
                connection.connect();

                // Read through an 8 KB buffer and copied in 1 KB chunks until read returns -1.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                Context context2 = DownloadingGridAdapter.this.context;

                File file = new File(PhotoEditorApp.getEcchoMirrorDir(context2).toString());
                // Recreated if missing so opening the output file does not fail for want of a
                // parent folder.
                if (!file.exists()) {
                    file.mkdirs();
                }

                primaryPath = new StringBuilder();
                primaryPath.append(PhotoEditorApp.getEcchoMirrorDir(context2).toString());
                primaryPath.append(File.separator);
                primaryPath.append(PhotoEditorApp.fileNameFromUrl(thumbnailUrl));

                // The second download below replaces this name, or clears it when it fails.
                fileName=PhotoEditorApp.fileNameFromUrl(thumbnailUrl);

                File storedFile = new File(primaryPath.toString());
                // An existing file at the target path is removed before the stream rewrites it.
                if(storedFile.isFile()){
                    storedFile.delete();
                }
                OutputStream output=null;
                output = new FileOutputStream(storedFile);
                byte data[] = new byte[1024];

                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // A first-fetch failure is only logged; it neither clears fileName nor stops the
                // second fetch.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            } finally {


                try {
                    // Second fetch reads its URL from AppUtils.items at the current
                    // selectedPosition rather than from params.
                    URL url = new URL("" + ((String) AppUtils.items.get(DownloadingGridAdapter.this.selectedPosition)).toString());
                    videoUrl=url;
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    Context context2 = DownloadingGridAdapter.this.context;
                    File file = new File(PhotoEditorApp.getEcchoMirrorDir(context2).toString());

                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    secondaryPath = new StringBuilder();
                    secondaryPath.append(PhotoEditorApp.getEcchoMirrorDir(context2).toString());
                    secondaryPath.append(File.separator);
                    secondaryPath.append(PhotoEditorApp.fileNameFromUrl(videoUrl));
                    fileName=PhotoEditorApp.fileNameFromUrl(videoUrl);


                    File storedFile = new File(secondaryPath.toString());
                    if(storedFile.isFile()){
                        storedFile.delete();
                    }
                    OutputStream output1 = new FileOutputStream(storedFile);

                    byte data[] = new byte[1024];

                    int count;
                    while ((count = input.read(data)) != -1) {

                        output1.write(data, 0, count);

                    }
                        output1.flush();
                        output1.close();
                        input.close();
                    } catch (Exception e) {
                        // A failure here removes any partial file and clears fileName, so
                        // onPostExecute reports no path.
                        fileName = null;
                        // The null check covers failures raised before secondaryPath was assigned,
                        // such as a malformed URL.
                        if (secondaryPath != null) {
                            new File(secondaryPath.toString()).delete();
                        }
                        Log.e("Error: ", String.valueOf(e.getMessage()));
                    }

            }

            // Always null; onPostExecute reads fileName instead of this result.
            return null;}

        @Override
        public void onPostExecute(String result) {

            // Runs on the UI thread, so dismissing the dialog and calling the listener here is
            // allowed.
            if(DownloadingGridAdapter.this.progressDialog.isShowing()){
                DownloadingGridAdapter.this.progressDialog.dismiss();
            }
            // Built and passed to the listener only when the last download succeeded.
            if (fileName == null) {
                Toast.makeText(DownloadingGridAdapter.this.context, "Download failed, please try again !!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Joins the mirror directory and the second fetch's file name; for example, the name
            // b.png gives <mirror dir>/b.png.
            String videopath= PhotoEditorApp.getEcchoMirrorDir(DownloadingGridAdapter.this.context).getAbsolutePath()+"/"+fileName;

            listener.onItemSelected(videopath);

        }
    }


}
