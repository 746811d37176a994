package app.inject;

import app.legacy.LegacyProvider;

/**
 * Exposes a LegacyProvider as a Provider; every get delegates without caching.
 */
public final class LegacyProviderAdapter<T> implements Provider<T> {
    public final LegacyProvider<T> delegate;

    public LegacyProviderAdapter(LegacyProvider<T> legacyProvider) {
        this.delegate = legacyProvider;
    }

    @Override
    public final T get() {
        return this.delegate.get();
    }
}
