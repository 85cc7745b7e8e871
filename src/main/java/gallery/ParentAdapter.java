/*
 * Shows a list of ParentItem rows, each with a title, a view-all label and a nested horizontal
 * RecyclerView driven by a fresh ChildItemAdapter on every bind. One RecycledViewPool, created in
 * the constructor, is shared by all nested lists, so child cells scrolled off one row can be
 * reused in another. Entries are stored as Object and cast to ParentItem on bind, so the list must
 * hold only ParentItem values.
 */
package gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.Act_First;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.util.List;

public final class ParentAdapter extends RecyclerView.Adapter {
    public final List<Object> items;
    public final RecyclerView.RecycledViewPool viewPool;
    public final Activity activity;

    public ParentAdapter(Act_First activity, List itemList) {
        this.viewPool = new RecyclerView.RecycledViewPool();
        this.activity = activity;
        this.items = itemList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_item, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ParentViewHolder holder = (ParentViewHolder) viewHolder;
        ParentItem parentItem = (ParentItem) this.items.get(position);
        // Each row must hold at least one item; an empty row makes get(0) throw
        // IndexOutOfBoundsException.
        ItemData item = parentItem.items.get(0);
        holder.title.setText(parentItem.title);
        // View all uses this first item's type, category and name for the whole row.
        ViewAllClickListener l = new ViewAllClickListener(this, item);
        holder.viewAll.setOnClickListener(l);
        RecyclerView recyclerView = holder.childRecycler;
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        List<ItemData> items = parentItem.items;
        // Prefetching the row's full size lets the nested list prepare all its cells when the row
        // is about to appear.
        layoutManager.setInitialPrefetchItemCount(items.size());
        Activity activity = this.activity;
        // A new adapter per bind replaces whatever a recycled holder showed before.
        ChildItemAdapter adapter = new ChildItemAdapter(activity, items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRecycledViewPool(this.viewPool);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses view type 0, so any holder can be reused for any row.
        return 0;
    }

    public final class ParentViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView viewAll;
        public final RecyclerView childRecycler;

        public ParentViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.parent_item_title);
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.PicView);
            this.viewAll = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.child_recyclerview);
            this.childRecycler = (RecyclerView) findViewById3;
        }
    }
}
