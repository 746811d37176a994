/*
 * Reads and writes Parameters as a flat JSON object, using a Mapper registered for each field
 * name. Parsing keeps only fields that have a registered mapper and a non-null parsed value.
 * Serializing writes every entry, with the registered mapper when there is one and a plain JSON
 * scalar otherwise. Mappers must be registered before parsing, since fields without one are
 * skipped and lost.
 */
package com.dordatix.api.parameters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ParametersMapper extends ValueMapper<Parameters> {

    private HashMap<String, Mapper> mappers = new HashMap<>();

    /**
     * Registering the same field name twice replaces the earlier mapper.
     */
    public void register(String fieldName, Mapper mapper) {
        mappers.put(fieldName, mapper);
    }

    @Override
    public Parameters parse(JsonReader reader) throws IOException {

        Parameters parameters = new Parameters();
        String fieldName = null;

        reader.beginObject();
        // The loop alternates: a NAME token records the field name, and the token after it is that
        // field's value. For {"a":1,"b":"x"} with only "a" registered, "a" is parsed and stored
        // and "b" is skipped.
        while (reader.hasNext()) {

            JsonToken token = reader.peek();

            switch (token) {

                case NAME:
                    fieldName = reader.nextName();
                    break;

                default:
                    if (fieldName != null) {
                        Mapper mapper = mappers.get(fieldName);
                        if (mapper != null) {
                            Object value = mapper.parse(reader);
                            if (value != null) {
                                parameters.add(fieldName, value);
                            }
                        } else {
                            // The value must still be consumed, or the next peek would see it
                            // instead of the following name.
                            reader.skipValue();
                        }
                    }
                    break;
            }
        }
        reader.endObject();

        return parameters;
    }


    @Override
    public JsonWriter serialize(Parameters params, JsonWriter writer) throws IOException {
        writer.beginObject();
        for (Map.Entry<String, Object> entry: params.get().entrySet()) {
            String key = entry.getKey();
            Object value =  entry.getValue();
            writer.name(key);
            Mapper mapper = mappers.get(key);
            if (mapper != null) {
                mapper.serialize(value, writer);
            } else if (value instanceof String){
                writer.value((String)value);
            } else if (value instanceof Boolean){
                writer.value((Boolean)value);
            } else if (value instanceof Number){
                writer.value((Number)value);
            } else {
                writer.nullValue();
            }
        }
        return writer.endObject();
    }

    @Override
    public Class<Parameters> getReturnType() {
        return Parameters.class;
    }
}
