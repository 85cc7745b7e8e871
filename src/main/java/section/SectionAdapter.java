/*
 * Binds a flat list of ItemModel tiles to a RecyclerView and, on a tap, hands the tapped item to
 * ActivityInvisible through its static fields. Callers fill the public items list directly and
 * must notify the adapter themselves, since the adapter never does. Each bind sets a fresh click
 * listener that captures that item, so a recycled holder always reports the item it currently
 * shows.
 */
package section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landaria.view.viewpager.activity.ActivityInvisible;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.File;
import java.util.ArrayList;

import app.ui.ads.PhotoEditorApp;

/**
 * The template strip of ActivityInvisible: all sections' items in one list. A tap makes the item
 * the current frame and loads it through ActivityInvisible.loadSelectedFrame.
 */
public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ItemViewHolder> {
    public final ArrayList<ItemModel> items = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dipart_category_items, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ItemModel item = items.get(position);
        // The img_new badge is shown for locked items and hidden otherwise; both branches are
        // needed because holders are reused.
        holder.newImage.setVisibility(item.locked ? View.VISIBLE : View.GONE);
        Glide.with(holder.image.getContext()).load(item.thumbPath).into(holder.image);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityInvisible.pathLink = item.downloadUrl;
                ActivityInvisible.type = item.type;
                ActivityInvisible.colorIndex = item.position;
                // Example: selectedPath "/f" and a file name "pack.zip" give "/f/pack". replace
                // removes every ".zip" anywhere in the string, not only a trailing one.
                ActivityInvisible.mFrameWorkDir = (PhotoEditorApp.selectedPath + File.separator
                        + PhotoEditorApp.getFileNameFromPath(item.downloadUrl)).replace(".zip", "");
                // The four static fields are assigned first, so they describe the tapped item by
                // the time loadSelectedFrame runs.
                ActivityInvisible.loadSelectedFrame();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final AppCompatImageView newImage;
        public final View clickArea;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_grid_item);
            newImage = itemView.findViewById(R.id.img_new);
            clickArea = itemView.findViewById(R.id.click);
        }
    }
}
