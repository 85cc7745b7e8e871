/*
 * Switches between a list and a separate placeholder view depending on whether the adapter has
 * items. setAdapter registers the nested observer with the new adapter and runs it once, so
 * visibility matches right away; later full-data changes and insertions rerun the same check,
 * hiding one view and showing the other.
 */
package com.bramerel.gallery.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public final EmptyViewObserver observer = new EmptyViewObserver();
    public View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * A null adapter is still passed to the superclass but registers nothing; the immediate
     * onChanged call then changes nothing because getAdapter returns null.
     */
    public void setAdapter(Adapter adapter) {

        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        observer.onChanged();
    }

    /**
     * Storing the view does not refresh visibility; it takes effect at the next setAdapter call or
     * adapter notification.
     */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * Only the whole-data change and item-range insertions are overridden, so other item-range
     * notifications leave visibility as it is.
     */
    public final class EmptyViewObserver extends AdapterDataObserver {
        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
        @Override
        public final void onChanged() {
            EmptyRecyclerView emptyRecyclerView = EmptyRecyclerView.this;
            Adapter adapter = emptyRecyclerView.getAdapter();
            // Unless both an adapter and an empty view are present, visibility of both views is
            // left as it is.
            if (adapter != null && emptyRecyclerView.emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyRecyclerView.emptyView.setVisibility(View.VISIBLE);
                    emptyRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyRecyclerView.emptyView.setVisibility(View.GONE);
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
