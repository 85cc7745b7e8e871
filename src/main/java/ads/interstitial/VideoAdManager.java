/*
 * Keeps a locally cached video-ad bundle in step with a remote JSON config. VideoConfigFetchTask
 * fetches the config in the background and keeps the ChangeData and zip link of the last entry. It
 * then starts VideoZipDownloadTask when banner.webp is missing or the ChangeData saved in the
 * "HomeAd" preferences differs. The download task writes VideoAD.zip under the app's external
 * .VideoAD folder, and its onPostExecute unzips it there, records the new ChangeData and deletes
 * the zip. init must run before preferences is read; both tasks call it with
 * Act_Afetr_Splash.instance.
 */
package ads.interstitial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.activity.DownloadHelpers;

import com.lorlalin.paste.photo.editor.photo.collage.Act_Afetr_Splash;
import com.lorlalin.paste.photo.editor.photo.collage.Activity_Creation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ads.PhotoEditorApp;
import app.di.AppUtils;

public final class VideoAdManager {

    /**
     * Created lazily by init.
     */
    public static VideoAdManager instance;
    /**
     * Holds the fetched ChangeData; keeps its initial value when no config entry is read.
     */
    public static String changeData = "123";
    public static File cacheDir;
    /**
     * Set from the config; stays null if no entry was read.
     */
    public static String zipLink;
    public static SharedPreferences preferences;

    /**
     * Stores the "HomeAd" preferences in a static field, so getChangeData and the download task
     * can read them after init.
     */
    public VideoAdManager(Context context) {

        preferences = context.getSharedPreferences("HomeAd", Context.MODE_PRIVATE);
    }


    /**
     * Only the first call builds the instance; later calls with another context change nothing.
     */
    public static void init(Context context) {
        if (instance == null)
            instance = new VideoAdManager(context);
    }

    /**
     * Returns the saved ChangeData, "AD" when none has been saved yet, and an empty string when
     * init has not run.
     */
    public static String getChangeData() {
        if (preferences != null)
            return preferences.getString("ChangeData_Preferences", "AD");
        return "";
    }

    public static final class VideoConfigFetchTask extends AsyncTask<String, String, String> {

        public JSONArray Applications = null;

        @Override
        protected final void onPreExecute() {

        }

        @Override
        @SuppressLint({"WrongThread"})
        protected final String doInBackground(String... paramArrayOfString) {
            try {
                Boolean ads = PhotoEditorApp.adEnabled;
                // Builds the URL from Activity_Creation.decryptBaseUrl() plus "AD/VideoAD.json"; a
                // null result skips parsing.
                JSONObject jSOnAD_Config = AppUtils.fetchJson(Activity_Creation.decryptBaseUrl().concat("AD/VideoAD.json"));
                if (jSOnAD_Config != null) {
                    this.Applications = jSOnAD_Config.getJSONArray("Applications");
                    int i = 0;
                    // Each entry overwrites changeData and zipLink, so with several entries the
                    // last one wins. The get calls whose results are unused still throw
                    // JSONException when a key is missing or has the wrong type, which ends the
                    // loop.
                    while (i < this.Applications.length()) {
                        JSONObject jsondata = this.Applications.getJSONObject(i);
                        jsondata.getBoolean("AD_ON_OFF");
                        jsondata.getString("Package_exits");
                        changeData = jsondata.getString("ChangeData");
                        jsondata.getInt("AD_Counter");
                        zipLink = jsondata.getString("Data_zip_link");

                        i++;
                    }
                }
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            } finally {
                // Runs in finally, so the cache check happens even after a JSONException, using
                // whatever changeData and zipLink hold at that point.
                try {
                    File mediaStorageDir = new File(PhotoEditorApp.getExternalAppDir(Act_Afetr_Splash.instance) + "/" + ".VideoAD" + "/" + "banner.webp");
                    init(Act_Afetr_Splash.instance);
                    if (!getChangeData().equalsIgnoreCase(changeData.toString())) {
                        if (!mediaStorageDir.isFile()) {
                            mediaStorageDir.delete();
                        }
                    }
                    // Downloads when banner.webp is absent. Otherwise it downloads only when the
                    // saved ChangeData differs from the fetched one; for example the default "AD",
                    // saved before any download, against any other fetched value starts a new
                    // download.
                    if (!mediaStorageDir.isFile()) {
                        new VideoZipDownloadTask().execute(new String[]{zipLink.toString()});
                    } else {
                        init(Act_Afetr_Splash.instance);
                        if (getChangeData().equalsIgnoreCase(changeData.toString())) {
                        } else {
                            new VideoZipDownloadTask().execute(new String[]{zipLink.toString()});
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(String paramString) {
        }
    }

    public static final class VideoZipDownloadTask extends AsyncTask<String, String, String> {

        public URL zipUrl;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected final String doInBackground(String... paramArrayOfString) {
            try {
                // Only the first argument is used as the download URL.
                zipUrl = new URL(paramArrayOfString[0]);

                URLConnection connection = zipUrl.openConnection();
                connection.connect();
                InputStream input = new BufferedInputStream(zipUrl.openStream(), 8192);
                // Stored in the shared static field; onPostExecute recomputes it the same way.
                cacheDir = PhotoEditorApp.getExternalAppDir(Act_Afetr_Splash.instance);
                File zipDir = new File(cacheDir + "/" + ".VideoAD" + "/VideoAD");
                if (zipDir.isAbsolute()) {
                    zipDir.delete();
                }

                File directory = new File(cacheDir + "/" + ".VideoAD");
                try {
                    // mkdirs also returns false when the folder already exists, so "not created"
                    // is printed on every run after the first.
                    if (directory.mkdirs()) {
                        System.out.println("Directory created");
                    } else {
                        System.out.println("Directory is not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Writes ".VideoAD/VideoAD.zip", the path onPostExecute unzips, copying 1 KB
                // chunks until read returns -1.
                OutputStream output = new FileOutputStream(new File(zipDir.getAbsolutePath() + ".zip"));
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // A failure is only logged; onPostExecute still runs and tries to unzip whatever
                // file is there.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected final void onPostExecute(String paramString) {
            try {
                cacheDir = PhotoEditorApp.getExternalAppDir(Act_Afetr_Splash.instance);
                File directory = new File(cacheDir + "/" + ".VideoAD");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // Extracts the archive into the .VideoAD folder itself.
                DownloadHelpers.unzip(directory.getAbsolutePath() + "/" + "VideoAD.zip", directory.getAbsolutePath() + "/");

                init(Act_Afetr_Splash.instance);
                String changeValue = changeData;
                // The new ChangeData is saved only after unzipping, so a later fetch with the same
                // value skips the download; commit writes synchronously.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("ChangeData_Preferences", changeValue);
                editor.commit();
                File zipFile = new File(directory.getAbsolutePath() + "/" + "VideoAD.zip");
                zipFile.delete();
            } catch (Error e) {
                Log.e("IOEXCEPTION: ", e.toString());
            }
        }
    }
}
