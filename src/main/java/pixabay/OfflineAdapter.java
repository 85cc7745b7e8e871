/*
 * RecyclerView adapter that binds each entry of items to a grid cell, loading it through Glide
 * into the cell's ImageView. Each bind shows the cell's progress bar, starts the load with an
 * OfflineLoadListener that hides or keeps that bar, and attaches an OfflineItemClickListener
 * holding the bound position. The list is held by reference, so changes the caller makes show up
 * on the next bind and in getItemCount.
 */
package pixabay;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.meltadex.PixabayMainActivity_Offline;

import java.util.ArrayList;

import imageload.ImageRequestOptions;

public final class OfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PixabayMainActivity_Offline activity;
    public final ArrayList<Object> items;

    public OfflineAdapter(PixabayMainActivity_Offline pixabayMainActivity_Offline, ArrayList<Object> arrayList) {
        this.items = arrayList;
        this.activity = pixabayMainActivity_Offline;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OfflineViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.pixabay_items_grid,
                recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OfflineViewHolder holder = (OfflineViewHolder) viewHolder;
        ImageRequestOptions imageRequestOptions = new ImageRequestOptions();
        // Reset to visible on every bind, since a recycled holder may still have it hidden from an
        // earlier image.
        holder.progressBar.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(this.activity);
        // These options become defaults for every request from the activity's RequestManager, not
        // only this one.
        requestManager.applyDefaultRequestOptions(imageRequestOptions);
        Object obj = this.items.get(i);
        requestManager.asDrawable().load(obj).listener(new OfflineLoadListener(holder)).into(holder.imageView);
        // The click handler keeps the position from bind time and looks it up in
        // DownloadHelpers.searchPreviews, not in items.
        holder.clickView.setOnClickListener(new OfflineItemClickListener(this, i));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class OfflineViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;
        public final View clickView;
        public final ImageView imageView;

        public OfflineViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progres);
            this.clickView = view.findViewById(R.id.click);
            view.findViewById(R.id.rel_gradiant);
            this.imageView = (ImageView) view.findViewById(R.id.imgItemBorder);
        }
    }
}
