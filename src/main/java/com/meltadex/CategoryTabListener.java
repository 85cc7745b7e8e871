package com.meltadex;

import com.google.android.material.tabs.TabLayout;

/**
 * Listener for the orientation tabs. Index 0 picks the square path array, 1 portrait and 2
 * landscape. It then reloads using the current category index.
 */
public final class CategoryTabListener implements TabLayout.d_2 {
    public final PixabayMainActivity activity;

    public CategoryTabListener(PixabayMainActivity pixabayMainActivity) {
        this.activity = pixabayMainActivity;
    }

    public void a() {
    }

    public void b(TabLayout.g_2 tab) {
        try {
            int intValue = ((Integer) tab.a).intValue();
            PixabayMainActivity pixabayMainActivity2 = this.activity;
            try {
                // Any other index keeps the previous array but still reloads.
                if (intValue == 0) {
                    pixabayMainActivity2.activeJsonPaths = pixabayMainActivity2.squareJsonPaths;
                } else if (intValue == 1) {
                    pixabayMainActivity2.activeJsonPaths = pixabayMainActivity2.portraitJsonPaths;
                } else if (intValue == 2) {
                    pixabayMainActivity2.activeJsonPaths = pixabayMainActivity2.landJsonPaths;
                }
                PixabayMainActivity pixabayMainActivity3 = this.activity;
                // selectedTab is set by TabPositionListener, so switching orientation stays on the
                // same category position.
                pixabayMainActivity3.jsonPath = pixabayMainActivity3.activeJsonPaths[pixabayMainActivity3.selectedTab].toString();
                this.activity.showProgress();
                this.activity.new LoadJsonTask().execute(new String[0]);
            } catch (Exception e) {
            }
        } catch (Exception e2) {
        }
    }

    public void c() {
    }
}
