/*
 * Pager click handler that opens multi-photo selection with both shared flags set to false.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.multiselection.Multi_PhotoSelectionActivity;
import com.bramerel.gallery.pro.GlobalAppData;

import app.ui.ads.PhotoEditorApp;

public final class OpenMultiSelectListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenMultiSelectListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Exceptions, including one from a null owner, are swallowed.
        try {
            Act_Afetr_Splash act_Afetr_Splash = this.adapter.owner;
            Context context = this.adapter.context;
            act_Afetr_Splash.getClass();
            // adShown is set first and then copied into falseFlag, so both hold false. The order
            // matters because the second line reads the first.
            PhotoEditorApp.adShown = Boolean.valueOf(false);
            GlobalAppData.falseFlag = PhotoEditorApp.adShown;
            act_Afetr_Splash.startActivity(new Intent(act_Afetr_Splash, Multi_PhotoSelectionActivity.class));
        } catch (Exception e) {
        }
    }
}
