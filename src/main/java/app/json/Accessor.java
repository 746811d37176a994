package app.json;

/** Writes one parsed JSON value into the object (usually a builder) under construction. */
public interface Accessor {
    void set(Object instance, Object value);
}
