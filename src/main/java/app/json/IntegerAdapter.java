/*
 * Converts JSON numbers to Integer and back through a shared INSTANCE, and returns null for
 * anything it cannot read.
 */
package app.json;

import java.io.IOException;

import com.dordatix.logger.Logger;

public final class IntegerAdapter extends JsonAdapterBase {
    public static final IntegerAdapter INSTANCE = new IntegerAdapter();

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        return jsonWriter.value((Integer) obj);
    }

    @Override
    public final Class<Integer> getReturnType() {
        return Integer.class;
    }

    @Override
    public final Object parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        com.google.gson.stream.JsonToken b0 = jsonReader.peek();
        int ordinal = b0.ordinal();
        if (ordinal == 6) {
            try {
                // nextInt throws NumberFormatException for 3.5 or 3000000000. skipValue then moves
                // the reader past the rejected value, so parsing goes on and null is returned.
                return Integer.valueOf(jsonReader.nextInt());
            } catch (NumberFormatException e) {
                Logger.logException(e);
                jsonReader.skipValue();
            }
        } else if (ordinal != 8) {
            // Other non-null tokens are logged by name and skipped.
            Logger.logFormat("Expected an int but was %s.", b0.name());
            jsonReader.skipValue();
        } else {
            jsonReader.nextNull();
        }
        return null;
    }
}
