package app.json;

/**
 * Both directions of one JSON property: set writes a parsed value into the object under
 * construction (X), get reads it from a finished object (W) for serialization.
 */
public interface FieldAccessor<X, W, V> {
    void set(X instance, V value, JsonKey<V> key);

    Object get(JsonKey<V> key, W instance);
}
