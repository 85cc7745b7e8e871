/*
 * Callback given to a PixabayFetcher. When the fetcher reports, it rebuilds the activity's grid
 * through the static setupPixabayGrid. The error listener also calls it after a failed search.
 */
package listeners;

import com.meltadex.PixabayMainActivity;

import network.PixabayFetcher;

/** Builds the search grid once a search answer has filled the result lists. */
public final class PixabayImageLoader implements PixabayFetcher.OnImagesLoadedListener {
    public final PixabayMainActivity activity;

    public PixabayImageLoader(PixabayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesLoaded() {
        PixabayMainActivity.setupPixabayGrid(activity);
    }
}
