/*
 * Binds the picker's photo list to a grid of tiles. Each tile loads its photo with Glide and shows
 * a count badge. A tap on a tile is handed to SelectPhotoClickListener, which adds the photo to
 * the shared selection. The picker type is fixed at construction, from the type of the context.
 */
package selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.bramerel.gallery.multiselection.Multi_PhotoSelectionActivity;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import gallery.PhotoItem;

import java.util.ArrayList;

/**
 * Grid over the selectedItems of the picker that made it (PhotoSelectionActivity or
 * Multi_PhotoSelectionActivity); each tile shows how many times its photo was picked.
 */
public final class PhotoByFolderAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public OnSelectionChangedListener<Object> selectionListener;
    public final GlobalAppData appData;
    public final RequestManager imageLoader;
    public final boolean singlePicker;


    public PhotoByFolderAdapter(Context context) {

        appData = GlobalAppData.instance;

        inflater = LayoutInflater.from(context);
        imageLoader = Glide.with(context);
        // Any context other than PhotoSelectionActivity, including Multi_PhotoSelectionActivity,
        // makes items() read the multi picker's list.
        singlePicker = context instanceof PhotoSelectionActivity;
    }

    /**
     * Read on each call, because the pickers replace their static list when the folder changes.
     */
    public ArrayList<Object> items() {
        return singlePicker ? PhotoSelectionActivity.selectedItems : Multi_PhotoSelectionActivity.selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(R.layout.multi_items_by_folder, parent, false);
        return new PhotoByFolderViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PhotoByFolderViewHolder viewHolder = (PhotoByFolderViewHolder) holder;
        PhotoItem photo = (PhotoItem) items().get(position);
        TextView titleTextView = viewHolder.countView;
        titleTextView.setSelected(true);
        // A photo that has not been picked shows an empty badge. A photo picked twice shows "2".
        String title = (photo.selectedCount == 0) ? "" : String.valueOf(photo.selectedCount);
        titleTextView.setText(title);


        imageLoader.load(photo.imagePath).into(viewHolder.imageView);

        // The listener keeps the bound position and holder. The photo's badge is refreshed with
        // notifyItemChanged on that position.
        SelectPhotoClickListener clickListener = new SelectPhotoClickListener(this, viewHolder, photo, position);
        viewHolder.clickArea.setOnClickListener(clickListener);


    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    public final class PhotoByFolderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView imageView;
        public final TextView countView;
        public final View clickArea;


        public PhotoByFolderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = this.itemView.findViewById(R.id.img_folders_main);
            this.countView = this.itemView.findViewById(R.id.folders_txt_main);
            this.clickArea = this.itemView.findViewById(R.id.viewclikers);
        }
    }
}
