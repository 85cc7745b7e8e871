/*
 * Glide target that passes each loaded resource to onResult and ignores the transition, so a
 * subclass only has to write onResult.
 */
package imageload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A request target that hands the loaded resource to onResult.
 */
public abstract class ResultListener<T> extends CustomTarget<T> {

    public abstract void onResult(Object resource);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResult(resource);
    }

    /**
     * This class keeps no fields that hold the resource, so a cleared load has nothing to release
     * here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
