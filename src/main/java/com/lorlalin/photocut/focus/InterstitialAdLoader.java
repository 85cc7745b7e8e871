/*
 * An ActionTask constructed with 6 whose perform starts a new SaveImageTask. That is an inner
 * class of CutCutActivity, so it is created through the held activity instance.
 */
package com.lorlalin.photocut.focus;

import task.ActionTask;

/**
 * The cut-out editor's "Save" action, run once the interstitial ad is done: writes the PNG and
 * opens the share screen.
 */
public final class InterstitialAdLoader extends ActionTask {
    public final CutCutActivity activity;

    public InterstitialAdLoader(CutCutActivity activity) {
        super(6);
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.new SaveImageTask().execute();
    }
}
