/*
 * Switches the editor to the background tab. The background icon and label get the accent color
 * and the other three get black1. It then sets mode 0 on the brush view and the activity, shows
 * the recycler container, hides the show-original button and clears marked pixels.
 */
package app.focus.handlers;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for fourth tab item, used to show the fourth tab items.
 */
public final class TabFourClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public TabFourClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    public final void showTabFour() {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.brushView.setMODE(0);
        // Unlike the other tab handlers, this one sets the literal 0 rather than a named mode
        // field, and it leaves the brush size and seek bar unchanged.
        activity.currentMode = 0;
        activity.brushSizeLabel.setText("Brush size");
        // The only tab handler that makes the recycler container visible; the other three set it
        // to GONE.
        activity.recyclerContainer.setVisibility(View.VISIBLE);
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
        activity.clearMarkedPixels();
    }

    @Override
    public final void onClick(View v) {
        // An exception midway leaves the tab partly switched and is swallowed.
        try {
            showTabFour();
        } catch (Exception e) {

        }
    }
}
