/*
 * Stores the selected tab's Integer tag as PixabayMainActivity.selectedTab and reloads categories
 * from that index of activeJsonPaths, the array CategoryTabListener chooses.
 */
package com.meltadex;

import com.google.android.material.tabs.TabLayout;

public final class TabPositionListener implements TabLayout.OnTabSelectedListener {
    public final PixabayMainActivity activity;

    public TabPositionListener(PixabayMainActivity pixabayMainActivity) {
        this.activity = pixabayMainActivity;
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // selectedTab is assigned before the index is used. A null tag or an out-of-range
            // index throws and is caught, so no reload starts.
            this.activity.selectedTab = ((Integer) tab.getTag()).intValue();
            PixabayMainActivity pixabayMainActivity2 = this.activity;
            pixabayMainActivity2.currentJsonPath = pixabayMainActivity2.activeJsonPaths[pixabayMainActivity2.selectedTab].toString();
            this.activity.showProgress();
            this.activity.new CategoryLoadTask().execute(new String[0]);
        } catch (Exception e) {
        }
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
}
