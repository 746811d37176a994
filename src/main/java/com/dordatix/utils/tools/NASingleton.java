/*
 * Creates the value with init on the first get, under the object's lock; a null result makes the
 * next get call init again.
 */
package com.dordatix.utils.tools;

public abstract class NASingleton<T> {

    private T value;

    public synchronized T get() {
        if (value == null) {
            value = init();
        }
        return value;
    }

    protected abstract T init();
}
