/*
 * A RecyclerView that trades visibility with a separate empty view, depending on the adapter's
 * item count. An inner observer is registered on the current adapter. Full changes, insertions and
 * removals all rerun the same count check. setAdapter moves the observer from the old adapter to
 * the new one and runs the check at once. Nothing is toggled until setEmptyView has supplied a
 * view.
 */
package com.image.drawing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    public final EmptyViewObserver adapterObserver;

    /** Shows the empty view instead of the list while the adapter has no items. */
    public final class EmptyViewObserver extends AdapterDataObserver {

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public final void onChanged() {
            EmptyRecyclerView emptyRecyclerView = EmptyRecyclerView.this;
            Adapter adapter = emptyRecyclerView.getAdapter();
            // With no adapter or no empty view, both visibilities are left as they are.
            if (adapter != null && emptyRecyclerView.emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so an empty adapter shows the empty
                    // view and removes the list from layout.
                    emptyRecyclerView.emptyView.setVisibility(0);
                    emptyRecyclerView.setVisibility(8);
                    return;
                }
                emptyRecyclerView.emptyView.setVisibility(8);
                emptyRecyclerView.setVisibility(0);
            }
        }

        /**
         * Only inserts and removes are forwarded, because they are the range events that can
         * change the item count.
         */
        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public EmptyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.adapterObserver = new EmptyViewObserver();
    }

    public View emptyView;

    @Override // androidx.recyclerview.widget.RecyclerView
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering first keeps the previous adapter's updates from toggling this view after
        // it has been replaced.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        super.setAdapter(adapter);
        EmptyViewObserver emptyViewObserver = this.adapterObserver;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyViewObserver);
        }
        // Runs the check immediately so visibility matches the new adapter's current count. With a
        // null adapter it does nothing.
        emptyViewObserver.onChanged();
    }

    /**
     * Setting the view does not recheck the count. Visibility only updates on the next adapter
     * event or setAdapter call.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
    }
}
