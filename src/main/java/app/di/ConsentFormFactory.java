/*
 * Builds the consent form providers for one host on top of an AdsComponentImpl.
 * ConsentFormProvider needs ConsentContext, which needs AppDependencyProvider, which in turn needs
 * the form provider. A LazyProvider handed out first and pointed at the memoized form provider at
 * the end closes that loop.
 */
package app.di;

import com.google.android.gms.internal.ads.ve0;

public final class ConsentFormFactory {
    public final LazyProvider loader;

    public ConsentFormFactory(AdsComponentImpl component, HostContext hostContext) {
        androidx.lifecycle.p_2 applicationContext = component.application;
        Factory pixabayCacheFactory = DoubleCheck.wrap(new ve0(21, applicationContext));
        if (hostContext == null) {
            throw new NullPointerException("instance cannot be null");
        }
        androidx.lifecycle.p_2 hostInstance = new androidx.lifecycle.p_2(hostContext);
        this.loader = new LazyProvider();
        AppDependencyProvider dependencyProvider = new AppDependencyProvider(component.application, pixabayCacheFactory, component.handlerProvider, component.requestFactory, this.loader, component.consentProvider);
        ConsentContext consentContext = new ConsentContext(pixabayCacheFactory, dependencyProvider);

        Factory formProvider = DoubleCheck.wrap(new ConsentFormProvider(component.application, component.settingsProvider, pixabayCacheFactory, component.consentProvider, hostInstance, consentContext));

        // The check guards against a second assignment. Here loader was created a few lines
        // earlier with a null delegate, so the check passes.
        if (this.loader.delegate != null) {
            throw new IllegalStateException();
        }
        this.loader.delegate = formProvider;
    }
}
