/*
 * Converts between a single JSON scalar and a Kotlin Pair whose first slot holds a Float for a
 * number and whose second holds a String for text, with at most one slot set. parse peeks the
 * token type and fills the matching slot; serialize writes the first slot as a number when
 * present, otherwise the second as a string. A JSON null maps to Pair(null, null) and is written
 * back as null.
 */
package app.json2;

import app.json.FloatAdapter;
import app.json.JsonAdapterBase;
import app.json.ListAdapter;

import com.google.gson.stream.MalformedJsonException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.Pair;

public final class PairTypeAdapter extends JsonAdapterBase {
    public final FloatAdapter floatAdapter = FloatAdapter.INSTANCE;
    public final ListAdapter stringAdapter = ListAdapter.INSTANCE;

    @Override // app.json.JsonAdapterBase
    public final Class getReturnType() {
        return Pair.class;
    }

    @Override // app.json.JsonAdapterBase
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Token ordinals: 5 = string, 6 = number, 8 = null
        int ordinal = jsonReader.peek().ordinal();
        // A string such as "abc" becomes Pair(null, "abc"); nothing has been consumed yet, so the
        // second peek sees the same string token.
        if (ordinal == 5) {
            int ordinal2 = jsonReader.peek().ordinal();
            String value;
            if (ordinal2 == 5) {
                value = jsonReader.nextString();
            } else {
                if (ordinal2 != 8) {
                    jsonReader.skipValue();
                } else {
                    jsonReader.nextNull();
                }
                value = null;
            }
            return new Pair(null, value);
        } else if (ordinal == 6) {
            // A number such as 2.5 becomes Pair(2.5f, null).
            Float readFloat = FloatAdapter.readFloat(jsonReader);
            return new Pair(readFloat, null);
        } else if (ordinal != 8) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.nextNull();
            return new Pair(null, null);
        }
    }

    @Override // app.json.JsonAdapterBase
    public final JsonWriter serialize(Object obj, JsonWriter jsonWriter) throws IOException {
        Pair<Float, String> pair = (Pair) obj;
        Float first = pair.getFirst();
        // The Float slot wins; for Pair(null, null) the second slot's null goes to value(String),
        // which JsonWriter writes as JSON null.
        if (first != null) {
            return jsonWriter.value(first);
        }
        return jsonWriter.value(pair.getSecond());
    }
}
