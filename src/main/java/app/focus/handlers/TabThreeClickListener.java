package app.focus.handlers;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for third tab item, used to show the third tab items.
 */
public final class TabThreeClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public TabThreeClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    /**
     * The brush view gets mode 0 and the activity gets modeZoom. Brush size and seek bar are left
     * untouched, marked pixels are hidden, and the recycler stays hidden.
     */
    public final void showTabThree() {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.brushView.setMODE(0);
        activity.currentMode = activity.modeZoom;
        activity.brushSizeLabel.setText("Brush size");
        activity.clearMarkedPixels();
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
        activity.recyclerContainer.setVisibility(View.GONE);
    }
    @Override
    public final void onClick(View v) {
        // Exceptions from the view updates are ignored, which can leave the tab only partly
        // switched.
        try {
            showTabThree();
        } catch (Exception e) {

        }
    }
}
