/*
 * Click handler of the search button: it trims the typed text, takes focus away from the search
 * box, and starts the search.
 */
package listeners;

import android.view.View;

import com.meltadex.PixabayMainActivity;

/**
 * The search button: searches the typed word. With nothing typed the query is null, and
 * loadImages falls back to its default word.
 */
public final class SearchActionListener implements View.OnClickListener {
    public final PixabayMainActivity activity;

    public SearchActionListener(PixabayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming turns "  cats " into a search for "cats", and turns a query of only spaces into
        // an empty string and then null.
        String query = activity.searchView.getQuery().toString().trim();
        activity.searchView.clearFocus();
        activity.loadImages(query.isEmpty() ? null : query);
    }
}
