/*
 * Converts JSON booleans to Boolean and back; the shared INSTANCE holds no state.
 */
package app.json;

import java.io.IOException;

public final class BooleanAdapter extends JsonAdapterBase {
    public static final BooleanAdapter INSTANCE = new BooleanAdapter();

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        return jsonWriter.value((Boolean) obj);
    }

    @Override
    public final Class<Boolean> getReturnType() {
        return Boolean.class;
    }

    @Override
    public final Object parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        // Ordinals follow Gson's JsonToken order, where 7 is BOOLEAN and 8 is NULL. Any other
        // token, such as the string "true", is skipped and gives null, so the reader moves past
        // the value in every case.
        int ordinal = jsonReader.peek().ordinal();
        if (ordinal == 7) {
            return Boolean.valueOf(jsonReader.nextBoolean());
        }
        if (ordinal != 8) {
            jsonReader.skipValue();
        } else {
            jsonReader.nextNull();
        }
        return null;
    }
}
