/*
 * Volley error handler for a search request. It logs the failure together with the query, then
 * calls the fetcher's imageLoader so the caller continues just as it would after an answer.
 */
package network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed search leaves the result lists empty; the fetcher's callback is still told, so the
 * screen shows the empty grid instead of waiting.
 */
public final class PixabayErrorListener implements Response.ErrorListener {
    public final PixabayFetcher fetcher;

    public PixabayErrorListener(PixabayFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("PixabayImg", "search failed for q=" + fetcher.query + ": " + error);
        // A fetcher with no imageLoader gets only the log entry.
        if (fetcher.imageLoader != null) {
            fetcher.imageLoader.onImagesLoaded();
        }
    }
}
