/*
 * Volley success handler of an image search. It swaps in two fresh result lists, fills them from
 * the answer's hits, and then tells the fetcher's imageLoader, whether or not parsing worked.
 */
package network;

import android.util.Log;

import androidx.activity.DownloadHelpers;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the "hits" of a search answer: each hit's preview url goes into DownloadHelpers.searchPreviews and its large
 * image url into DownloadHelpers.searchImages, at the same index, then the fetcher's callback is told.
 */
public final class PixabaySuccessListener implements Response.Listener<JSONObject> {
    public final PixabayFetcher fetcher;

    public PixabaySuccessListener(PixabayFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onResponse(JSONObject response) {
        // New lists replace the old ones before parsing, so results of an earlier search never mix
        // with this one.
        DownloadHelpers.searchPreviews = new ArrayList<>();
        DownloadHelpers.searchImages = new ArrayList<>();
        try {
            JSONArray hits = response.getJSONArray("hits");
            for (int i = 0; i < hits.length(); i++) {
                JSONObject hit = hits.getJSONObject(i);
                // Both urls are read before either is added, so a hit missing one url leaves both
                // lists at the same length and index-aligned.
                String preview = hit.getString("webformatURL");
                String large = hit.getString("largeImageURL");
                DownloadHelpers.searchPreviews.add(preview);
                DownloadHelpers.searchImages.add(large);
            }
        } catch (JSONException e) {
            // A bad hit stops the loop. With 3 hits where the second lacks largeImageURL, each
            // list keeps only 1 entry.
            Log.e("PixabayImg", "bad answer for q=" + fetcher.query, e);
        }
        if (fetcher.imageLoader != null) {
            fetcher.imageLoader.onImagesLoaded();
        }
    }
}
