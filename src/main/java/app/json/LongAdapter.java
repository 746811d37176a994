/*
 * Converts JSON numbers to Long and back through a shared INSTANCE, and returns null when a value
 * cannot be read as a long.
 */
package app.json;

import java.io.IOException;

import com.dordatix.logger.Logger;

public final class LongAdapter extends JsonAdapterBase {
    public static final LongAdapter INSTANCE = new LongAdapter();

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        return jsonWriter.value((Long) obj);
    }

    @Override
    public final Class<Long> getReturnType() {
        return Long.class;
    }

    @Override
    public final Object parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        com.google.gson.stream.JsonToken b0 = jsonReader.peek();
        int ordinal = b0.ordinal();
        if (ordinal == 6) {
            try {
                // nextLong rejects fractions such as 1.5 and values beyond the long range such as
                // 1e20 with NumberFormatException. The exception is logged and the value skipped,
                // so parsing goes on with the next token.
                return Long.valueOf(jsonReader.nextLong());
            } catch (NumberFormatException e) {
                Logger.logException(e);
                jsonReader.skipValue();
            }
        } else if (ordinal != 8) {
            Logger.logFormat("Expected a long but was %s.", b0.name());
            jsonReader.skipValue();
        } else {
            jsonReader.nextNull();
        }
        return null;
    }
}
