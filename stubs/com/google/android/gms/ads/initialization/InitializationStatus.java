// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The state of each mediation adapter after initialisation, by adapter name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    /**
     * The SDK's map values are AdapterStatus, not Object.
     */
    Map<String, Object> getAdapterStatusMap();
}
