// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An ad request only carries what the caller set; no ad is ever fetched with it.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    public final Bundle networkExtras;
    public final boolean childDirected;

    AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
        this.childDirected = builder.childDirected;
    }

    public static final class Builder {
        Bundle networkExtras = new Bundle();
        boolean childDirected;

        /**
         * Merges all extras into one bundle whatever the adapter class, whereas the SDK keeps one
         * bundle per adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            if (extras != null) {
                networkExtras.putAll(extras);
            }
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
