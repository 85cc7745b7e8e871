/*
 * Pager click handler that opens multi-photo selection with the shared gallery flag cleared and
 * the app's adShown flag set to true.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.multiselection.Multi_PhotoSelectionActivity;
import com.bramerel.gallery.pro.GlobalAppData;

import app.ui.ads.PhotoEditorApp;

public final class OpenMultiSelectAdListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenMultiSelectAdListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            Act_Afetr_Splash act_Afetr_Splash = this.adapter.owner;
            Context context = this.adapter.context;
            act_Afetr_Splash.getClass();
            // Both static flags are written before the launch. OpenMultiSelectListener opens the
            // same screen but sets adShown to false, so these values are the only difference
            // between the two entry points.
            GlobalAppData.falseFlag = Boolean.valueOf(false);
            PhotoEditorApp.adShown = Boolean.valueOf(true);
            act_Afetr_Splash.startActivity(new Intent(act_Afetr_Splash, Multi_PhotoSelectionActivity.class));
        } catch (Exception e) {
        }
    }
}
