/*
 * Singleton mapper between JSON numbers and Integer values. Parsing consumes exactly one value and
 * returns null for JSON null, for a number that is not an exact int, and for any other token.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

import java.io.IOException;

public final class IntegerMapper extends ValueMapper {

    private static final IntegerMapper INSTANCE = new IntegerMapper();

    private IntegerMapper() { }

    public static IntegerMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Class<Integer> getReturnType() {
        return Integer.class;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        return readInteger(reader);
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        return writer.value((Integer)object);
    }

    private static Integer readInteger(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch(token){
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                try {
                    // Throws NumberFormatException for 1.5 or 3000000000, leaving the number
                    // unread; skipValue then consumes it so the reader stays aligned.
                    return reader.nextInt();
                } catch (NumberFormatException e) {
                    Logger.reporter.report(e);
                    reader.skipValue();
                    return null;
                }
            default:
                // Quoted numbers such as "5" land here, are logged and skipped, and fall through
                // to null.
                Logger.log("Expected an int but was %s.", token.name());
                reader.skipValue();
        }

        return null;
    }
}
