package app.render;

/**
 * Minimal key-value store: one read with no argument, read and presence check by String key, write
 * by Object key, and a setter that takes a Float.
 */
public interface ValueStore {
    Object get();

    Object getValue(String key);

    void put(Object key, Object value);

    void setValue(Float value);

    boolean containsKey(String key);
}
