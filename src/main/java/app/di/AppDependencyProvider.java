/*
 * Assembles an AppDependencies from the Application, a PixabayCache, the static Schedulers handler
 * and scheduler, a PreferenceStore, a consent request, an AdRequestFactory and a ConfigStore. Each
 * get() resolves every supplier again, so whether shared instances come back depends on each
 * supplier being memoized.
 */
package app.di;

import android.app.Application;
import android.os.Handler;

public final class AppDependencyProvider implements Provider {
    public final Supplier applicationProvider;
    public final Supplier pixabayCacheProvider;
    public final Supplier preferenceStoreProvider;
    public final Supplier consentRequestProvider;
    public final Supplier adRequestFactoryProvider;
    public final Supplier configStoreProvider;

    @Override
    public final AppDependencies get() {
        Application application = (Application) this.applicationProvider.get();
        PixabayCache pixabayCache = (PixabayCache) this.pixabayCacheProvider.get();
        // The static handler and scheduler are read at call time and passed through
        // AppUtils.checkNotNull before the constructor receives them.
        Handler handler = Schedulers.handler;
        AppUtils.checkNotNull(handler);
        Scheduler scheduler = Schedulers.scheduler;
        AppUtils.checkNotNull(scheduler);
        return new AppDependencies(application, pixabayCache, handler, scheduler, (PreferenceStore) this.preferenceStoreProvider.get(), ((ConsentRequestProvider) this.consentRequestProvider).get(), (AdRequestFactory) this.adRequestFactoryProvider.get(), (ConfigStore) this.configStoreProvider.get());
    }

    /**
     * adRequestFactoryProvider is a LazyProvider, so its delegate must be assigned before get()
     * runs, or LazyProvider throws IllegalStateException.
     */
    public AppDependencyProvider(androidx.lifecycle.p_2 applicationInstance, Factory factory, Factory factory2, ConsentRequestProvider consentRequestProvider, LazyProvider lazyProvider, Factory factory3) {
        this.applicationProvider = applicationInstance;
        this.pixabayCacheProvider = factory;
        this.preferenceStoreProvider = factory2;
        this.consentRequestProvider = consentRequestProvider;
        this.adRequestFactoryProvider = lazyProvider;
        this.configStoreProvider = factory3;
    }
}
