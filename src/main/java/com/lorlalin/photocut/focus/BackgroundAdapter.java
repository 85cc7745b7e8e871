/*
 * Supplies one square swatch per entry of COLORS to a RecyclerView. Each bind paints the swatch
 * and attaches a click listener that looks up the colour by the holder's current position and
 * passes it to onBackgroundSelected. The listener field is assigned from outside after
 * construction; while it is null, taps do nothing.
 */
package com.lorlalin.photocut.focus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of colour swatches for the Background tab; a tap hands the colour to the listener, which
 * shows it behind the cut-out so stray edges stand out.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.SwatchHolder> {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.LTGRAY, Color.RED,
            Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};
    public final Context context;
    public FocusController.ActivityListener listener;

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The swatch side is 40 dp truncated to pixels, and each margin is an eighth of it. At
        // density 2, an 80-pixel swatch gets 10-pixel margins and takes 100 pixels along the row.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(final SwatchHolder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time.
                // NO_POSITION, seen while a holder is being removed or not yet laid out, is
                // skipped so COLORS is never indexed with -1.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onBackgroundSelected(COLORS[pos]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public static final class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
