/*
 * Holder that groups the image header parsers, two registries and a ContentResolver, all set once
 * through the constructor. Loading the class runs a static block that creates an AdDataHolder and
 * discards the instance.
 */
package image.loader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import data.AdDataHolder;
import registry.DecoderRegistry;

public final class ImageLoaderParams {
    public final List<ImageHeaderParser> parsers;
    public final DecoderRegistry decoderRegistry;
    public final ImageDecoderRegistry arrayPool;
    public final ContentResolver resolver;

    static {
        new AdDataHolder();
    }

    public ImageLoaderParams(List<ImageHeaderParser> list, ImageDecoderRegistry registry, DecoderRegistry decoderRegistry,
            ContentResolver contentResolver) {
        this.resolver = contentResolver;
        this.parsers = list;
        this.arrayPool = registry;
        this.decoderRegistry = decoderRegistry;
    }
}
