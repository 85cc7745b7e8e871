/*
 * Provider that builds a new DependencyBundle on every get() from a PreferenceStore, a consent
 * request and a ConfigStore. AdsComponentImpl supplies DoubleCheck-wrapped factories for the first
 * and third.
 */
package app.di;

import deps.DependencyBundle;

public final class ReportingDependencyProvider implements Provider {
    public final Supplier preferenceStoreProvider;
    public final Supplier consentRequestProvider;
    public final Supplier configStoreProvider;

    @Override
    public final DependencyBundle get() {
        return new DependencyBundle((PreferenceStore) this.preferenceStoreProvider.get(), ((ConsentRequestProvider) this.consentRequestProvider).get(), (ConfigStore) this.configStoreProvider.get());
    }

    public ReportingDependencyProvider(Factory factory, ConsentRequestProvider consentRequestProvider, Factory factory3) {
        this.preferenceStoreProvider = factory;
        this.consentRequestProvider = consentRequestProvider;
        this.configStoreProvider = factory3;
    }
}
