/*
 * Memoizes a Provider so that its value is computed at most once. It uses double-checked locking
 * over a volatile reference that starts at a sentinel object.
 */
package app.di;

public final class DoubleCheck implements Factory {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object reference = UNINITIALIZED;
    public volatile Factory factory;

    // Computes the value once under a lock and then drops the factory.
    @Override
    public final Object get() {
        Object obj = this.reference;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                // Reading again under the lock lets a thread that waited behind another thread's
                // computation reuse that result instead of calling the factory a second time.
                obj = this.reference;
                if (obj == obj2) {
                    obj = this.factory.get();
                    // If factory.get() re-entered this same DoubleCheck and stored a value, a
                    // different result signals a circular dependency, while the same object is
                    // accepted.
                    Object obj3 = this.reference;
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.reference = obj;
                    // Once reference holds the value, even null, it no longer equals the sentinel.
                    // Later calls never reach the factory, so releasing it lets it be collected.
                    this.factory = null;
                }
            }
        }
        return obj;
    }

    public DoubleCheck(Provider provider) {
        this.factory = provider;
    }

    /**
     * An existing DoubleCheck is returned as is, so wrapping twice never adds a second lock layer.
     */
    public static Factory wrap(Provider provider) {
        if ((Object) provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck(provider);
    }
}
