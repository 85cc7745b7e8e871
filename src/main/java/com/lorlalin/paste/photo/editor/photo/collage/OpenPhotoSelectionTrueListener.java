/*
 * Pager click handler that opens single-photo selection for a result with the shared gallery flag
 * set to true.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

public final class OpenPhotoSelectionTrueListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenPhotoSelectionTrueListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            Act_Afetr_Splash.PagerAdapterImpl pagerAdapterImpl = this.adapter;
            Activity activity = pagerAdapterImpl.owner;
            Context context = pagerAdapterImpl.context;
            activity.getClass();
            // Unlike the 2030 and 2040 launches, which set the flag to false, this one sets it to
            // true before starting. The result returns to the owner under request code 2060.
            GlobalAppData.falseFlag = Boolean.valueOf(true);
            activity.startActivityForResult(new Intent(context, PhotoSelectionActivity.class), 2060);
        } catch (Exception e) {
        }
    }
}
