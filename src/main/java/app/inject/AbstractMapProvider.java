/*
 * Base for providers that hold a key-to-provider map. The builder collects entries in insertion
 * order in a LinkedHashMap, and the constructor wraps the given map in a read-only view.
 */
package app.inject;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractMapProvider<K, V, V2> implements Provider {
    public final Map<K, Provider<V>> providers;

    public abstract static class AbstractMapBuilder<K, V, V2> {
        public final LinkedHashMap<K, Provider<V>> providers = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(10);
    }

    public AbstractMapProvider(LinkedHashMap linkedHashMap) {
        this.providers = Collections.unmodifiableMap(linkedHashMap);
    }
}
