/*
 * Click handler for a retry control on the post-splash pager. It rechecks connectivity through the
 * app's shared helper, then either asks the owning activity to fetch its data again or shows a
 * short warning toast.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.view.View;
import android.widget.Toast;

import app.ui.ads.PhotoEditorApp;

public final class CheckNetworkListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public CheckNetworkListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Act_Afetr_Splash.PagerAdapterImpl pagerAdapterImpl = this.adapter;
        // Any exception, including one from a null owner, is swallowed, so a failed click does
        // nothing.
        try {
            boolean isNetworkAvailable = PhotoEditorApp.isNetworkAvailable(pagerAdapterImpl.owner);
            Act_Afetr_Splash act_Afetr_Splash = pagerAdapterImpl.owner;
            if (isNetworkAvailable) {
                act_Afetr_Splash.check_data_fetch_again();
            } else {
                Toast.makeText(act_Afetr_Splash, act_Afetr_Splash.getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
