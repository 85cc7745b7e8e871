/*
 * Glide load callback for one PixabayMainAdapter cell: its progress bar is hidden once the image
 * is ready and stays visible when the load fails.
 */
package pixabay;

import android.graphics.drawable.Drawable;
import android.view.View;

import imageload.ImageLoadCallback;

public final class PixabayLoadListener implements ImageLoadCallback<Drawable> {
    public final PixabayMainAdapter.PixabayMainViewHolder holder;


    @Override
    public final void onLoadFailed() {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.holder.progressBar.setVisibility(View.GONE);
    }

    public PixabayLoadListener(PixabayMainAdapter.PixabayMainViewHolder holder) {
        this.holder = holder;
    }
}
