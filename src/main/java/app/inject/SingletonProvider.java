/*
 * Caches the first result of a wrapped provider so that every later get returns the same object.
 * The factories of and wrap return their argument unchanged when it is already a Lazy or a
 * SingletonProvider, which avoids a second caching layer. The legacy variants first adapt a
 * javax.inject provider. The instance field starts at the UNINITIALIZED sentinel rather than null,
 * so a provider that returns null still has its result cached and is not called again.
 */
package app.inject;



import java.util.Objects;

public final class SingletonProvider<T> implements Provider<T>, dagger.Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public static <P extends Provider<T>, T> dagger.Lazy<T> of(P p) {
        return p instanceof dagger.Lazy ? (dagger.Lazy) p : new SingletonProvider(Objects.requireNonNull(p));
    }

    public static <P extends Provider<T>, T> Provider<T> wrap(P p) {
        // getClass is called only so that a null argument throws a NullPointerException here.
        p.getClass();
        if (p instanceof SingletonProvider) {
            return p;
        }
        return new SingletonProvider(p);
    }

    @Deprecated
    public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> ofLegacy(P p) {
        p.getClass();
        return of(new LegacyProviderAdapter(p));
    }

    @Deprecated
    public static Provider wrapLegacy(javax.inject.Provider legacyProvider) {
        legacyProvider.getClass();
        return wrap(new LegacyProviderAdapter(legacyProvider));
    }

    public SingletonProvider(Provider<T> provider) {
        this.provider = provider;
    }

    // Double-checked locking: the wrapped provider is called at most once
    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                // Read again under the lock, because another thread may have stored the instance
                // between the first read and acquiring the lock.
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    Object current = this.instance;
                    // The provider may call get on this object recursively and store an instance
                    // before returning. The same object is accepted, but a different object would
                    // mean two instances of one scoped value, so that case throws.
                    if (current == uninitialized || current == result) {
                        this.instance = result;
                        // Once the result is cached the provider is never needed again, so
                        // dropping it releases whatever it references.
                        this.provider = null;
                    } else {
                        StringBuilder stringBuilder = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                        stringBuilder.append(current);
                        stringBuilder.append(" & ");
                        stringBuilder.append(result);
                        stringBuilder.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(stringBuilder.toString());
                    }
                }
            }
        }
        return (T) result;
    }
}
