/*
 * Forwards get to a delegate that is assigned after construction; calling get before the delegate
 * is set throws IllegalStateException.
 */
package app.inject;



public final class DelegatingProvider<T> implements Provider<T> {
    public Provider<T> delegate;

    @Override
    public final T get() {
        javax.inject.Provider provider = this.delegate;
        if (provider != null) {
            return (T) provider.get();
        }
        throw new IllegalStateException();
    }
}
