package app.json;

/** Reads one property of a parsed object, to serialize it back to JSON. */
public interface FieldGetter {
    Object get(Object instance);
}
