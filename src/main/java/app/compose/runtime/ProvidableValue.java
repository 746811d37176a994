/*
 * Base for a providable value whose default comes lazily from an initializer.
 */
package app.compose.runtime;

import kotlin.jvm.functions.Function0;

public abstract class ProvidableValue<T> {
    public final LazyValueHolder<T> provider;

    public abstract ReadableState provideValue(Object value, Composer composer);

    public ProvidableValue(Function0 initializer) {
        // The initializer is wrapped in a LazyValueHolder.
        this.provider = new LazyValueHolder<>(initializer);
    }

    public ProvidableValue() {
        // Always throws NullPointerException, so subclasses must call the constructor that takes
        // an initializer.
        throw null;
    }
}
