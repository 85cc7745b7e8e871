/*
 * BaseAdapter over an int array of drawable ids. getItem returns the id and getItemId the
 * position, and taps are handled by a listener on each cell, not by the grid.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

/**
 * Grid of the bundled stickers of the old editors' sticker dialog: each cell (the given item
 * layout) shows one drawable, and a tap hands its resource id to the listener's onStickerSelected.
 */
public class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This layout must contain an ImageView with id pcpe_sticker_item, or getView fails.
     */
    private final int itemLayout;
    private final int[] stickerIds;
    private final EditorSelectionListener listener;

    public StickerGridAdapter(Context context, int itemLayout, int[] stickerIds, EditorSelectionListener listener) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.stickerIds = stickerIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stickerIds.length;
    }

    @Override
    public Integer getItem(int position) {
        return stickerIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is expected to come from the same layout, so it is reused as it is.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        ImageView image = view.findViewById(R.id.pcpe_sticker_item);
        image.setImageResource(stickerIds[position]);
        // The click listener is replaced on each bind, so a recycled cell reports the sticker it
        // now shows, not the one it showed before.
        view.setOnClickListener(v -> listener.onStickerSelected(stickerIds[position]));
        return view;
    }
}
