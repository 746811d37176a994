/*
 * Maps a JSON scalar to one of a fixed set of ValueHolder constants by comparing each constant's
 * value() with the parsed value. A default constant covers null, unknown or unreadable input, and
 * writing emits the constant's value().
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;

public final class EnumAdapter<V, T extends ValueHolder<V>> extends JsonAdapterBase {
    public final T defaultValue;
    public final T[] values;
    public final Class valueType;

    public EnumAdapter(T[] tArr, T t) {
        this.values = tArr;
        this.defaultValue = t;
        // The default and its value() must be non-null, because the class of that value decides
        // how parse reads JSON numbers.
        this.valueType = t.value().getClass();
    }

    @Override
    public final Class getReturnType() {
        return this.defaultValue.getClass();
    }

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        // Only Integer, String, Long and Double values are written; a value of any other type
        // writes nothing.
        Object value = ((ValueHolder) obj).value();
        if (value instanceof Integer) {
            jsonWriter.value(((Integer) value).intValue());
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Long) {
            jsonWriter.value((Long) value);
        } else if (value instanceof Double) {
            jsonWriter.value((Double) value);
        }
        return jsonWriter;
    }

    @Override
    public final T parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        Object v;
        com.google.gson.stream.JsonToken b0 = jsonReader.peek();
        int ordinal = b0.ordinal();
        // A STRING token is kept as a String, so it matches only constants whose value() is a
        // String. With Integer values, the string "3" falls back to the default.
        if (ordinal == 5) {
            v = jsonReader.nextString();
        } else if (ordinal != 6) {
            if (ordinal == 8) {
                jsonReader.nextNull();
                return this.defaultValue;
            }
            Logger.logFormat("Expected a value but was %s.", b0.name());
            jsonReader.skipValue();
            v = null;
        } else {
            // Numbers are read as the default value's class. With Integer, 3.5 makes nextInt throw
            // NumberFormatException, which is logged, and the value is skipped before the default
            // is returned.
            try {
                if (this.valueType.equals(Integer.class)) {
                    v = Integer.valueOf(jsonReader.nextInt());
                } else if (this.valueType.equals(Long.class)) {
                    v = Long.valueOf(jsonReader.nextLong());
                } else if (this.valueType.equals(Double.class)) {
                    v = Double.valueOf(jsonReader.nextDouble());
                } else {
                    jsonReader.skipValue();
                    v = null;
                }
            } catch (NumberFormatException e) {
                Logger.logException(e);
                jsonReader.skipValue();
                return this.defaultValue;
            }
        }
        if (v != null) {
            for (T t : this.values) {
                if (t.value().equals(v)) {
                    return t;
                }
            }
        }
        return this.defaultValue;
    }
}
