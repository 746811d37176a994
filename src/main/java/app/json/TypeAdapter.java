/*
 * Contract followed by every JSON adapter here: report its Java type, read one value from a
 * reader, and write one value and return the writer.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.MalformedJsonException;

public interface TypeAdapter<T> {
    Class<T> getReturnType();

    T parse(com.google.gson.stream.JsonReader jsonReader) throws IOException;

    com.google.gson.stream.JsonWriter serialize(T t, com.google.gson.stream.JsonWriter jsonWriter) throws IOException;
}
