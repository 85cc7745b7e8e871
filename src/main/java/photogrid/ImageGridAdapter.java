/*
 * Feeds a grid of preview images: each cell shows items[pos] through Glide with a placeholder
 * while it loads, and a tap passes the full-size path at the same index in AppUtils.items to the
 * listener. The two lists must stay the same length and in the same order, because getView reads
 * both at one index.
 */
package photogrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.util.ArrayList;

import app.di.AppUtils;
import app.photogrid.OnItemSelectedListener;

/**
 * Offline typography grid: the previews saved in the TYPOGRAPHY_Show folder. A tap reports the
 * matching full-size file from AppUtils.items, index-aligned with the previews.
 */
public final class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;
    public final OnItemSelectedListener listener;

    public ImageGridAdapter(Context context, ArrayList<String> items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A fresh cell is inflated on every call, and the img_dowenoad badge is hidden in each
        // one.
        view = LayoutInflater.from(context).inflate(R.layout.items_typography, parent, false);
        view.findViewById(R.id.img_dowenoad).setVisibility(View.GONE);
        ImageView imageView = view.findViewById(R.id.imgStickerItem);
        // The tag carries the full-size path, so the click handler can report it without keeping
        // pos; AppUtils.items.get(pos) throws if that list is shorter than items.
        imageView.setTag(AppUtils.items.get(pos));
        Glide.with(context).load(items.get(pos)).placeholder(R.drawable.preview_portrait).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(v.getTag().toString());
            }
        });
        return view;
    }
}
