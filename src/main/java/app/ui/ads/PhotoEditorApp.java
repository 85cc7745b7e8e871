/*
 * Application subclass that also serves as a process-wide store of mutable static state shared
 * between screens: working bitmaps, a temp file, effect and category lists, selection paths and ad
 * and premium flags. Its path helpers build two trees: public Pictures folders resolved at class
 * load, and an app-specific external folder from getExternalAppDirPath, from which
 * getExternalAppDir, then getTempZipDir, then each named effect, frame, sticker and typography
 * folder derive in turn. Other helpers check connectivity, read text, shuffle a JSONArray and take
 * a file name from a path or URL.
 */
package app.ui.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import gallery.ItemData;
import org.json.JSONArray;
import org.json.JSONException;

public final class PhotoEditorApp extends Application {

    /**
     * Resolved once when the class loads; this is only a path, and nothing here creates the
     * folder.
     */
    public static final File appFolder = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Cut_paste_Photo_Editor"
    );

    public static final File blenderTempFolder = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Blender_temp"
    );

    public static Bitmap bitmap;
    public static Bitmap previewBitmap;
    public static File tempFile;

    public static HashMap<String, ArrayList<ItemData>> effectMap;
    public static ArrayList<String> categoryIds;
    public static String currentPath = null;
    public static boolean isFirstRun = false;
    public static boolean isPremium = false;
    public static ArrayList frameList;
    public static ArrayList imageList;
    public static String selectedPath = "";
    
    public static ArrayList tempList = new ArrayList<>();
    public static ArrayList<Integer> categoryTypes;
    public static Boolean adEnabled;
    /**
     * The chained assignment sets adEnabled to false and then adShown to that same value, so both
     * flags start false.
     */
    public static Boolean adShown = PhotoEditorApp.adEnabled = false;
    public static ArrayList<String> categoryNames;
    public static ArrayList<Integer> categoryPositions;
    // Set once the text editor has saved its result.
    public static boolean Save = false;
    public static Boolean flag = false;

    /**
     * Creates the directory with any missing parents; a failure is only logged, so callers get no
     * signal that it is absent.
     */
    public static void ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            String msg = "Problem creating Image folder";
            Log.e("TravellerLog :: ", msg);
        }
    }

    /**
     * Returns the last segment of the URL path, without any query; e.g. /img/a/b.png gives b.png,
     * a path with no slash comes back whole because lastIndexOf gives -1, and a trailing slash
     * gives an empty string.
     */
    public static String fileNameFromUrl(URL url) {
        String urlString = url.getPath();
        return urlString.substring(urlString.lastIndexOf('/') + 1);
    }

    public static File getCrazyEffectDir(Context context) {
        return new File(getTempZipDir(context), "CrazyEffect");
    }

    public static File getCrazyEffectShowDir(Context context) {
        return new File(getTempZipDir(context), "CrazyEffect_Show");
    }

    public static File getEcchoMirrorDir(Context context) {
        return new File(getTempZipDir(context), "Eccho_Mirror");
    }

    /**
     * Every per-app folder helper below goes through this path, so changing the directory name
     * here moves all of them.
     */
    public static String getExternalAppDirPath(Context context) {
        return new ContextWrapper(context)
                .getExternalFilesDir("Cut_paste_Photo_Editor")
                .getAbsolutePath();
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean z = true;
        // From Android M the active network's capabilities must include code 16; older releases
        // use NetworkInfo's connected-or-connecting state. A null capabilities object or a null
        // NetworkInfo gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null || !networkCapabilities.hasCapability(16)) {
                z = false;
            }
            return z;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            z = false;
        }
        return z;
    }

    public static File getPhotoFrameDir(Context context) {
        return new File(getTempZipDir(context), "PhotoFrame");
    }

    public static File getPhotoFrameShowDir(Context context) {
        return new File(getTempZipDir(context), "PhotoFrameShow");
    }

    public static File getPhotoLabDir(Context context) {
        return new File(getTempZipDir(context), "PhotoLab");
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8; returns null
     * if opening or reading throws.
     */
    public static String readAssetText(Activity context, String assetPath) {
        String text = null;
        try {
            InputStream imagePath = context.getAssets().open(assetPath);
            int size = imagePath.available();
            byte[] buffer = new byte[size];
            imagePath.read(buffer);
            imagePath.close();
            text = new String(buffer, "UTF-8");
            return text;
        } catch (IOException ex) {
            ex.printStackTrace();
            return text;
        }
    }

    /**
     * Memory-maps the entire file read-only and decodes it with the platform default charset. A
     * missing file throws to the caller before the try; errors while mapping or decoding are
     * printed and give null, and the opened stream is closed in the finally block.
     */
    public static String readFileText(String filePath) throws IOException {
        File fl = new File(filePath);
        FileInputStream fis = new FileInputStream(fl);
        String str = null;
        try {
            FileChannel fc = fis.getChannel();
            MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            str = Charset.defaultCharset().decode(mbb).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return str;
        } finally {
            fis.close();
        }
        return str;
    }

    public static File getPhotoLabShowDir(Context context) {
        return new File(getTempZipDir(context), "PhotoLab_Show");
    }

    // Shuffles the array in place by swapping each element with a random earlier one.
    public static void shuffleJsonArray(JSONArray array) throws JSONException {
        Random rng = new Random();
        int i = array.length();
        while (--i >= 0) {
            // j ranges over 0..i, so an element may stay where it is; e.g. for length 3 the swaps
            // run with i=2, 1, 0, the last pairing index 0 with itself.
            int j = rng.nextInt(i + 1);
            Object object = array.get(j);
            array.put(j, array.get(i));
            array.put(i, object);
        }
    }

    public static File getStickerDir(Context context) {
        return new File(getTempZipDir(context), "Sticker");
    }

    /**
     * The child's leading slash is joined under the parent, giving <external app
     * dir>/.Template/app.txt.
     */
    public static File getTemplateFile(Context context) {
        return new File(getExternalAppDirPath(context), "/.Template/app.txt");
    }

    public static File getTypographyDir(Context context) {
        return new File(getTempZipDir(context), "TYPOGRAPHY");
    }

    public static File getTypographyShowDir(Context context) {
        return new File(getTempZipDir(context), "TYPOGRAPHY_Show");
    }

    public static File getTempZipDir(Context context) {
        return new File(getExternalAppDir(context), ".tempZIP");
    }

    public static File getExternalAppDir(Context context) {
        return new File(getExternalAppDirPath(context));
    }

    /**
     * Same last-segment rule as fileNameFromUrl, applied to a plain string path.
     */
    public static String getFileNameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
