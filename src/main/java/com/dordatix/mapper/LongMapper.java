/*
 * Singleton mapper between JSON numbers and Long values. Parsing consumes exactly one value and
 * returns null for JSON null, for a number that is not an exact long, and for any other token.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

import java.io.IOException;

/**
 * {@link Long} mapper.
 */
public final class LongMapper extends ValueMapper {

    private static final LongMapper INSTANCE = new LongMapper();

    private LongMapper() { }

    public static LongMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Class<Long> getReturnType() {
        return Long.class;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        return readLong(reader);
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        return writer.value((Long)object);
    }

    private static Long readLong(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch(token){
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                try {
                    // Throws NumberFormatException for 1.5 or values beyond the long range,
                    // leaving the number unread; skipValue then consumes it so the reader stays
                    // aligned.
                    return reader.nextLong();
                } catch (NumberFormatException e) {
                    Logger.reporter.report(e);
                    reader.skipValue();
                    return null;
                }
            default:
                // Strings, booleans, objects and arrays are logged and skipped, and fall through
                // to null.
                Logger.log("Expected a long but was %s.", token.name());
                reader.skipValue();
        }
        return null;
    }
}
