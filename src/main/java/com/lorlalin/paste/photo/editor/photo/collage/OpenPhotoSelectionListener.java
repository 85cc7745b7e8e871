/*
 * Pager click handler that clears the shared gallery flag and opens single-photo selection for a
 * result.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

public final class OpenPhotoSelectionListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenPhotoSelectionListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            Act_Afetr_Splash.PagerAdapterImpl pagerAdapterImpl = this.adapter;
            Activity activity = pagerAdapterImpl.owner;
            Context context = pagerAdapterImpl.context;
            activity.getClass();
            GlobalAppData.falseFlag = Boolean.valueOf(false);
            // Request code 2040 lets the owner's onActivityResult tell this pick apart from the
            // 2030 and 2060 launches. The intent is built from the adapter's context but started
            // by the owner.
            activity.startActivityForResult(new Intent(context, PhotoSelectionActivity.class), 2040);
        } catch (Exception e) {
        }
    }
}
