/*
 * Keeps a TabRecyclerMediator's selection target in step with scrolling: on each RecyclerView
 * scroll-state change it sets the target to the mediator's pendingIndex, or to Absent when none is
 * pending.
 */
package com.landaria.view.viewpager.activity;

import androidx.recyclerview.widget.RecyclerView;

import tabsync.ScrollTarget;
import tabsync.TabRecyclerMediator;

public final class TabRecyclerScrollListener extends RecyclerView.OnScrollListener {
  public final TabRecyclerMediator mediator;

  /**
   * Holds the mediator built in ActivityInvisible.onCreate and no other state.
   */
  public TabRecyclerScrollListener(TabRecyclerMediator mediator) {
    super();
    this.mediator = mediator;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    TabRecyclerMediator mediator = this.mediator;
    TabRecyclerMediator.SelectionState selectionState = mediator.selectionState;
    Integer pendingIndex = mediator.pendingIndex;
    selectionState.target = pendingIndex == null ? ScrollTarget.Absent.INSTANCE : new ScrollTarget.Index(pendingIndex.intValue());

  }
}
