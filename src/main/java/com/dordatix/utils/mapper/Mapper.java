package com.dordatix.utils.mapper;

import java.io.IOException;
import java.util.Map;

/** Maps JSON to objects and back, following the Mapper* annotations of the classes. */
public interface Mapper {

    <T> T fromJson(String json, Class<T> type) throws IOException;

    <T> T fromJson(String json, TypeReference<T> type) throws IOException;

    <T> T readValue(String json, TypeReference<T> type) throws IOException;

    /** Reads with values injected into the created objects, by name. */
    <T> T readValue(String json, TypeReference<T> type, Map<String, Object> injectedValues) throws IOException;

    String serialize(Object value) throws IOException;

    /** Makes subtypes known, so their type names can be resolved. */
    void registerSubtypes(Class<?>... classes);
}
