/*
 * Shared single instance that maps JSON string values with Gson's streaming API: parse reads a
 * string token into a String, and serialize writes one back.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StringMapper extends ValueMapper<String> {
	
	private StringMapper() {
		// Singleton
	}
	
	private static final StringMapper INSTANCE = new StringMapper();
	
	public static StringMapper getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Class<String> getReturnType() {
		return String.class;
	}

	@Override
	public String parse(JsonReader reader) throws IOException {
		final JsonToken token = reader.peek();
		
		switch (token) {
		case STRING:
			return reader.nextString();
		case NULL:
			reader.nextNull();
			return null;
		default:
			// Numbers, booleans, objects and arrays are consumed whole so the reader ends up after
			// the value. For example, at the 5 in {"a":5} this returns null.
			reader.skipValue();
			return null;
		}
	}
	
	@Override
	public final JsonWriter serialize(String value, JsonWriter writer) throws IOException {
		return writer.value(value);
	}
}
