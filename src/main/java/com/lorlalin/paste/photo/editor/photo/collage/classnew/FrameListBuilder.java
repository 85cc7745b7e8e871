/*
 * Both strip builders walk a fixed table and add one square item per entry through a shared
 * helper, then bind a click that passes that entry to the editor. Textures show their picture,
 * while colours show as the item's background. Each item's margins split the spacing in half on
 * either side, so two neighbours sit about one spacing apart.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlalin.paste.photo.editor.photo.collage.R;

/**
 * Fills the blur editor's background strips: one thumbnail per texture or canvas colour, spaced
 * by the given number of pixels. A tap hands the texture's drawable id or the colour to the editor.
 */
public final class FrameListBuilder {
    /** The textures are the app's background pictures (the same ones the echo-mirror editor offers). */
    static final int[] TEXTURES = {
            R.drawable.echomirrrorpic1, R.drawable.echomirrrorpic2, R.drawable.echomirrrorpic3,
            R.drawable.echomirrrorpic4, R.drawable.echomirrrorpic5, R.drawable.echomirrrorpic6,
            R.drawable.echomirrrorpic7, R.drawable.echomirrrorpic8, R.drawable.echomirrrorpic9,
            R.drawable.echomirrrorpic10};
    /**
     * Solid canvas colours: the hex entries are opaque ARGB values that sit alongside the
     * framework's named colours.
     */
    static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548};

    private FrameListBuilder() {
    }

    public static void addTextureItems(Context context, LinearLayout strip, Pcpe_Class_35 editor, int spacing) {
        for (int resId : TEXTURES) {
            ImageView item = addItem(context, strip, spacing);
            item.setImageResource(resId);
            // The lambda captures this loop's id, so each item reports its own texture.
            item.setOnClickListener(view -> editor.onTextureSelected(resId));
        }
    }

    public static void addColorItems(Context context, LinearLayout strip, Pcpe_Class_35 editor, int spacing) {
        for (int color : COLORS) {
            ImageView item = addItem(context, strip, spacing);
            item.setBackgroundColor(color);
            item.setOnClickListener(view -> editor.onCanvasColorSelected(color));
        }
    }

    private static ImageView addItem(Context context, LinearLayout strip, int spacing) {
        // The square size comes from a dimension resource in pixels and is read again for each
        // item.
        int size = context.getResources().getDimensionPixelSize(R.dimen.pcpe_frame_item_size);
        ImageView item = new ImageView(context);
        item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Integer halves: a spacing of 9 gives 4 on each side, so neighbours end up 8 pixels
        // apart.
        params.setMargins(spacing / 2, 0, spacing / 2, 0);
        strip.addView(item, params);
        return item;
    }
}
