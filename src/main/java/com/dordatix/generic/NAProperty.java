/*
 * Mutable holder for one value of type T; it holds null until setValue is called.
 */
package com.dordatix.generic;

public class NAProperty<T> {
    protected T value;

    public NAProperty() {
        this.value = null;
    }

    public final T getValue() {
        return this.value;
    }

    public final void setValue(T object) {
        this.value = object;
    }
}
