/*
 * Builds a grid of colour cells from the marker values followed by a fixed palette. getView paints
 * each cell in its colour and writes a word on the marker cell, and a tap passes that cell's
 * colour through select to the listener's onTextColorSelected. The public constructor puts a
 * single MARKER cell first, giving 13 cells. The package constructor accepts any number of
 * markers.
 */
package com.lorlalin.paste.photo.editor.photo.collage.morefunction;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Text colour grid of the old editors' text dialog: one swatch per colour, and a tap hands the
 * colour to the listener. The first cell carries #123123, the value the editors read as "open the
 * free colour picker".
 */
public class TextColorGridAdapter extends BaseAdapter {
    /** #123123: the text grid's "open the free colour picker" cell, the other grids' "no colour" cell. */
    static final int MARKER = 0xFF123123;
    /**
     * Twelve fixed colours that always follow the marker cells, in this order.
     */
    static final int[] PALETTE = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548};

    final Context context;
    final EditorSelectionListener listener;
    final int[] colors;

    public TextColorGridAdapter(Context context, EditorSelectionListener listener) {
        this(context, listener, MARKER);
    }

    /** The marker cells come first, then the palette. */
    TextColorGridAdapter(Context context, EditorSelectionListener listener, int... markers) {
        this.context = context;
        this.listener = listener;
        // Markers fill the front of the array, so with the public constructor position 0 is
        // MARKER. Two markers plus the 12-colour palette would give 14 entries.
        colors = new int[markers.length + PALETTE.length];
        System.arraycopy(markers, 0, colors, 0, markers.length);
        System.arraycopy(PALETTE, 0, colors, markers.length, PALETTE.length);
    }

    /** The word on a marker cell, or null for a plain colour. */
    String label(int color) {
        // Only MARKER gets a word; any other marker passed to the package constructor shows as a
        // plain swatch with no text.
        return color == MARKER ? "Pick" : null;
    }

    /**
     * The single point where a tap reaches the listener, which must be set, since nothing here
     * checks it.
     */
    void select(int color) {
        listener.onTextColorSelected(color);
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Integer getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and every property below is set again. A cell that
        // last showed the marker therefore loses its label through setText(null) when it comes
        // back as a plain colour.
        TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
        int color = colors[position];
        // Cell height is 40 dp times the screen density, truncated to whole pixels; at density
        // 2.75 that is 110 pixels.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * context.getResources().getDisplayMetrics().density)));
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(color);
        cell.setText(label(color));
        cell.setTextColor(Color.WHITE);
        // The lambda captures this position's colour and replaces any listener the recycled view
        // carried, so a tap reports the colour now drawn.
        cell.setOnClickListener(v -> select(color));
        return cell;
    }
}
