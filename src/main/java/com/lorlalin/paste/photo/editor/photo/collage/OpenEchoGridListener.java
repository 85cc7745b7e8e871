/*
 * Pager click handler that clears the shared gallery flag and opens the echo grid screen.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.echo.crazy.mirror.magic.mirror.shadow.reflection.effect.photo.collage.photo.editor.ACT_Echo_GRID;
import com.bramerel.gallery.pro.GlobalAppData;

public final class OpenEchoGridListener implements View.OnClickListener {
    public final Act_Afetr_Splash.PagerAdapterImpl adapter;

    public OpenEchoGridListener(Act_Afetr_Splash.PagerAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            Act_Afetr_Splash act_Afetr_Splash = this.adapter.owner;
            Context context = this.adapter.context;
            act_Afetr_Splash.getClass();
            GlobalAppData.falseFlag = Boolean.valueOf(false);
            // This launch goes through the adapter's context, unlike the listeners that use the
            // owner activity. The flag is set first so it is in place when the screen starts.
            context.startActivity(new Intent(context, ACT_Echo_GRID.class));
        } catch (Exception e) {
        }
    }
}
