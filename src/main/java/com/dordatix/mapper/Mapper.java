package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * <p>Defines a simple mapper. All structure value types : {@link ObjectMapper} for example,
 * will register a couple of Mapper and Stocker to parse and serialize.</p>
 *
 * Please use designated mapper such as {@link ObjectMapper}, {@link EnumMapper} and
 * {@link ValueMapper}.
 *
 * @param <T> This is the object return type.
 */
public interface Mapper<T>  {
    /**
     * Must consume exactly one JSON value, even when returning null.
     */
    T parse(JsonReader reader) throws IOException;
    /**
     * Must write exactly one value after the name ObjectMapper writes.
     */
    JsonWriter serialize(T object, JsonWriter writer) throws IOException;
}
