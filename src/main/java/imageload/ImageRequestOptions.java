package imageload;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options an image request starts from; as created, Glide's defaults.
 */
public class ImageRequestOptions extends RequestOptions {
}
