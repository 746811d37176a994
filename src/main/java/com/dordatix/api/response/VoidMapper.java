/*
 * Mapper for a body whose content is not wanted: parsing consumes and discards one JSON value and
 * yields null, and serializing writes nothing. One shared instance is exposed through get().
 */
package com.dordatix.api.response;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;

public final class VoidMapper extends ValueMapper<Void> {

    private static final VoidMapper INSTANCE = new VoidMapper();
    public static VoidMapper get() { return INSTANCE; }
    private VoidMapper() {
    }

    @Override
    public final Void parse(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }

    @Override
    public final Class<Void> getReturnType() {
        return Void.class;
    }

    @Override
    public final JsonWriter serialize(Void object, JsonWriter writer) {
        return writer;
    }
}
