/*
 * Static helpers that walk a collection once with a CollectionSelector to filter, test or find
 * elements, or that build a HashMap from each element's mapped key and value. The remaining
 * methods are aliases that hand straight to these.
 */
package com.dordatix.utils.tools;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class CollectionUtils {

    /**
     * Adds each kept element to out in iteration order and returns out itself, so elements already
     * in out stay; with an empty input, out comes back unchanged.
     */
    public static <T, U extends T, V extends Collection<T>, W extends Collection<U>> W filter(V collection, W out, CollectionSelector<T> s) {
        for (T e:collection) {
            if (s.keep(e)) out.add((U)e);
        }
        return out;
    }

    /**
     * Stops at the first kept element; an empty collection gives false.
     */
    public static <T, V extends Collection<T>> boolean anyMatch(V collection, CollectionSelector<T> s) {
        for (T e:collection) {
            if (s.keep(e)) return true;
        }
        return false;
    }

    /**
     * Returns the first kept element in iteration order, or null when none is kept, which cannot
     * be told apart from a kept null element.
     */
    public static <T> T findFirst(Collection<T> collection, CollectionSelector<T> s) {
        for (T e:collection) {
            if (s.keep(e)) return e;
        }
        return null;
    }

    /**
     * The key comes from mapper and the value is the element itself; when two elements map to the
     * same key, the later one in iteration order replaces the earlier.
     */
    public static <K, V> Map<K, V> toMap(Collection<V> collection, ToMapper<K, V> mapper) {
        final Map<K, V> map = new HashMap<K, V>(collection.size());
        for (V e: collection) {
            map.put(mapper.map(e), e);
        }
        return map;
    }

    /**
     * An element is left out when either mapper returns null for it; as in toMap, a repeated key
     * keeps the later value.
     */
    public static <T, K, V> HashMap<K, V> toMapSkippingNulls(Collection<T> collection, MapperNotNull<T, K> mapper0, MapperNotNull<T, V> mapper1) {
        HashMap<K, V> map = new HashMap<K, V>(collection.size());
        for (T e : collection) {
            K k = mapper0.map(e);
            V v = mapper1.map(e);
            if (k != null && v != null) {
                map.put(k, v);
            }
        }
        return map;
    }

    /**
     * Chooses elements. Implementations override keep, matches or select; keep hands on to
     * matches, which hands on to select.
     */
    public interface CollectionSelector<T> {
        default boolean keep(T element) {
            return matches(element);
        }

        default boolean matches(T element) {
            return select(element);
        }

        /**
         * With none of the three methods overridden, select returns false and the selector keeps
         * nothing.
         */
        default boolean select(T element) {
            return false;
        }
    }

    /** Same as {@link #findFirst}. */
    public static <T> T find(Collection<T> collection, CollectionSelector<T> s) {
        return findFirst(collection, s);
    }

    /** Same as {@link #anyMatch}. */
    public static <T, V extends Collection<T>> boolean exists(V collection, CollectionSelector<T> s) {
        return anyMatch(collection, s);
    }

    /** Same as {@link #anyMatch}. */
    public static <T, V extends Collection<T>> boolean contains(V collection, CollectionSelector<T> s) {
        return anyMatch(collection, s);
    }

    /** Same as {@link #filter}. */
    public static <T, U extends T, V extends Collection<T>, W extends Collection<U>> W filterInto(V collection, W out, CollectionSelector<T> s) {
        return filter(collection, out, s);
    }

    public interface ToMapper<U, T> {
        U map(T element);
    }

    public interface MapperNotNull<T, U> {
        U map(T element);
    }
}
