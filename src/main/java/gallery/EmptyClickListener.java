/*
 * Click listener whose onClick does nothing; it makes a view clickable without any action.
 */
package gallery;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
