/*
 * Stores parsed values into an intermediate object and reads them back from results.
 */
package com.dordatix.mapper;

public interface Stocker<T, W, V> {
    public void setValue(T object, V value, MapperKey<V> key);
    public V getValue(W object, MapperKey<V> key);
}
