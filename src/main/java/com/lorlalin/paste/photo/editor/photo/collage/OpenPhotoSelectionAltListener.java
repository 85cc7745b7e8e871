/*
 * Pager click handler that clears the shared gallery flag and opens single-photo selection for a
 * result under request code 2030.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

public final class OpenPhotoSelectionAltListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenPhotoSelectionAltListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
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
            // The Intent copy constructor wraps an identical intent. The owner gets the result in
            // onActivityResult with 2030, which sets it apart from the 2040 and 2060 launches of
            // the same screen.
            activity.startActivityForResult(new Intent(new Intent(activity, PhotoSelectionActivity.class)), 2030);
        } catch (Exception e) {
        }
    }
}
