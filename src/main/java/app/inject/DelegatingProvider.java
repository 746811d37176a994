package app.inject;

import app.legacy.LegacyProvider;

public final class DelegatingProvider<T> implements Provider<T> {
    public Provider<T> delegate;

    @Override
    public final T get() {
        LegacyProvider provider = this.delegate;
        if (provider != null) {
            return (T) provider.get();
        }
        // Fails until delegate has been assigned.
        throw new IllegalStateException();
    }
}
