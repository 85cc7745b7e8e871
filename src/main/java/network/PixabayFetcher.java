/*
 * Plain mutable holder that the search code fills in before a request. The success and error
 * listeners later read query and imageLoader back from it.
 */
package network;

import android.content.Context;

/**
 * State of one image search: the context the Volley queue is made from, the query, the request
 * url and the callback that is told when the result lists (androidx.activity.DownloadHelpers.searchPreviews and .c) are
 * filled. Shared by PixabayMainActivity and PhotoBlender.
 */
public final class PixabayFetcher {
    /** Page of the search results asked for; each new search starts again at 1. */
    public static int currentPage = 1;

    /** Key of PixabayMainActivity.decryptApiKey(); left empty. */
    public static String secretKey = "";

    public final Context context;
    /**
     * The search word, which both listeners also include in their log lines.
     */
    public String query;
    public String baseUrl;
    public String url;
    /** Told once the result lists are filled; a fetcher started offline has none. */
    public OnImagesLoadedListener imageLoader;

    public PixabayFetcher(Context context) {
        this.context = context;
    }

    /**
     * Single callback the listeners call after a search ends, whether it succeeded or failed.
     */
    public interface OnImagesLoadedListener {
        void onImagesLoaded();
    }
}
