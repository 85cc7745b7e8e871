/*
 * Pager click handler that delegates to the owning activity's openMainScreen and passes it the
 * adapter's context.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;

public final class OpenMainScreenListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenMainScreenListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the delegate is swallowed, and the click then has no effect.
        try {
            Act_Afetr_Splash.PagerAdapterImpl pagerAdapterImpl = this.adapter;
            pagerAdapterImpl.owner.openMainScreen(pagerAdapterImpl.context);
        } catch (Exception e) {
        }
    }
}
