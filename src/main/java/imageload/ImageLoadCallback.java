/*
 * Glide request listener reduced to two simple callbacks. The default overrides of Glide's methods
 * forward to onLoadFailed() and onResourceReady(Object), so an implementation usually writes only
 * onResourceReady. The exception, model and target are not passed on.
 */
package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears how an image request ends: onLoadFailed() when it fails, onResourceReady(resource) when
 * the image arrives. Neither consumes the event, so the target still shows the result.
 */
public interface ImageLoadCallback<R> extends RequestListener<R> {

    /**
     * Empty by default, so failures are ignored unless a subclass overrides this.
     */
    default void onLoadFailed() {
    }

    void onResourceReady(Object resource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed();
        // Returning false lets Glide carry on and hand the failure to the target, for example so
        // it can show its error drawable.
        return false;
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
