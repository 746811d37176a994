/*
 * Weak reference that does not keep its value alive.
 */
package app.compose.runtime;

import java.lang.ref.WeakReference;

public final class WeakRef<T> extends WeakReference<T> {
    public WeakRef(T value) {
        super(value);
    }
}
