/*
 * Click handler for a PixabayMainAdapter cell: it reads the entry at the stored position from
 * DownloadHelpers.searchImages and passes its string form to the activity's downloadImage.
 */
package pixabay;

import android.view.View;

import androidx.activity.DownloadHelpers;

public final class PixabayItemClickListener implements View.OnClickListener {
    public final PixabayMainAdapter adapter;

    public final int position;

    public PixabayItemClickListener(PixabayMainAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PixabayMainAdapter pixabayMainAdapter = this.adapter;
        // Exceptions, such as a position beyond searchImages, are caught and the tap does nothing.
        try {
            pixabayMainAdapter.getClass();
            pixabayMainAdapter.activity.downloadImage("" + DownloadHelpers.searchImages.get(this.position));
        } catch (Exception unused) {
        }
    }
}
