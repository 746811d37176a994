/*
 * Gson adapter that writes a java.sql.Timestamp as its number of epoch milliseconds, reads that
 * number back into a Timestamp, and writes JSON null for a null value.
 */
package app.marketing2;

import java.io.IOException;

import com.google.gson.TypeAdapter;

import java.sql.Timestamp;

public final class TimestampAdapter extends TypeAdapter {
        @Override
        public void write(com.google.gson.stream.JsonWriter writer, Object value) throws IOException {
            Timestamp timestamp = (Timestamp) value;
            if (timestamp == null) {
                writer.nullValue();
            } else {
                // getTime gives milliseconds since the epoch, for example 1000 for one second
                // after it.
                writer.value(timestamp.getTime());
            }
        }

        @Override
        public Object read(com.google.gson.stream.JsonReader reader) throws IOException {
            return reader != null ? new Timestamp(reader.nextLong()) : null;
        }
}
