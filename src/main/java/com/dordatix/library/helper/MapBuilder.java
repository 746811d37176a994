package com.dordatix.library.helper;

import java.util.HashMap;

/**
 * Map Builder to generate maps.
 *
 * @param <T> the key type used for the map
 * @param <V> the value type used for the map.
 */
public class MapBuilder<T, V> {

    public HashMap<T, V> map;

    public MapBuilder() {
        this.map = new HashMap<>();
    }

    /**
     * Returns this so calls can be chained.
     */
    public <K extends T, W extends V> MapBuilder<T, V> put(final K key, final W value) {
        this.map.put(key, value);
        return this;
    }

    /**
     * Skips the pair if either key or value is null, leaving any existing entry unchanged.
     */
    public final <K extends T, W extends V> MapBuilder<T, V> putIfNotNull(final K key, final W value) {
        if(key != null && value != null) {
            this.map.put(key, value);
        }
        return this;
    }


}
