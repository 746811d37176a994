/*
 * Computes what changed between an old and a new keyed collection in two steps. diffSets first
 * splits the key sets into common, removed and added keys. diffLists or diffMaps then looks up
 * each key's value in the old and new maps and returns removed, added and changed values, as lists
 * or as keyed maps. indexBy builds the insertion-ordered map those lookups need from a collection
 * and a key extractor. DiffResult groups a map with both kinds of diff.
 */
package app.observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Diffs {
    /**
     * Values for removed keys come from map (old) and values for added keys from map2 (new). Keys with null
     * values are left out. Each changed pair holds map's value first and map2's value second, and
     * equal values do not count as changed.
     */
    public static <K, V> ListDiff<V> diffLists(SetDiff<K> setDiff, Map<K, V> map, LinkedHashMap<K, V> map2) {
        // Capacities come from the key sets; keys whose values are null make the lists shorter
        // than the sets.
        ArrayList<V> removed = new ArrayList<V>(setDiff.removedKeys.size());
        ArrayList<V> added = new ArrayList<V>(setDiff.addedKeys.size());
        ArrayList<Pair2<V, V>> changed = new ArrayList<Pair2<V, V>>(setDiff.common.size());

        for (K key : setDiff.removedKeys) {
            V newValue = map.get(key);
            if (newValue != null) {
                removed.add(newValue);
            }
        }

        for (K key : setDiff.addedKeys) {
            V newValue = map2.get(key);
            if (newValue != null) {
                added.add(newValue);
            }
        }

        for (K key : setDiff.common) {
            V newValue = map2.get(key);
            V oldValue = map.get(key);
            if (newValue != null && oldValue != null && !newValue.equals(oldValue)) {
                changed.add(new Pair2<V, V>(oldValue, newValue));
            }
        }
        return new ListDiff<V>(removed, changed, added);
    }

    /**
     * set is the old side and set2 the new side. For example, set={a,b} and set2={b,c} give common
     * {b}, removed {a} and added {c}. Common and added keep set2's order; removed keeps set's
     * order.
     */
    public static <K> SetDiff<K> diffSets(Set<K> set, Set<K> set2) {
        final LinkedHashSet<K> common = new LinkedHashSet<K>(set2);
        common.retainAll(set);
        final LinkedHashSet<K> removed = new LinkedHashSet<K>(set);
        removed.removeAll(common);
        final LinkedHashSet<K> added = new LinkedHashSet<K>(set2);
        added.removeAll(common);

        return new SetDiff<K>(common, removed, added);
    }

    /**
     * Follows the same rules as diffLists but keeps each value under its key, with output maps in
     * setDiff's key order.
     */
    public static <K, V> MapDiff<K, V> diffMaps(SetDiff<K> setDiff, Map<K, V> map, Map<K, V> map2) {
        LinkedHashMap<K, V> removed = new LinkedHashMap<K, V>(setDiff.removedKeys.size());
        LinkedHashMap<K, V> added = new LinkedHashMap<K, V>(setDiff.addedKeys.size());
        LinkedHashMap<K, Pair2<V, V>> changed = new LinkedHashMap<K, Pair2<V, V>>(setDiff.common.size());

        for (K key : setDiff.removedKeys) {
            V newValue = map.get(key);
            if (newValue != null) {
                removed.put(key, newValue);
            }
        }

        for (K key : setDiff.addedKeys) {
            V newValue = map2.get(key);
            if (newValue != null) {
                added.put(key, newValue);
            }
        }

        for (K key : setDiff.common) {
            V newValue = map2.get(key);
            V oldValue = map.get(key);
            // Compares with oldValue.equals where diffLists uses newValue.equals; for a symmetric
            // equals both give the same result.
            if (newValue != null && oldValue != null && !oldValue.equals(newValue)) {
                changed.put(key, new Pair2<V, V>(oldValue, newValue));
            }
        }
        return new MapDiff<K, V>(removed, changed, added);
    }

    /**
     * Puts each item under keyOf(item) in iteration order. When two items share a key, the later
     * one replaces the earlier but the key keeps its first position, because re-inserting into a
     * LinkedHashMap does not change order. For example, x and y both keyed "k" give {k: y}.
     */
    public static LinkedHashMap indexBy(Collection collectionItems, KeyExtractor keyExtractor) {
        LinkedHashMap newValues = new LinkedHashMap(collectionItems.size());

        for (Object newItem : collectionItems) {
            newValues.put(keyExtractor.keyOf(newItem), newItem);
        }
        return newValues;
    }

    /**
     * map is the only field here that can be reassigned after construction.
     */
    public static final class DiffResult<K, V> {
        public Map<K, V> map;
        public final ListDiff<V> listDiff;
        public final MapDiff<K, V> mapDiff;

        public DiffResult(LinkedHashMap map, ListDiff listDiff, MapDiff mapDiff) {
            this.map = map;
            this.listDiff = listDiff;
            this.mapDiff = mapDiff;
        }
    }

    public static final class ListDiff<V> {
        public final List<V> removed;
        public final List<V> added;
        public final List<Pair2<V, V>> changed;

        /**
         * Parameters run removed, changed, added, unlike the field order; diffLists passes them in
         * this order.
         */
        public ListDiff(ArrayList removed, ArrayList changed, ArrayList added) {
            this.removed = removed;
            this.changed = changed;
            this.added = added;
        }
    }

    public static final class MapDiff<K, V> {
        public final Map<K, V> removed;
        public final Map<K, V> added;
        public final Map<K, Pair2<V, V>> changed;

        /**
         * Parameters run removed, changed, added, and diffMaps passes them in this order.
         */
        public MapDiff(LinkedHashMap removed, LinkedHashMap changed, LinkedHashMap added) {
            this.removed = removed;
            this.changed = changed;
            this.added = added;
        }
    }

    public static final class SetDiff<K> {
        public final Set<K> removedKeys;
        public final Set<K> common;
        public final Set<K> addedKeys;

        /**
         * Takes common first, then removed and added, matching the call in diffSets.
         */
        public SetDiff(LinkedHashSet common, LinkedHashSet removedKeys, LinkedHashSet addedKeys) {
            this.common = common;
            this.removedKeys = removedKeys;
            this.addedKeys = addedKeys;
        }
    }
}
