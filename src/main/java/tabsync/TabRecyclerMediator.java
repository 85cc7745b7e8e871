/*
 * Central state shared by RecyclerScrollSync and TabSelectionSync: the two views, the section
 * offsets, the current ScrollTarget, and the syncing flag that stops each listener from
 * re-triggering the other. The constructor builds both listeners, each with a reference back to
 * this object.
 */
package tabsync;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;


/**
 * Keeps a TabLayout and a sectioned RecyclerView in step. offsets holds the adapter position where
 * each section starts, with the total item count last: tab i covers positions offsets[i] up to
 * offsets[i + 1] - 1. The caller attaches scrollSync and selectionSync.
 */
public final class TabRecyclerMediator {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final List<Integer> offsets;
    public final TabIndexMapper mapper;
    public final RecyclerScrollSync scrollSync;
    public final TabSelectionSync selectionSync;
    public final SelectionState selectionState = new SelectionState();
    public boolean attached;
    /** Tab index the mapper asked for at the last scroll state change, or null. */
    public Integer pendingIndex;
    /** True while a tab is being selected because the list scrolled. */
    public boolean syncing;

    public TabRecyclerMediator(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> offsets, TabIndexMapper mapper) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.offsets = offsets;
        this.mapper = mapper;
        this.scrollSync = new RecyclerScrollSync(this);
        this.selectionSync = new TabSelectionSync(this);
    }

    /** The section holding the given adapter position; the last section for positions past it. */
    public int sectionAt(int position) {
        // Keeps the last section whose start is at or before position, so offsets must ascend.
        // Example with offsets [0, 4, 9, 12]: position 6 passes 0 and 4 but not 9, giving 1, and
        // position 20 gives 2. A negative position, or offsets with one entry or none, give 0. The
        // final entry is the total and is never treated as a section start.
        int section = 0;
        for (int i = 0; i < offsets.size() - 1; i++) {
            if (offsets.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }

    public static final class SelectionState {
        public ScrollTarget target = ScrollTarget.Absent.INSTANCE;
    }
}
