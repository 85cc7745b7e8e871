package com.meltadex;

import com.google.android.material.tabs.TabLayout;

/**
 * Listener for the category tabs. It stores the index and reloads the path at that index from
 * whichever orientation array is active.
 */
public final class TabPositionListener implements TabLayout.d_2 {
    public final PixabayMainActivity activity;

    public TabPositionListener(PixabayMainActivity pixabayMainActivity) {
        this.activity = pixabayMainActivity;
    }

    public void a() {
    }

    public void b(TabLayout.g_2 tab) {
        try {
            this.activity.selectedTab = ((Integer) tab.a).intValue();
            PixabayMainActivity pixabayMainActivity2 = this.activity;
            // An index past the array's end throws, and the exception is swallowed, so no load
            // starts.
            pixabayMainActivity2.jsonPath = pixabayMainActivity2.activeJsonPaths[pixabayMainActivity2.selectedTab].toString();
            this.activity.showProgress();
            this.activity.new LoadJsonTask().execute(new String[0]);
        } catch (Exception e) {
        }
    }

    public void c() {
    }
}
