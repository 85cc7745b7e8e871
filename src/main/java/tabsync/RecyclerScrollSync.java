/*
 * Scroll listener, owned by TabRecyclerMediator, that drives tab selection from the list. It
 * tracks whether a finger is dragging. On each scroll it finds the section of the first visible
 * item through the mediator's sectionAt and selects that tab with the mediator's syncing flag
 * raised.
 */
package tabsync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Selects the tab of the section whose item is first on screen, unless a tab has just moved the
 * list. Each scroll state change asks the mediator's mapper for a pending tab index.
 */
public final class RecyclerScrollSync extends RecyclerView.OnScrollListener {
    public final TabRecyclerMediator mediator;
    private boolean userScrolling;

    public RecyclerScrollSync(TabRecyclerMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState is boxed and passed to the mapper, and a result that is not an Integer fails
        // this cast. The settling state leaves userScrolling unchanged, so a fling that starts
        // with a drag keeps moving the tabs.
        mediator.pendingIndex = (Integer) mediator.mapper.map(newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            userScrolling = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            userScrolling = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // After a jump started from a tab, only a user drag lets the tabs follow the list again.
        if (mediator.selectionState.target instanceof ScrollTarget.Index && !userScrolling) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        TabLayout.Tab tab = mediator.tabLayout.getTabAt(mediator.sectionAt(first));
        if (tab != null && !tab.isSelected()) {
            // select() runs the tab listeners before it returns, so TabSelectionSync sees syncing
            // set and does not scroll the list back.
            mediator.syncing = true;
            tab.select();
            mediator.syncing = false;
        }
    }
}
