package pixabay;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.meltadex.PixabayMainActivity_Offline;

import java.util.ArrayList;

import request.ImageRequestOptions;

/**
 * Grid of offline items in pixabay_items_grid cells; the item count is the list size.
 */
public final class OfflineAdapter extends RecyclerView.e_2 {
    public final PixabayMainActivity_Offline activity;
    public final ArrayList<Object> items;

    public OfflineAdapter(PixabayMainActivity_Offline pixabayMainActivity_Offline, ArrayList<Object> arrayList) {
        this.items = arrayList;
        this.activity = pixabayMainActivity_Offline;
    }

    @Override
    public final RecyclerView.a0 g(RecyclerView recyclerView, int viewType) {
        // Inflated with the list as parent for layout params, but not attached to it.
        return new OfflineViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.pixabay_items_grid,
                recyclerView, false));
    }

    @Override
    public final void f(RecyclerView.a0 viewHolder, int i) {
        OfflineViewHolder holder = (OfflineViewHolder) viewHolder;
        ImageRequestOptions imageRequestOptions = new ImageRequestOptions();
        // Shown before the load starts; the load listener hides it once the image is ready.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Each bind applies fresh default request options before starting the load.
        m_2 requestManager = com.bumptech.glide.b_2.b(this.activity).c(this.activity);
        requestManager.o(imageRequestOptions);
        Object obj = this.items.get(i);
        new l_2(requestManager.a, requestManager, Drawable.class, requestManager.b).G(obj).E(new OfflineLoadListener(holder)).C(holder.imageView);
        // The position is fixed at bind time, but the clicked entry is read at click time.
        holder.clickView.setOnClickListener(new OfflineItemClickListener(this, i));
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    public final class OfflineViewHolder extends RecyclerView.a0 {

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
