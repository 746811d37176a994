/*
 * Base for mappers of one value type. It adds getReturnType, the Java class produced, to Mapper's
 * parse and serialize pair.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ValueMapper<T> implements Mapper<T> {
	public abstract Class<T> getReturnType();
	
	@Override
	public abstract T parse(JsonReader reader) throws IOException;

	@Override
	public abstract com.google.gson.stream.JsonWriter serialize(T value, JsonWriter writer) throws IOException;
}
