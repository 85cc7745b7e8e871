/*
 * Tab listener that records a ScrollTarget.Index and jumps the list when the user picks a tab,
 * while ignoring selections raised by RecyclerScrollSync.
 */
package tabsync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the list to the first item of the tab's section when the user picks a tab.
 */
public final class TabSelectionSync implements TabLayout.OnTabSelectedListener {
    public final TabRecyclerMediator mediator;

    public TabSelectionSync(TabRecyclerMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mediator.syncing) {
            return;
        }
        int index = tab.getPosition();
        // Recording the jump makes RecyclerScrollSync leave the tabs alone while the list settles
        // at the new section.
        mediator.selectionState.target = new ScrollTarget.Index(index);
        RecyclerView.LayoutManager layoutManager = mediator.recyclerView.getLayoutManager();
        // offsets[index] is the section's first adapter position; an offset of 0 puts that item at
        // the top edge rather than just somewhere on screen.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(mediator.offsets.get(index), 0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab jumps back to the start of its section.
        onTabSelected(tab);
    }
}
