/*
 * Mapper for byte arrays carried as URL-safe Base64 strings in JSON, shared through a lazily
 * created singleton.
 */
package com.dordatix.base.request.api;

import android.util.Base64;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.mapper.Mapper;

import java.io.IOException;

public class RawResponseInBytesMapper implements Mapper<byte[]> {

    private static RawResponseInBytesMapper instance;

    /**
     * The instance is created on the first call, without locking.
     */
    public static Mapper<byte[]> get() {
        if(instance == null) {
            instance = new RawResponseInBytesMapper();
        }
        return instance;
    }

    @Override
    public byte[] parse(JsonReader r) throws IOException {
        // Expects the current token to be a string. ApiRequest does not call this for whole
        // responses and uses the raw body bytes instead.
        return Base64.decode(r.nextString(), Base64.URL_SAFE);
    }

    @Override
    public JsonWriter serialize(byte[] value, JsonWriter w) throws IOException {
        return w.value(Base64.encodeToString(value, Base64.URL_SAFE));
    }

    public Class<byte[]> getReturnType() {
        return byte[].class;
    }
}
