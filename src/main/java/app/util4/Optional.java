/*
 * Abstract serializable holder that reports whether a value is present and returns that value.
 */
package app.util4;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    public abstract boolean isPresent();

    public abstract T get();
}
