/*
 * Binds a list of ItemData to thumbnail cells for a RecyclerView. Each bind loads the item's
 * imageUrl into the cell with Glide, shows the img_new badge only when isPro is true, and attaches
 * a ChildItemClickListener that holds the item and its bind-time position. The list is kept by
 * reference, so changes the caller makes to it show up on the next bind.
 */
package gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.util.List;

public final class ChildItemAdapter extends RecyclerView.Adapter {
    public final List<ItemData> items;
    public final Activity activity;

    public ChildItemAdapter(Activity activity, List<ItemData> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
        ItemData item = this.items.get(position);
        boolean isPro = item.isPro;
        // Both branches are needed because holders are recycled: a cell reused from a pro item
        // would otherwise keep its badge.
        if (isPro) {
            holder.newImage.setVisibility(View.VISIBLE);
        } else {
            holder.newImage.setVisibility(View.GONE);
        }
        // Glide.with(activity) ties the image request to the activity's lifecycle.
        Glide.with(this.activity).load(item.imageUrl).into(holder.image);
        // The position is passed on as the pager's starting page; it stays right only while the
        // list is unchanged since this bind.
        ChildItemClickListener l = new ChildItemClickListener(this, item, position);
        holder.clickArea.setOnClickListener(l);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dipart_category_items, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the three views once per holder, so binds do not repeat findViewById.
     */
    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final AppCompatImageView newImage;
        public final View clickArea;

        public ChildViewHolder(View itemView) {
            super(itemView);
            this.image = (AppCompatImageView) itemView.findViewById(R.id.img_grid_item);
            this.newImage = (AppCompatImageView) itemView.findViewById(R.id.img_new);
            this.clickArea = itemView.findViewById(R.id.click);
        }
    }
}
