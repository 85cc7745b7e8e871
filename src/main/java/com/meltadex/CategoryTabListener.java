/*
 * When a tab tagged 0, 1 or 2 is selected, switches PixabayMainActivity.activeJsonPaths to
 * squareJsonPaths, portraitJsonPaths or landJsonPaths. It then reloads the categories from the
 * entry at the activity's selectedTab index.
 */
package com.meltadex;

import com.google.android.material.tabs.TabLayout;

public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final PixabayMainActivity activity;

    public CategoryTabListener(PixabayMainActivity pixabayMainActivity) {
        this.activity = pixabayMainActivity;
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabSelected(TabLayout.Tab tab) {
        try {
            int intValue = ((Integer) tab.getTag()).intValue();
            PixabayMainActivity pixabayMainActivity2 = this.activity;
            try {
                // Any other tag value keeps the current activeJsonPaths but still reloads.
                if (intValue == 0) {
                    pixabayMainActivity2.activeJsonPaths = pixabayMainActivity2.squareJsonPaths;
                } else if (intValue == 1) {
                    pixabayMainActivity2.activeJsonPaths = pixabayMainActivity2.portraitJsonPaths;
                } else if (intValue == 2) {
                    pixabayMainActivity2.activeJsonPaths = pixabayMainActivity2.landJsonPaths;
                }
                PixabayMainActivity pixabayMainActivity3 = this.activity;
                // A null tag or an out-of-range selectedTab throws and is caught, so nothing
                // reloads.
                pixabayMainActivity3.currentJsonPath = pixabayMainActivity3.activeJsonPaths[pixabayMainActivity3.selectedTab].toString();
                this.activity.showProgress();
                this.activity.new CategoryLoadTask().execute(new String[0]);
            } catch (Exception e) {
            }
        } catch (Exception e2) {
        }
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
}
