package app.json;

/** A {@link TypeAdapter} that reads and writes a whole JSON value (a response body or a field). */
public interface JsonAdapter<T> extends TypeAdapter<T> {
}
