/*
 * Fetches a whole JSON object over HTTP and collapses every failure to null, so a caller has a
 * single case to test. It also holds the static lists that the style grids fill and the attribute
 * set for the aspect-ratio layouts.
 */
package app.di;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shared helpers: the JSON fetch of the content lists, the lists the style grids fill, and the
 * attribute set of the aspect-ratio layouts.
 */
public final class AppUtils {

    /** The preview and download entries of the style grids. */
    public static ArrayList<String> items = new ArrayList<>();
    public static ArrayList<String> entries = new ArrayList<>();

    /** Attributes of ScaleRelativeLayout and Multi_ScaleRelativeLayout. */
    public static final int[] aspectRatioAttrs = R.styleable.AspectRatioLayout;

    private AppUtils() {
    }

    /**
     * Reads the JSON object at url. Any failure (no network, an error status, a body that is not
     * a JSON object) gives null.
     */
    public static JSONObject fetchJson(String url) {
        HttpURLConnection connection = null;
        try {
            // A url whose scheme does not give an HttpURLConnection throws ClassCastException
            // here, and the catch turns that into null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read timeouts are 15 s each, so a stalled server costs up to about
            // 30 s.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 gives null, including other 2xx codes.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // The whole body is buffered in memory before parsing.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            // The body is decoded as UTF-8 whatever the server declares. A body holding a JSON
            // array or invalid text throws JSONException and gives null.
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            // This runs on the early null return and on exceptions as well as on success.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
