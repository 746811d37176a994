/*
 * Singleton mapper between JSON booleans and Boolean values. Parsing consumes exactly one value
 * whatever its token: null gives null, a boolean gives its value, and any other token, such as the
 * string "true", is skipped and also gives null.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanMapper extends ValueMapper {

    private static final BooleanMapper INSTANCE = new BooleanMapper();

    private BooleanMapper() { }

    public static BooleanMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Class<Boolean> getReturnType() {
        return Boolean.class;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();
        switch (token) {
            case NULL:
                reader.nextNull();
                return null;
            case BOOLEAN:
                return reader.nextBoolean();
            default:
                reader.skipValue();
                return null;
        }
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        // A null object is written as JSON null by the Boolean overload.
        return writer.value((Boolean)object);
    }
}
