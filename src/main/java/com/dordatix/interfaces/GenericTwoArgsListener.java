/*
 * Callback whose single method receives one result of type T.
 */
package com.dordatix.interfaces;

public interface GenericTwoArgsListener<T, V> {
    void onResult(T t);
}
