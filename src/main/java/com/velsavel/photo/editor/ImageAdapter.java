/*
 * Shows drawable resource ids as thumbnails in a RecyclerView. On tap, it calls addStickerFromPath
 * on ACT_PHOTO_FRAME_EDIT_PHOTO. The adapter handles clicks on every row, each row's tag is the
 * resource id bound to it, and the editor is reached through the PhotoEditListener set as
 * listener.
 */
package com.velsavel.photo.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> implements View.OnClickListener {
    public final int[] resourceIds;
    /**
     * While null, taps are ignored. Otherwise it must be a PhotoEditListener, since onClick casts
     * to that type.
     */
    public ImageListener listener = null;

    public interface ImageListener {
    }

    public ImageAdapter(int[] imgids) {
        this.resourceIds = imgids;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutView = R.layout.act_item_gallery;

        View itemLayoutRootView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutView, parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(itemLayoutRootView);
        itemLayoutRootView.setOnClickListener(this);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(resourceIds[position]);
        // The tag is the Integer resource id of the image shown in this row.
        holder.itemView.setTag(resourceIds[position]);
    }

    @Override
    public int getItemCount() {
        return resourceIds.length;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String id = (String) v.getTag();
            PhotoEditListener imageListener = (PhotoEditListener) listener;
            ACT_PHOTO_FRAME_EDIT_PHOTO activity = imageListener.activity;
            // As in the effect list, taps act only when both the text panel and the bottom back
            // bar are hidden.
            if (activity.textPanel.getVisibility() == View.GONE && activity.bottomBackBar.getVisibility() == View.GONE)
                activity.addStickerFromPath(id);
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;


        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.pcpe_imgitem_sticker);
        }
    }

}
