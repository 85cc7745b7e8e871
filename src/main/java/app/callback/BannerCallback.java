/*
 * Contract for attaching a BannerListener, setting a weighted time range and fetching listeners by
 * index.
 */
package app.callback;

public interface BannerCallback {

    void setListener(BannerListener bannerListener);

    void setRange(int weight, long start, long end);

    BannerListener getItem(int index);

}
