/*
 * Pairs a JSON field name with the mapper for its value and an optional merger. Equality and hash
 * use only the name, so keys with the same name but different mappers compare equal.
 */
package com.dordatix.mapper;

/**
 * <p>Defines a key to register to {@link ObjectMapper}.</p>
 *
 * <p>A MapperKey is responsible of mapper holding.</p>
 *
 * @param <T> Returned object.
 */
public class MapperKey<T>{

    private final String key;
    private final Mapper<T> mapper;
    private final Merger<T> merger;

    public MapperKey(String key, Mapper<T> mapper) {
        this(key, mapper, null);
    }

    /**
     * merger may be null, as the two-argument constructor passes it.
     */
    public MapperKey(String key, Mapper<T> mapper, Merger<T> merger) {
        this.key = key;
        this.mapper = mapper;
        this.merger = merger;
    }

    public Mapper<T> getMapper() {
        return this.mapper;
    }

    public String getKey() {
        return this.key;
    }

    public Merger<T> getMerger() {
        return this.merger;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MapperKey<T> that = (MapperKey<T>) o;
        return key.equals(that.key);
    }

    @Override
    public int hashCode() {
        // A null key makes this and equals throw NullPointerException.
        return key.hashCode();
    }
}
