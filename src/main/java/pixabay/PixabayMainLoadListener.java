/*
 * Glide load callback for one PixabayMainGridAdapter cell: its progress bar is hidden once the
 * image is ready and stays visible when the load fails.
 */
package pixabay;

import android.graphics.drawable.Drawable;
import android.view.View;

import imageload.ImageLoadCallback;

public final class PixabayMainLoadListener implements ImageLoadCallback<Drawable> {
    public final PixabayMainGridAdapter.PixabayMainGridViewHolder holder;

    @Override
    public final void onLoadFailed() {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.holder.progressBar.setVisibility(View.GONE);
    }

    public PixabayMainLoadListener(PixabayMainGridAdapter.PixabayMainGridViewHolder holder) {
        this.holder = holder;
    }
}
