/*
 * Click handler that gathers the echo-style layouts of EchoActs into one array. It sets each to
 * INVISIBLE rather than GONE, so each keeps its space in the layout.
 */
package com.lorlalin.paste.photo.editor.photo.collage.echomirrors;

import android.view.View;
import android.widget.RelativeLayout;

/** Takes the echo off the photo: every echo style is hidden until one is picked again. */
public final class EraseClickListener implements View.OnClickListener {
    public final EchoActs activity;

    public EraseClickListener(EchoActs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new style layout must be added to this array to be erased as well.
        RelativeLayout[] styles = {activity.backLayout, activity.series2Layout, activity.series3Layout,
                activity.series4Layout, activity.series5Layout, activity.seriesBackLayout,
                activity.seriesBackLayout1, activity.seriesBackLayout3, activity.seriesBackLayout4,
                activity.seriesBackLayout5, activity.seriesBackLayout6, activity.seriesBackLayout7};
        for (RelativeLayout style : styles) {
            style.setVisibility(View.INVISIBLE);
        }
    }
}
