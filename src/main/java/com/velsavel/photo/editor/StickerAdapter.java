/*
 * Binds color strings to padded circular swatches. On tap, it recolors the bitmap of the selected
 * StickerView found in the editor's static mainBottomLayout. The adapter is the click listener for
 * every row, and each row's tag holds its color string, which onClick parses again when tinting.
 * The item size comes in as a pixel width, and the padding is fixed at 10 dp.
 */
package com.velsavel.photo.editor;

import app.photogrid.CircleDrawable;
import app.photogrid.StickerView;

import common.ShareAppListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.editor.photo.collage.R;

/**
 * Round color swatches, where tapping one tints the selected sticker on
 * ACT_PHOTO_FRAME_EDIT_PHOTO.mainBottomLayout. Every string must be accepted by Color.parseColor, or
 * binding throws.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> implements View.OnClickListener {
    public final String[] colors;
    /**
     * 10 dp converted to pixels once in the constructor and used on three sides of each swatch.
     */
    public final int padding;
    /**
     * Full item width in pixels, passed in as w; the swatch is this width minus the padding on
     * both sides.
     */
    public final int size;
    /**
     * While null, taps do nothing; onClick only checks that a listener is set.
     */
    public StickerClickListener listener = null;

    public interface StickerClickListener {
        void onStickerClicked(String str);
    }

    public StickerAdapter(String[] stickercolors, Context context, int w) {
        this.colors = stickercolors;
        this.size = w;
        padding = ShareAppListener.dpToPx(context, 10.0F);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutView = R.layout.act_item_gallery;

        View itemLayoutRootView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutView, parent, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(itemLayoutRootView);
        itemLayoutRootView.setOnClickListener(this);
        return stickerViewHolder;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Example: a size of 200 px with padding of 30 px (10 dp at density 3) gives a 140 px
        // square, with 30 px margins on the left, top and bottom and 0 on the right.
        int dim = this.size - (padding * 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dim, dim);
        params.setMargins(padding, padding, 0, padding);
        holder.stickerImage.setLayoutParams(params);
        holder.stickerImage.setBackground(new CircleDrawable(Color.parseColor(colors[position])));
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
            // Scans the children in order and stops at the first StickerView that is both
            // focusable and selected; children of other types are skipped.
            for (int i = 0; i < ACT_PHOTO_FRAME_EDIT_PHOTO.mainBottomLayout.getChildCount(); i++) {
                try {
                    if (ACT_PHOTO_FRAME_EDIT_PHOTO.mainBottomLayout.getChildAt(i) instanceof StickerView) {
                        StickerView activeStickerView = (StickerView) ACT_PHOTO_FRAME_EDIT_PHOTO.mainBottomLayout.getChildAt(i);
                        if (activeStickerView.isFocusable() && activeStickerView.selected) {
                            int color = Color.parseColor(colorHex);
                            // tint the selected sticker's bitmap in place
                            Paint paint = new Paint();
                            // SRC_IN keeps the bitmap's alpha and replaces every visible pixel
                            // with the chosen color. The sticker keeps its shape but becomes one
                            // flat color, and a later tap can retint it because the alpha is
                            // preserved.
                            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                            // Source and destination are the same bitmap, which must be mutable.
                            // new Canvas throws IllegalStateException for an immutable bitmap;
                            // that exception is caught below, so the scan moves on to the next
                            // child.
                            new Canvas(activeStickerView.stickerBitmap).drawBitmap(activeStickerView.stickerBitmap, 0.0F, 0.0F, paint);
                            // postInvalidate schedules a redraw and may be called from any thread.
                            activeStickerView.postInvalidate();
                            // Returning here limits the tint to one sticker per tap.
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerImage;


        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_imgitem_sticker);
        }
    }
}
