/*
 * Singleton mapper between JSON numbers and Float values; null gives null and any non-numeric
 * token is skipped and gives null.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FloatMapper extends ValueMapper {

    private static final FloatMapper INSTANCE = new FloatMapper();

    private FloatMapper() { }

    public static FloatMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Class<Float> getReturnType() {
        return Float.class;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Read as double then narrowed, so precision is lost and out-of-range input such
                // as 1e40 becomes Infinity.
                return (float)reader.nextDouble();
            default:
                reader.skipValue();
                return null;
        }
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        return writer.value((Float)object);
    }
}
