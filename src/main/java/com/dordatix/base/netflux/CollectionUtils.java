/*
 * Static helpers that walk a collection once in its iteration order: copy the items a selector
 * keeps into a given collection, return the first kept item, or build a HashMap from a key mapper
 * and a value mapper.
 */
package com.dordatix.base.netflux;

import java.util.Collection;
import java.util.HashMap;

final class CollectionUtils {

    public static <T, U extends T, V extends Collection<T>, W extends Collection<U>>
    W filterInto(V src, W dest, CollectionSelector<T> selector) {
        for (T it : src) {
            if (selector.keep(it)) {
                dest.add((U) it);
            }
        }
        // dest is returned as passed in, so items it already held stay and the call can be
        // chained.
        return dest;
    }

    public static <T> T find(Collection<T> src, CollectionSelector<T> selector) {
        for (T it : src) {
            if (selector.keep(it)) {
                return it;
            }
        }
        // Null means no item matched, but it also comes back when the first match is itself a null
        // element.
        return null;
    }

    public static <T, K, V> HashMap<K, V> toMap(Collection<T> src, MapperNotNull<T, K> trK, MapperNotNull<T, V> trV) {
        HashMap<K, V> dest = new HashMap<>(src.size());
        for (final T it : src) {
            final K k = trK.map(it);
            final V v = trV.map(it);
            // Items mapping to a null key or value are skipped; a repeated key keeps the later
            // item, so keys a, a with values 1, 2 give {a=2}.
            if (k != null && v != null) {
                dest.put(k, v);
            }
        }
        return dest;
    }

    public interface CollectionSelector<T> {

        boolean keep(T value);
    }

    public interface ToMapper<K, V> {

        K map(V value);
    }

    public interface MapperNotNull<K, V> {

        V map(K value);
    }
}
