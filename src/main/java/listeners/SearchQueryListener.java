/*
 * Runs a search with the trimmed text when the keyboard's search key is pressed.
 */
package listeners;

import android.widget.SearchView;

import com.meltadex.PixabayMainActivity;

/** The keyboard's search key: searches the typed word. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PixabayMainActivity activity;

    public SearchQueryListener(PixabayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchView.clearFocus();
        activity.loadImages(query.trim());
        // Returning true marks the submit as handled, so the SearchView does not run its own
        // default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone starts no search.
        return false;
    }
}
