/*
 * Pager click handler that clears the shared gallery flag and opens the photo blender screen from
 * the owning activity.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.blender.PhotoBlender;
import com.bramerel.gallery.pro.GlobalAppData;

public final class OpenBlenderListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenBlenderListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Failures, such as a null owner, are swallowed silently.
        try {
            Act_Afetr_Splash act_Afetr_Splash = this.adapter.owner;
            Context context = this.adapter.context;
            act_Afetr_Splash.getClass();
            // Set before startActivity so the value is already in place when the new screen
            // starts.
            GlobalAppData.falseFlag = Boolean.valueOf(false);
            act_Afetr_Splash.startActivity(new Intent(act_Afetr_Splash, PhotoBlender.class));
        } catch (Exception e) {
        }
    }
}
