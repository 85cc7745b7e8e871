/*
 * Completion callback for Mobile Ads initialization, started by the home screen when online; it
 * takes no action on the reported status.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
