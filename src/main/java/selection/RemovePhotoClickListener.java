/*
 * Removes one photo from the shared selection when its remove button is tapped. It then tells the
 * owner's listener and redraws the grid. In preview mode it also lowers minSize and warns once
 * three or fewer photos are left.
 */
package selection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import gallery.PhotoItem;

public final class RemovePhotoClickListener implements android.view.View.OnClickListener {

    public final PhotoItem photo;
    public final int position;
    public final SelectedPhotosAdapter adapter;

    @Override
    @SuppressLint("ShowToast")
    public final void onClick(View view) {
        adapter.appData.selectedImages.indexOf(this.photo);

        Activity activity = adapter.activity;
        if (adapter.fromPreview) {
            // For example, position 4 with minSize 6 gives 3, and position 0 gives 0. The value
            // only ever drops.
            adapter.appData.minSize = Math.min(
                    adapter.appData.minSize,
                    Math.max(0, this.position - 1)
            );
        }

        // The position was captured at bind time. The notifyDataSetChanged call below rebinds
        // every cell, so the next tap uses fresh positions.
        adapter.appData.removeSelectedAt(this.position);

        OnSelectionChangedListener<Object> listener = adapter.selectionListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }

        // The check runs after the removal, so it counts the photos that remain.
        if (adapter.appData.selectedImages.size() <= 3 && adapter.fromPreview) {
            Toast.makeText(activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }

    public RemovePhotoClickListener(SelectedPhotosAdapter adapter, PhotoItem photo, int position) {

        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }
}
