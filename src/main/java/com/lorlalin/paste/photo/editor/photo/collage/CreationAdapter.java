/*
 * Feeds a grid with saved-photo entries from a list the adapter owns. It copies the caller's list,
 * so later changes to that list show only after setItems. Each row is inflated once and then
 * reused through convertView, with its date set as text and its picture loaded by Glide from the
 * file path.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of saved photos (CreationItem), each shown with the given item layout: its picture and
 * its date.
 */
public final class CreationAdapter extends BaseAdapter {
    private final Context context;
    private final int itemLayout;
    /**
     * Filled only by copying with addAll, so the caller's list object is never kept or changed
     * here.
     */
    private final List<CreationItem> items = new ArrayList<>();

    public CreationAdapter(Context context, int itemLayout, List<CreationItem> items) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.items.addAll(items);
    }

    /**
     * Clears first so entries are replaced rather than appended, then asks the grid to redraw. An
     * empty list leaves an empty grid.
     */
    public void setItems(List<CreationItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Drops the list when the screen goes away. */
    public void release() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CreationItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because the entries have no key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the grid is reused as it is; otherwise the item layout is inflated
        // without attaching it, which is what AdapterView expects of getView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        CreationItem item = items.get(position);
        ((TextView) view.findViewById(R.id.creation_item_date)).setText(item.date);
        // Glide loads off the main thread into the reused ImageView, so a recycled row takes this
        // position's picture once it is loaded.
        Glide.with(context).load(new File(item.path)).into((ImageView) view.findViewById(R.id.creation_item_image));
        return view;
    }
}
