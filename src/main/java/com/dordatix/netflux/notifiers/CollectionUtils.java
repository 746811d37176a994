/*
 * Diff helpers that give each element a key through a ToMapper, split the old and new key sets
 * into added, common and removed keys, and turn those keys into lists or maps of added, changed
 * and removed values. diffCollections, diffMaps and diffMappedCollections share one path: build
 * keyed maps, call computeKeyUpdate, then buildCollectionUpdate, buildMapUpdate or both. Every map
 * and set built here is linked, so results keep insertion order. A value counts as changed only
 * when old and new are both non-null and not equal, and null values drop out of every result.
 */
package com.dordatix.netflux.notifiers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CollectionUtils {
    interface CollectionSelector<T> {
        boolean test(T value);
    }

    /**
     * Stops at the first value the selector accepts. An empty collection gives false.
     */
    static <T, V extends Collection<T>> boolean anyMatch(V v, CollectionSelector<T> selector) {
        for (T value : v) {
            if (selector.test(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Duplicate keys collapse: a later item replaces the value but keeps the first item's
     * position, so items a(k1), b(k2), c(k1) give {k1=c, k2=b}.
     */
    static <K, V> Map<K, V> toKeyedMap(Collection<V> collection, ToMapper<K, V> mapper) {
        Map<K, V> map = new LinkedHashMap<>(collection.size());
        for (V item : collection) {
            map.put(mapper.map(item), item);
        }
        return map;
    }

    interface MapperNotNull<K, V> {
        V mapValue(K key);
    }

    /**
     * Keeps the input order and skips keys whose mapper result is null, so a key present with a
     * null value never shows up as added or removed.
     */
    private static <K, V> List<V> mapNotNullToList(Collection<K> things, MapperNotNull<K, V> mapper) {
        List<V> list = new ArrayList<>(things.size());
        for (K key : things) {
            V value = mapper.mapValue(key);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Filters the same way as mapNotNullToList, but keeps each surviving key beside its value.
     */
    private static <K, V> Map<K, V> mapNotNullToMap(Collection<K> things, MapperNotNull<K, V> mapper) {
        Map<K, V> list = new LinkedHashMap<>(things.size());
        for (K key : things) {
            V value = mapper.mapValue(key);
            if (value != null) {
                list.put(key, value);
            }
        }
        return list;
    }

    /**
     * Holds the added values, (old, new) pairs for changed values and the removed values, with
     * keys dropped.
     */
    static class CollectionUpdate<V> {
        final List<V> added;
        final List<Pair<V, V>> updated;
        final List<V> removed;

        CollectionUpdate(List<V> added, List<Pair<V, V>> updated, List<V> removed) {
            this.added = added;
            this.updated = updated;
            this.removed = removed;
        }
    }

    static class MapUpdate<K, V> {
        final Map<K, V> added;
        final Map<K, Pair<V, V>> updated;
        final Map<K, V> removed;

        MapUpdate(Map<K, V> added, Map<K, Pair<V, V>> updated, Map<K, V> removed) {
            this.added = added;
            this.updated = updated;
            this.removed = removed;
        }
    }

    /**
     * Bundles the new keyed map with both views of one diff. The map can be passed back as oldMap
     * on the next call to skip re-keying the old collection.
     */
    static class MappedCollectionUpdate<K, V> {
        final Map<K, V> map;
        final CollectionUpdate<V> collectionUpdate;
        final MapUpdate<K, V> mapUpdate;

        MappedCollectionUpdate(Map<K, V> map, CollectionUpdate<V> collectionUpdate, MapUpdate<K, V> mapUpdate) {
            this.map = map;
            this.collectionUpdate = collectionUpdate;
            this.mapUpdate = mapUpdate;
        }
    }

    static class KeyUpdate<K> {
        final Set<K> common;
        final Set<K> added;
        final Set<K> removed;

        KeyUpdate(Set<K> common, Set<K> added, Set<K> removed) {
            this.common = common;
            this.added = added;
            this.removed = removed;
        }
    }

    /**
     * Common keys follow newKeys order, added keys follow newKeys and removed keys follow oldKeys.
     * Old {a,b,c} and new {b,d} give common {b}, added {d} and removed {a,c}.
     */
    private static <K> KeyUpdate<K> computeKeyUpdate(Set<K> oldKeys, Set<K> newKeys) {
        Set<K> common = new LinkedHashSet<>(newKeys);
        common.retainAll(oldKeys);

        Set<K> added = new LinkedHashSet<>(newKeys);
        added.removeAll(common);

        Set<K> removed = new LinkedHashSet<>(oldKeys);
        removed.removeAll(common);

        return new KeyUpdate<>(common, added, removed);
    }

    private static <K, V> CollectionUpdate<V> buildCollectionUpdate(KeyUpdate<K> update, final Map<K, V> oldMap, final Map<K, V> newMap) {
        List<V> added = mapNotNullToList(update.added, new MapperNotNull<K, V>() {
            @Override
            public final V mapValue(K k) {
                return newMap.get(k);
            }
        });

        List<V> removed = mapNotNullToList(update.removed, new MapperNotNull<K, V>() {
            @Override
            public final V mapValue(K k) {
                return oldMap.get(k);
            }
        });

        List<Pair<V, V>> updated = new ArrayList<>(update.common.size());
        for (K key : update.common) {
            V n = newMap.get(key);
            V o = oldMap.get(key);

            // Pairs are (old, new). A key whose two values are equal, or where either side is
            // null, is left out of updated.
            if (n != null && o != null && !n.equals(o)) {
                updated.add(new Pair<>(o, n));
            }
        }

        return new CollectionUpdate<>(added, updated, removed);
    }

    /**
     * Items are matched by mapper key, not by position, so an item whose key stays the same but
     * whose content changed shows up in updated.
     */
    static <K, V> CollectionUpdate<V> diffCollections(Collection<V> oldCollection, Collection<V> newCollection, ToMapper<K, V> mapper) {
        Map<K, V> oldMap = toKeyedMap(oldCollection, mapper);
        Map<K, V> newMap = toKeyedMap(newCollection, mapper);
        KeyUpdate<K> update = computeKeyUpdate(oldMap.keySet(), newMap.keySet());
        return buildCollectionUpdate(update, oldMap, newMap);
    }

    private static <K, V> MapUpdate<K, V> buildMapUpdate(KeyUpdate<K> update, final Map<K, V> oldMap, final Map<K, V> newMap) {
        Map<K, V> added = mapNotNullToMap(update.added, new MapperNotNull<K, V>() {
            @Override
            public final V mapValue(K k) {
                return newMap.get(k);
            }
        });

        Map<K, V> removed = mapNotNullToMap(update.removed, new MapperNotNull<K, V>() {
            @Override
            public final V mapValue(K k) {
                return oldMap.get(k);
            }
        });

        Map<K, Pair<V, V>> updated = new LinkedHashMap<>(update.common.size());
        for (K key : update.common) {
            V n = newMap.get(key);
            V o = oldMap.get(key);

            if (n != null && o != null && !o.equals(n)) {
                updated.put(key, new Pair<>(o, n));
            }
        }

        return new MapUpdate<>(added, updated, removed);
    }


    static <K, V> MapUpdate<K, V> diffMaps(Map<K, V> oldMap, Map<K, V> newMap) {
        KeyUpdate<K> update = computeKeyUpdate(oldMap.keySet(), newMap.keySet());
        return buildMapUpdate(update, oldMap, newMap);
    }

    /**
     * A non-null oldMap is used as is, and oldCollection is then ignored. Both updates come from
     * the one KeyUpdate, so they agree on which keys were added, kept or removed.
     */
    static <K, V> MappedCollectionUpdate<K, V> diffMappedCollections(Collection<V> oldCollection, Map<K, V> oldMap, Collection<V> newCollection, ToMapper<K, V> mapper) {
        if (oldMap == null) {
            oldMap = toKeyedMap(oldCollection, mapper);
        }

        Map<K, V> newMap = toKeyedMap(newCollection, mapper);
        KeyUpdate<K> update = computeKeyUpdate(oldMap.keySet(), newMap.keySet());

        return new MappedCollectionUpdate<>(newMap, buildCollectionUpdate(update, oldMap, newMap), buildMapUpdate(update, oldMap, newMap));
    }
}
