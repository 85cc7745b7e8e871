/*
 * Pager click handler that clears the shared gallery flag and opens the photo frame picker.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.gallery.pro.GlobalAppData;

public final class OpenPhotoFrameListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenPhotoFrameListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            Act_Afetr_Splash act_Afetr_Splash = this.adapter.owner;
            Context context = this.adapter.context;
            act_Afetr_Splash.getClass();
            GlobalAppData.falseFlag = Boolean.valueOf(false);
            // The picker is started through the adapter's context, not the owner activity, after
            // the flag is set so the new screen starts with it in place.
            context.startActivity(new Intent(context, Act_SelectPhotoFrame.class));
        } catch (Exception e) {
        }
    }
}
