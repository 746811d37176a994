package app.json;

/** Base of the JSON adapters; subclasses give the parsed class, parse and serialize. */
public abstract class JsonAdapterBase<T> implements JsonAdapter<T> {
}
