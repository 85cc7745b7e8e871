/*
 * Glide load callback for one offline grid cell: its progress bar is hidden once the image is
 * ready and left visible when the load fails.
 */
package pixabay;

import android.graphics.drawable.Drawable;
import android.view.View;

import imageload.ImageLoadCallback;

public final class OfflineLoadListener implements ImageLoadCallback<Drawable> {
    public final OfflineAdapter.OfflineViewHolder holder;


    @Override
    public final void onLoadFailed() {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.holder.progressBar.setVisibility(View.GONE);
    }

    public OfflineLoadListener(OfflineAdapter.OfflineViewHolder holder) {
        this.holder = holder;
    }
}
