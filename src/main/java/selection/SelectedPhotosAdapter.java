/*
 * Shows the shared selectedImages as a grid of thumbnails, each with a remove button wired to
 * RemovePhotoClickListener. Unless unlimited is set, the grid is padded with 20 invisible
 * placeholder cells after the real photos. Remove buttons are hidden in preview mode once three or
 * fewer photos remain. Every count and position is read live from GlobalAppData, so any change to
 * selectedImages needs a notify call on this adapter.
 */
package selection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.bramerel.gallery.pro.GlobalAppData;

import gallery.PhotoItem;

import java.util.ArrayList;

public final class SelectedPhotosAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final Activity activity;
    /**
     * The picker's fromPreview: opened to edit the photos of an existing collage.
     */
    public final boolean fromPreview;
    public final GlobalAppData appData;
    public final RequestManager imageLoader;
    /**
     * When true, the adapter shows only the real photos and no placeholder cells.
     */
    public boolean unlimited = false;
    public OnSelectionChangedListener<Object> selectionListener;


    public SelectedPhotosAdapter(Activity activity, boolean fromPreview) {

        this.activity = activity;
        this.fromPreview = fromPreview;
        this.appData = GlobalAppData.instance;

        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = Glide.with(activity.getApplicationContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(R.layout.multi_grid_selected_item, parent, false);
        SelectedItemViewHolder viewHolder = new SelectedItemViewHolder(view);
        if (this.getItemViewType(viewType) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectedItemViewHolder viewHolder = (SelectedItemViewHolder) holder;

        // Placeholder cells stay in the layout but are invisible, so the grid keeps its shape.
        if (this.getItemViewType(position) == 1) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // This fallback gives an empty PhotoItem when the position runs past the list, so
            // get() cannot throw.
            PhotoItem photo = this.appData.selectedImages.size() <= position ? new PhotoItem() : this.appData.selectedImages.get(position);

            this.imageLoader.load(photo.imagePath).into(viewHolder.thumbView);

            // The rule matches the toast in RemovePhotoClickListener: in preview mode, the last
            // three photos cannot be removed.
            if (appData.selectedImages.size() <= 3 && fromPreview) {
                viewHolder.removeView.setVisibility(View.GONE);
            } else {

                viewHolder.removeView.setVisibility(View.VISIBLE);
            }

            viewHolder.removeView.setOnClickListener(
                    new RemovePhotoClickListener((SelectedPhotosAdapter) this, photo, position)
            );
        }

    }


    // Empty placeholder cells (type 1) pad the grid unless the list is unlimited.
    @Override
    public int getItemViewType(int position) {

        return !this.unlimited && position >= this.appData.selectedImages.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {

        ArrayList<PhotoItem> local = this.appData.selectedImages;
        // For example, 5 selected photos give 25 cells. Positions 5 to 24 are type 1 placeholders.
        return unlimited ? local.size() : local.size() + 20;
    }

    public final class SelectedItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView thumbView;
        public final ImageView removeView;
        public final View clickArea;

        public SelectedItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.thumbView = this.itemView.findViewById(R.id.img_thumb);
            this.removeView = this.itemView.findViewById(R.id.img_remove_pic);
            this.clickArea = this.itemView.findViewById(R.id.viewclikers);
        }
    }
}
