/*
 * Reads a JSON array into an ImmutableList by passing each element to a per-element mapper, and
 * writes such a list back as a JSON array through that same mapper. Parsing returns null for a
 * JSON null, and for any token that is not an array, which it skips so the reader ends up past the
 * value.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Iterator;

/**
 * Array wrapper for multiple object values
 */
public class ArrayMapper<T> implements Mapper {

    private final Mapper<T> elementMapper;
    /**
     * Always null here, so elements that parse to null are dropped rather than replaced.
     */
    private final T defaultValue;

    public ArrayMapper(Mapper<T> elementMapper) {
        this.elementMapper = elementMapper;
        this.defaultValue = null;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL: {
                reader.nextNull();
                return null;
            }
            case BEGIN_ARRAY: {
                ImmutableList.Builder<T> builder = new ImmutableList.Builder<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    T item = elementMapper.parse(reader);
                    // ImmutableList rejects null entries, so a null item must be skipped or
                    // replaced; with an Integer element mapper, [1, null, 2] yields [1, 2].
                    if (item != null) {
                        builder.add(item);
                    } else if(defaultValue != null){
                        builder.add(defaultValue);
                    }
                }
                reader.endArray();
                return builder.build();
            }
            default: {
                reader.skipValue();
            }
            // In all other case, the object is corrupted, skip it
            return null;
        }
    }

    @Override
    public JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        // Input must be an ImmutableList, otherwise this throws ClassCastException.
        ImmutableList<T> list = (ImmutableList<T>)object;
        writer.beginArray();
        Iterator<T> iterator = list.listIterator(0);
        while(iterator.hasNext()){
            T element = iterator.next();
            elementMapper.serialize(element, writer);
        }
        return writer.endArray();
    }
}
