/*
 * Binds an array of color strings to round swatches in a RecyclerView and reports the tapped color
 * string to a ColorSelectListener. The adapter is the click listener for every row. Each row's tag
 * holds the color bound to it, so the click handler needs no position lookup.
 */
package com.velsavel.photo.editor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import app.photogrid.CircleDrawable;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> implements View.OnClickListener {
    public final String[] colors;
    /**
     * Null by default; taps are ignored until a listener is assigned.
     */
    public ColorSelectListener listener = null;

    public interface ColorSelectListener {
        void onColorPicked(String colorHex);
    }

    public ColorAdapter(String[] backgroundcolors) {
        this.colors = backgroundcolors;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutView = R.layout.act_item_color;

        View itemLayoutRootView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutView, parent, false);
        ColorViewHolder cololistViewHolder = new ColorViewHolder(itemLayoutRootView);
        itemLayoutRootView.setOnClickListener(this);
        return cololistViewHolder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for any string it cannot read, for
        // example one without the leading #.
        CircleDrawable shape = new CircleDrawable(Color.parseColor(colors[position]));

        holder.colorImage.setBackground(shape);
        // A rebound row gets a new tag here, so a recycled view always reports the color it
        // currently shows.
        holder.itemView.setTag(colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String colorHex = (String) v.getTag();
            listener.onColorPicked(colorHex);
        }
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorImage;


        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = (ImageView) itemView.findViewById(R.id.pcpe_imgitem_color);
        }
    }

}
