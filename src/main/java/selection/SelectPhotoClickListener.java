/*
 * Adds a tapped photo to the shared selection, up to a limit of nine. Tiles whose thumbnail did
 * not load are refused. The same photo can be added more than once: each add appends another entry
 * and raises its selectedCount, and the count shows on its badge.
 */
package selection;

import android.view.View;
import android.widget.Toast;

import gallery.PhotoItem;

public final class SelectPhotoClickListener implements android.view.View.OnClickListener {

    public final PhotoItem photo;
    public final int position;
    public final PhotoByFolderAdapter.PhotoByFolderViewHolder holder;
    public final PhotoByFolderAdapter adapter;

    @Override
    public final void onClick(View view) {
        // A null drawable means Glide has not put an image in the tile, either because it is still
        // loading or because it failed.
        if (this.holder.imageView.getDrawable() == null) {
            // GlobalAppData is passed as the Context for the toast.
            Toast.makeText(adapter.appData, "Image currpted or not support.", Toast.LENGTH_LONG).show();
        } else {
            int size = this.adapter.appData.selectedImages.size();

            if (size == 9) {
                Toast.makeText(this.adapter.appData, "Maximum 9 Photo Allow!", Toast.LENGTH_LONG).show();

            } else {
                // No duplicate check is made. A photo tapped twice appears twice in selectedImages
                // and gets a selectedCount of 2.
                this.adapter.appData.selectedImages.add(this.photo);


                this.photo.selectedCount++;

                // Only this tile is rebound, so just its badge changes.
                adapter.notifyItemChanged(this.position);

                OnSelectionChangedListener<Object> listener = this.adapter.selectionListener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }

            }
        }
    }

    public SelectPhotoClickListener(PhotoByFolderAdapter adapter, PhotoByFolderAdapter.PhotoByFolderViewHolder holder, PhotoItem photo, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
        this.position = position;
    }
}
