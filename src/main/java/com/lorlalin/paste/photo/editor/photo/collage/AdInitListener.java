/*
 * Callback for Mobile Ads SDK initialization; once initialization completes, it logs every
 * adapter's status map under the debug tag "working" and starts no further work.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("working", (initializationStatus.getAdapterStatusMap()) + "");
    }
}
