/*
 * Holds an immutable map from MapperKey to values, where a key can be marked absent to record a
 * null or removed value instead of being left out. get and contains treat absent keys as missing,
 * while insertIntoMap writes them out as explicit nulls. New instances come from a Builder, either
 * empty or seeded by toBuilder, which can merge in other Data with putData.
 */
package com.dordatix.base.model;

import com.dordatix.mapper.MapperKey;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Data {

    // Stored in place of null or removed values
    private static final Object absent = new Object();
    private ImmutableMap<MapperKey, Object> values;

    private Data(ImmutableMap<MapperKey, Object> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> T get(MapperKey<T> key) {
        final Object obj = values.get(key);
        if (obj == null || obj.equals(absent)) {
            return null;
        }
        return (T) obj;
    }

    public <T> T get(MapperKey<T> key, T defaultValue) {
        final Object obj = values.get(key);
        if (obj == null || obj.equals(absent)) {
            return defaultValue;
        }
        return (T) obj;
    }

    public boolean contains(MapperKey key) {
        final Object obj = values.get(key);
        return !(obj == null || obj.equals(absent));
    }

    public boolean isEmpty() {
        // Absent markers count as entries, so a Data built only from remove calls is not empty,
        // even though contains is false for every key.
        return values.isEmpty();
    }

    public void insertIntoMap(Map<String, Object> map) {
        Iterator it = values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<MapperKey, Object> entry = (Map.Entry<MapperKey, Object>) it.next();
            // Absent markers become null puts, so a removal overwrites any existing value for that
            // string key in the target map instead of being skipped.
            map.put(entry.getKey().getKey(), entry.getValue() == absent ? null : entry.getValue());
        }
    }

    public ImmutableMap<MapperKey, Object> values() {
        return values;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Data data = (Data) o;
        return values.equals(data.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public static class Builder {

        private Map<MapperKey, Object> entries;

        Builder() {
            entries = new HashMap<>();
        }

        Builder(Data data) {
            entries = new HashMap<>(data.values);
        }

        /**
         * Null is stored as the absent marker because ImmutableMap.copyOf in build does not accept
         * null values.
         */
        public <T> Builder put(MapperKey<T> key, T value) {
            if (value == null) {
                entries.put(key, absent);
            } else {
                entries.put(key, value);
            }
            return this;
        }

        public Builder remove(MapperKey key) {
            entries.put(key, absent);
            return this;
        }

        public Data build() {
            return new Data(ImmutableMap.copyOf(entries));
        }

        public Builder putData(Data data) {
            // Copies stored values with the markers included. A marker is not null, so put stores
            // it as is, and a removal in data also removes the key here. Entries from data replace
            // any already set for the same key.
            for (Iterator it = data.values.keySet().iterator(); it.hasNext();) {
                MapperKey key = (MapperKey)it.next();
                put(key, data.values.get(key));
            }
            return this;
        }
    }
}
