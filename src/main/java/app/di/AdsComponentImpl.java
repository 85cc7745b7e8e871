/*
 * Wires the consent object graph for one Application. The constructor wraps most providers in
 * DoubleCheck so that each one yields a single shared instance, then passes them into
 * ConsentComponent and DependencyBundle. Statement order matters because later providers take
 * earlier ones as arguments. getConsentManager and getConsentInfo only read from these memoized
 * providers.
 */
package app.di;

import android.app.Application;

import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.yo2;

import data.AdDataHolder;
import deps.DependencyBundle;
import holder.ValueHolder;
import provider.SwitchProvider;

public final class AdsComponentImpl extends AdsComponent {
    public final AdsComponentImpl self;
    public final androidx.lifecycle.p_2 application;
    public final Factory consentProvider;
    public final Factory settingsProvider;
    public final Factory storageProvider;
    public final Factory handlerProvider;
    public final ConsentRequestProvider requestFactory;
    public final Factory componentProvider;

    @Override
    public final ConsentManager getConsentManager() {
        // The first call builds the value through the DoubleCheck around DependencyBundle, and
        // later calls return that same object, cast to ConsentManager.
        return (ConsentManager)componentProvider.get();
    }

    @Override
    public final ConsentInfo getConsentInfo() {
        return (ConsentInfo)storageProvider.get();
    }

    public AdsComponentImpl(Application application) {
        this.self = this;
        // This check runs before any provider is built, so a null Application fails with
        // NullPointerException and leaves nothing half wired.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.application = new androidx.lifecycle.p_2(application);
        this.consentProvider = DoubleCheck.wrap(new SwitchProvider(6, this.application));
        // If the static AppUtils.settingsProvider is already a DoubleCheck, wrap returns it
        // unchanged instead of nesting it.
        this.settingsProvider = DoubleCheck.wrap(AppUtils.settingsProvider);
        yo2 source = new yo2(this);
        ud adData = AdDataHolder.adData;
        this.storageProvider = DoubleCheck.wrap(new QueueProvider(source));
        ConsentRequestFactory consentRequestFactory = new ConsentRequestFactory(this.application, this.consentProvider);
        this.handlerProvider = DoubleCheck.wrap(new ValueHolder(adData));
        // requestFactory is not wrapped in DoubleCheck. It is passed as is to
        // ReportingDependencyProvider and later to AppDependencyProvider.
        this.requestFactory = new ConsentRequestProvider(this.application, this.consentProvider);
        ReportingDependencyProvider reportingProvider = new ReportingDependencyProvider(this.handlerProvider, this.requestFactory, this.consentProvider);

        ConsentComponent consentComponent = new ConsentComponent(this.application, this.settingsProvider, this.consentProvider, this.storageProvider, consentRequestFactory, reportingProvider, this.handlerProvider);
        // Built last because it needs consentProvider, storageProvider and the ConsentComponent
        // created just above.
        this.componentProvider = DoubleCheck.wrap(new DependencyBundle(this.consentProvider, consentComponent, this.storageProvider));
    }
}
