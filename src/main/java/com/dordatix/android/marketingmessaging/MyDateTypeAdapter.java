package com.dordatix.android.marketingmessaging;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;

/**
 * Gson adapter for java.sql.Timestamp. A non-null value is written from its getTime()
 * milliseconds.
 */
public class MyDateTypeAdapter extends TypeAdapter<Timestamp> {

    @Override
    public void write(JsonWriter writer, Timestamp timestamp) throws IOException {
        if (timestamp == null) {
            writer.nullValue();
        } else writer.value(timestamp.getTime());
    }

    @Override
    public Timestamp read(JsonReader reader) throws IOException {
        // A null reader yields null. Otherwise a JSON null yields null, and any other value is
        // built into a Timestamp from the value the reader returns.
        if (reader != null) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            return new Timestamp(reader.nextLong());
        }
        return null;
    }
}
