/*
 * Makes the whole search box respond to a tap, which expands the SearchView from its icon so the
 * user can type.
 */
package listeners;

import android.view.View;

import com.meltadex.PixabayMainActivity;

/** A tap anywhere on the search box opens it for typing. */
public final class SearchClickListener implements View.OnClickListener {
    public final PixabayMainActivity activity;

    public SearchClickListener(PixabayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // false means not iconified, so the view opens its text field.
        activity.searchView.setIconified(false);
    }
}
