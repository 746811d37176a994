/*
 * Adapts a javax.inject Provider to this package's Provider type by passing each get call through
 * to it unchanged.
 */
package app.inject;



public final class LegacyProviderAdapter<T> implements Provider<T> {
    public final javax.inject.Provider<T> delegate;

    public LegacyProviderAdapter(javax.inject.Provider<T> legacyProvider) {
        this.delegate = legacyProvider;
    }

    @Override
    public final T get() {
        return this.delegate.get();
    }
}
