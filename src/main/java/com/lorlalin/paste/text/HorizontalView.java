/*
 * Lays out every view an adapter produces in one horizontal LinearLayout inside the scroll view,
 * building them all at once with no recycling. setAdapter must be called again to show any change
 * in the adapter's data. The item click listener can be set before or after, because each tap
 * reads the field at that moment.
 */
package com.lorlalin.paste.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's items that scrolls sideways; a tap on an item tells the item click
 * listener its position.
 */
public class HorizontalView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener itemClickListener;

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Clearing first makes each setAdapter call replace the row rather than append to it.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes the adapter build a fresh view for every item.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // There is no AdapterView here, so the parent passed is null and the
                        // position doubles as the id.
                        itemClickListener.onItemClick(null, view, position, position);
                    }
                }
            });
            row.addView(item);
        }
    }
}
