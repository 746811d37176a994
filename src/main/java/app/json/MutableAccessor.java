package app.json;

/** Both directions of a property: read it from an object and write it into a builder. */
public interface MutableAccessor extends FieldGetter, Accessor {
}
