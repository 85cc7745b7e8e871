/*
 * Forwarding provider whose delegate is assigned after construction. Until that assignment, get()
 * throws IllegalStateException.
 */
package app.di;

public final class LazyProvider implements Provider {
    public Factory delegate;

    @Override
    public final Object get() {
        Supplier supplier = this.delegate;
        if (supplier != null) {
            return supplier.get();
        }
        throw new IllegalStateException();
    }

    public LazyProvider() {
    }
}
