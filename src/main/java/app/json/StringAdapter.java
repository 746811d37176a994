/*
 * Reads any scalar JSON token as a String and writes a String back as a JSON string; ListAdapter
 * reuses it unchanged.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/** Reads a JSON string (numbers and booleans as their text); null or other tokens give null. */
public class StringAdapter extends JsonAdapterBase<String> {
    public static final StringAdapter INSTANCE = new StringAdapter();

    @Override
    public Class<String> getReturnType() {
        return String.class;
    }

    @Override
    public String parse(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        // Numbers are returned as their text rather than parsed, so 1.50 stays "1.50".
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return jsonReader.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(jsonReader.nextBoolean());
        }
        // Consuming the null, or skipping a whole object or array, leaves the reader at the next
        // value for the caller.
        if (token == JsonToken.NULL) {
            jsonReader.nextNull();
        } else {
            jsonReader.skipValue();
        }
        return null;
    }

    @Override
    public JsonWriter serialize(String value, JsonWriter jsonWriter) throws IOException {
        return jsonWriter.value(value);
    }
}
