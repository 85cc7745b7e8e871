/*
 * BaseAdapter over an array of asset font paths. Each cell is a TextView built in code, and the
 * click listener is set on the cell itself rather than through the grid's item click.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Font grid of the portrait editor's text dialog: one sample word per font of the assets, and a
 * tap hands that font's asset path to the listener's onFontSelected.
 */
public final class FontHelper extends BaseAdapter {
    private final Context context;
    /**
     * The paths are relative to the assets folder, as Typeface.createFromAsset expects, and a path
     * that is not a font there throws when its cell is bound.
     */
    private final String[] fontPaths;
    private final EditorSelectionListener listener;

    public FontHelper(Context context, String[] fontPaths, EditorSelectionListener listener) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public String getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView, and all styling is reapplied because
        // a recycled cell keeps its previous font.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText("Abc");
        cell.setTextSize(20);
        cell.setTextColor(Color.WHITE);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 16, 8, 16);
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        // The lambda captures this call's position, so a recycled cell always reports the font it
        // now shows.
        cell.setOnClickListener(v -> listener.onFontSelected(fontPaths[position]));
        return cell;
    }
}
