/*
 * Pager click handler that replaces the post-splash activity with the creations screen.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class OpenCreationListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenCreationListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Exceptions are swallowed, so a failed launch leaves the current screen unchanged.
        try {
            Act_Afetr_Splash.PagerAdapterImpl pagerAdapterImpl = this.adapter;
            Act_Afetr_Splash act_Afetr_Splash = pagerAdapterImpl.owner;
            Context context = pagerAdapterImpl.context;
            act_Afetr_Splash.getClass();
            act_Afetr_Splash.startActivity(new Intent(act_Afetr_Splash, Activity_Creation.class));
            // finish() comes after startActivity, so the new screen is launched first and this
            // activity then leaves the back stack.
            act_Afetr_Splash.finish();
        } catch (Exception e) {
        }
    }
}
