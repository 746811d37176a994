/*
 * Builds a map of instances from a map of providers. Each get creates a fresh map, calls every
 * provider once in the builder's insertion order, and returns the result read-only. The builder
 * rejects null providers.
 */
package app.inject;


import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory<K, V> extends AbstractMapProvider<K, V, V> {
    public static final int EMPTY_SIZE = 0;

    public static final class MapFactoryBuilder<K, V> extends AbstractMapProvider.AbstractMapBuilder<K, V, V> {
        /**
         * A null provider throws before anything is stored, so the map never holds a null provider
         * and get never calls get on null.
         */
        public final void put(Class key, Provider provider) {
            AbstractMap providers = this.providers;
            if (provider == null) {
                throw new NullPointerException("provider");
            }
            providers.put(key, provider);
        }
    }

    static {
        InstanceProvider.of(Collections.emptyMap());
    }

    @Override
    public final Object get() {
        // The map is sized from the provider count, and LinkedHashMap keeps the result in the same
        // order as the providers.
        Map result = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(this.providers.size());
        for (Map.Entry entry : this.providers.entrySet()) {
            result.put(entry.getKey(), ((Provider) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(result);
    }

    public MapFactory(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }
}
