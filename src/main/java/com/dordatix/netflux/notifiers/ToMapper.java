/*
 * Derives the key under which a value is stored in a keyed map.
 */
package com.dordatix.netflux.notifiers;

public interface ToMapper<K, V> {
    K map(V item);
}
