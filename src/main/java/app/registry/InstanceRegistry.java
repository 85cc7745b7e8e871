/*
 * Registry that keeps one InstanceRegistry per package name and creates a DefaultInstanceRegistry
 * on first request. Lookups and inserts share one lock, so concurrent callers get the same
 * instance for a package.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import app.config.AgcContext;

@Deprecated
public abstract class InstanceRegistry implements AgcContext {

    public static final Object lock = new Object();

    /**
     * Raw map from package name to registry, guarded by lock.
     */
    public static final HashMap instances = new HashMap();

    public static InstanceRegistry getDefaultInstance(Context context) {
        // The application context is used when available, so the stored registry does not hold
        // onto an activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstance(context, context.getPackageName());
    }

    public static InstanceRegistry getInstance(Context context, String packageName) {
        InstanceRegistry registry;
        // The check and the put happen under one lock, so two threads cannot each create a
        // registry for the same name.
        synchronized (lock) {
            registry = (InstanceRegistry) instances.get(packageName);
            if (registry == null) {
                registry = new app.impl.DefaultInstanceRegistry(context, packageName);
                instances.put(packageName, registry);
            }
        }
        return registry;
    }
}
