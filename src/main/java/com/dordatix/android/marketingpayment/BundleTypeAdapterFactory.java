/*
 * Gives Gson a type adapter for Bundle and its subclasses, and declines every other type by
 * returning null so Gson asks its next factory. Writing emits one JSON object with a member per
 * bundle key; reading rebuilds a new Bundle from such an object. Numbers come back as long or
 * double, and non-primitive values come back as their string form, so a round trip can change a
 * value's type.
 */
package com.dordatix.android.marketingpayment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lets Gson write a Bundle (the order metadata) as a flat JSON object and read it back. Strings,
 * numbers and booleans are kept; other values are written through their string form.
 */
public class BundleTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Bundle>() {
            @Override
            public void write(JsonWriter out, Bundle bundle) throws IOException {
                // A null bundle is written as JSON null, and in read a JSON null gives a null
                // bundle.
                if (bundle == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                for (String key : bundle.keySet()) {
                    final Object value = bundle.get(key);
                    out.name(key);
                    if (value == null) {
                        out.nullValue();
                    } else if (value instanceof Number) {
                        out.value((Number) value);
                    } else if (value instanceof Boolean) {
                        out.value((Boolean) value);
                    } else {
                        // Any other type, such as a nested Bundle or a list, is written as its
                        // toString text.
                        out.value(value.toString());
                    }
                }
                out.endObject();
            }

            @Override
            public Bundle read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                final Bundle bundle = new Bundle();
                in.beginObject();
                while (in.hasNext()) {
                    final String key = in.nextName();
                    switch (in.peek()) {
                        case NUMBER:
                            // The number's text decides its type: 3 is stored as a long, 3.5 or
                            // 1e3 as a double; an integer beyond the long range makes parseLong
                            // throw.
                            final String number = in.nextString();
                            if (number.contains(".") || number.contains("e") || number.contains("E")) {
                                bundle.putDouble(key, Double.parseDouble(number));
                            } else {
                                bundle.putLong(key, Long.parseLong(number));
                            }
                            break;
                        case BOOLEAN:
                            bundle.putBoolean(key, in.nextBoolean());
                            break;
                        case NULL:
                            in.nextNull();
                            // A JSON null keeps its key, as a null string.
                            bundle.putString(key, null);
                            break;
                        case STRING:
                            bundle.putString(key, in.nextString());
                            break;
                        default:
                            // Nested objects and arrays are dropped along with their key.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                return bundle;
            }
        };
    }
}
