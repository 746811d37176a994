/*
 * Converts JSON numbers to Float and back. readFloat is static, so other code can read a float
 * without using INSTANCE.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.MalformedJsonException;

public final class FloatAdapter extends JsonAdapterBase {
    public static final FloatAdapter INSTANCE = new FloatAdapter();

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        return jsonWriter.value((Float) obj);
    }

    @Override
    public final Class<Float> getReturnType() {
        return Float.class;
    }

    @Override
    public final Object parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        return readFloat(jsonReader);
    }

    public static Float readFloat(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        int ordinal = jsonReader.peek().ordinal();
        if (ordinal != 6) {
            if (ordinal != 8) {
                jsonReader.skipValue();
            } else {
                jsonReader.nextNull();
            }
            return null;
        }
        // The double is narrowed to float, so 0.1 becomes the nearest float and 1e40 becomes
        // positive infinity. Tokens that are not numbers are skipped, or consumed as null, and
        // give null.
        return Float.valueOf((float) jsonReader.nextDouble());
    }
}
