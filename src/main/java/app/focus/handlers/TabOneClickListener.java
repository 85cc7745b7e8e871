package app.focus.handlers;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for first tab item, used showing the items of first tab
 */
public final class TabOneClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public TabOneClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    /**
     * Erase tab: highlights erase and sets modeErase on both the activity and the brush view. It
     * reapplies the stored brush size to the brush and seek bar, and hides marked pixels and the
     * show-original button.
     */
    public final void showTabOne() {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.recyclerContainer.setVisibility(View.GONE);
        activity.currentMode = activity.modeErase;
        activity.brushView.setMODE(activity.currentMode);
        activity.brushSizeLabel.setText("Brush size");
        activity.setBrushSize(activity.brushSize);
        activity.brushSeekBar.setProgress(activity.brushSize);
        activity.clearMarkedPixels();
        activity.showOriginalButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onClick(View v) {
        // Exceptions from the view updates are ignored, which can leave the tab only partly
        // switched.
        try {
            showTabOne();
        } catch (Exception e) { }
    }
}
