/*
 * Click handler for a PixabayMainGridAdapter cell: it reads the entry at the stored position from
 * x_2.categoryBackgrounds and passes its string form to the activity's downloadImage.
 */
package pixabay;

import android.view.View;

import androidx.activity.x_2;

public final class PixabayMainItemClickListener implements View.OnClickListener {
    public final PixabayMainGridAdapter adapter;

    public final int position;

    public PixabayMainItemClickListener(PixabayMainGridAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PixabayMainGridAdapter pixabayMainGridAdapter = this.adapter;
        // Exceptions, such as a position beyond categoryBackgrounds, are caught and the tap does
        // nothing.
        try {
            pixabayMainGridAdapter.getClass();
            pixabayMainGridAdapter.activity.downloadImage("" + x_2.categoryBackgrounds.get(this.position));
        } catch (Exception unused) {
        }
    }
}
