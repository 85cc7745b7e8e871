/*
 * Passes FocusController's chosen background colour to the CutCutActivity it wraps, painting that
 * activity's transparentBg view.
 */
package com.lorlalin.photocut.focus;

/**
 * Glue between {@link CutCutActivity} and {@link FocusController}
 * */
public final class ActivityHolder implements FocusController.ActivityListener {
    public final CutCutActivity activity;

    public ActivityHolder(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundSelected(int color) {
        activity.transparentBg.setBackgroundColor(color);
    }
}
