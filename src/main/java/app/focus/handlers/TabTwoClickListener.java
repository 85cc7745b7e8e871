package app.focus.handlers;

import android.view.View;

import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.photocut.focus.CutCutActivity;

/**
 * Listener for second tab item, used to show the second tab items.
 */
public final class TabTwoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public TabTwoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    /**
     * The brush view gets modeErase while the activity mode is modeRestore. In modeRestore,
     * undo and redo restore masked pixels. Only this tab shows the show-original button.
     */
    public final void showTabTwo() {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black1));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black1));
        activity.recyclerContainer.setVisibility(View.GONE);
        activity.brushSizeLabel.setText("Brush size");
        activity.brushView.setMODE(activity.modeErase);
        activity.currentMode = activity.modeRestore;
        activity.setBrushSize(activity.brushSize);
        activity.brushSeekBar.setProgress(activity.brushSize);
        activity.restoreMaskedPixels();
        activity.showOriginalButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        // Exceptions from the view updates are ignored, which can leave the tab only partly
        // switched.
        try {
            showTabTwo();
        } catch (Exception e) { }
    }
}
