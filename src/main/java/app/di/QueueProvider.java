/*
 * Provider that builds a new ConsentInfo from its source supplier and the static Schedulers
 * scheduler on every get(). AdsComponentImpl wraps it in DoubleCheck so that only one instance is
 * shared.
 */
package app.di;

import com.google.android.gms.internal.ads.yo2;

import data.AdDataHolder;

public final class QueueProvider implements Provider {
    public final Object source;
    public Object factory;

    @Override
    public final Object get() {
        Scheduler scheduler = Schedulers.scheduler;
        AppUtils.checkNotNull(scheduler);
        return new ConsentInfo((Supplier) source, scheduler);
    }

    public QueueProvider(yo2 source) {
        this.source = source;
        this.factory = AdDataHolder.adData;
    }

    public QueueProvider(AdsComponentImpl component) {
        this.source = component;
    }
}
