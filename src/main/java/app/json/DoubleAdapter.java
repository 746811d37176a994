/*
 * Converts JSON numbers to Double and back through a shared INSTANCE that holds no state.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.MalformedJsonException;

public final class DoubleAdapter extends JsonAdapterBase {
    public static final DoubleAdapter INSTANCE = new DoubleAdapter();

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        return jsonWriter.value((Double) obj);
    }

    @Override
    public final Class<Double> getReturnType() {
        return Double.class;
    }

    @Override
    public final Object parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        // Only a NUMBER token (ordinal 6) is read, so a quoted "1.5" is skipped and gives null.
        // JSON null (ordinal 8) also gives null after nextNull consumes it.
        int ordinal = jsonReader.peek().ordinal();
        if (ordinal == 6) {
            return Double.valueOf(jsonReader.nextDouble());
        }
        if (ordinal != 8) {
            jsonReader.skipValue();
        } else {
            jsonReader.nextNull();
        }
        return null;
    }
}
