/*
 * Receives native ad load failures from the loader built on the home screen and formats the
 * error's domain, numeric code and message into a single string.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureListener extends AdListener {
    public AdLoadFailureListener() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(),
                        adError.getCode(),
                        adError.getMessage());
    }
}
