/*
 * Holds the disk caching strategy that image requests use, which is Glide's AUTOMATIC choice.
 */
package imageload;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Disk caching for image requests.
 */
public final class ImageOptions {

    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;

    private ImageOptions() {
    }
}
