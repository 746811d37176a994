/*
 * Type adapter that maps byte arrays to and from JSON strings holding Base64 text. ResponseHandler
 * checks for this adapter and returns the raw body bytes without JSON parsing.
 */
package net.sydalor;

import android.util.Base64;

import app.json.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Encoding and decoding both use the URL-safe alphabet.
 */
public final class Base64BodySerializer implements TypeAdapter<byte[]> {
    public final Class<byte[]> getReturnType() {
        return byte[].class;
    }

    public final byte[] parse(JsonReader reader) throws java.io.IOException {
        // Malformed Base64 makes the decoder throw IllegalArgumentException, not IOException.
        return Base64.decode(reader.nextString(), Base64.URL_SAFE);
    }

    public final JsonWriter serialize(byte[] model, JsonWriter serializer) throws java.io.IOException {
        return serializer.value(Base64.encodeToString(model, Base64.URL_SAFE));
    }
}
