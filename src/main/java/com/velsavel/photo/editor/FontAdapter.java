/*
 * Shows each font asset path as a preview drawn in its own typeface. On tap, it sends that path to
 * the editor's applyTextStyle, with an empty string as the first argument. Rows carry their font
 * path as a tag, and the click handler reaches the editor through the FontSelectListener it is
 * given.
 */
package com.velsavel.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> implements View.OnClickListener {
    public final String[] fonts;
    public FontListener listener = null;
    public final Context context;

    public interface FontListener {
    }

    public FontAdapter(ACT_PHOTO_FRAME_EDIT_PHOTO context, String[] fonts) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutView = R.layout.act_item_font;

        View itemLayoutRootView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutView, parent, false);
        FontViewHolder fontViewHolder = new FontViewHolder(itemLayoutRootView);
        itemLayoutRootView.setOnClickListener(this);
        return fontViewHolder;
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        // The typeface is loaded from the asset path on every bind, so a missing asset makes
        // createFromAsset throw a RuntimeException here.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        holder.fontPreview.setTypeface(typeFace);
        holder.itemView.setTag(fonts[position]);
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String colorHex = (String) v.getTag();
            // listener must be a FontSelectListener, or this cast throws ClassCastException.
            FontSelectListener fontListener = (FontSelectListener) listener;
            Bitmap sourceBitmap = ACT_PHOTO_FRAME_EDIT_PHOTO.sourceBitmap;
            // colorHex holds the font asset path set in onBindViewHolder. It is passed as the
            // second argument, after an empty string.
            fontListener.activity.applyTextStyle("", colorHex);
        }
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final TextView fontPreview;


        public FontViewHolder(View itemView) {
            super(itemView);
            fontPreview = (TextView) itemView.findViewById(R.id.pcpe_txtitemcolor);
        }
    }

}
