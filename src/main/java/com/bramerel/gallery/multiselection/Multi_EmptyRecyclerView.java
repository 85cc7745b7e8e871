/*
 * A RecyclerView that swaps its own visibility with a separate placeholder view, depending on
 * whether its adapter has any items. setAdapter moves one shared observer from the previous
 * adapter to the new one and then runs the check at once. After that, each onChanged notification
 * from the adapter runs the check again.
 */
package com.bramerel.gallery.multiselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Multi_EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    public final EmptyViewObserver observer = new EmptyViewObserver();
    private Adapter observedAdapter;

    /**
     * Only onChanged is overridden, so the placeholder is re-evaluated on full data-set
     * notifications; the item-range notifications reach the base class's empty handlers instead.
     */
    public final class EmptyViewObserver extends AdapterDataObserver {
         EmptyViewObserver() {
        }  

        @Override
        public final void onChanged() {
            Multi_EmptyRecyclerView.this.updateEmptyStatus();
        }
    }

    // Shows the empty view in place of the list while the adapter has no items
    protected void updateEmptyStatus() {
        Adapter adapter = getAdapter();
        // With no adapter or no placeholder set, neither view is touched, so calling setEmptyView
        // after setAdapter leaves both visibilities as they were until the next onChanged.
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    }

    public Multi_EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        EmptyViewObserver emptyViewObserver = this.observer;
        // Detaching the observer from the old adapter first keeps that adapter's later
        // notifications from toggling this view once it is no longer shown.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(emptyViewObserver);
        }
        observedAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyViewObserver);
        }
        // Calling the observer directly applies the new adapter's item count immediately; a null
        // adapter changes nothing.
        emptyViewObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
