/*
 * Starts a search whenever a category tab is picked, passing that tab's tag to loadImages.
 */
package listeners;

import com.google.android.material.tabs.TabLayout;
import com.meltadex.PixabayMainActivity;

/** The search category tabs: each tab holds its category word, which is searched for. */
public final class PixabayTopTabListener implements TabLayout.OnTabSelectedListener {
    public final PixabayMainActivity activity;

    public PixabayTopTabListener(PixabayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag must be a String or null; a null tag gives a null query.
        activity.loadImages((String) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the tab that is already shown does nothing, so the same category is not searched
     * again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
