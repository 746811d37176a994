/*
 * Singleton mapper between JSON numbers and Double values. Parsing consumes exactly one value:
 * null gives null, a numeric token gives its double, and anything else is skipped and gives null,
 * so a quoted "1.5" parses to null.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * {@link Double} mapper.
 */
public final class DoubleMapper extends ValueMapper {

    private static final DoubleMapper INSTANCE = new DoubleMapper();

    private DoubleMapper() { }

    public static DoubleMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Class<Double> getReturnType() {
        return Double.class;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                return reader.nextDouble();
            default:
                reader.skipValue();
                return null;
        }
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        // Any non-Double input fails here with ClassCastException.
        return writer.value((Double)object);
    }
}
