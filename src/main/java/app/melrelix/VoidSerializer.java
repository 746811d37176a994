/*
 * A JSON adapter for Void values. parse moves the reader past whatever value it is at and yields
 * null. serialize writes nothing and hands back the same writer. Both static fields point to one
 * shared instance.
 */
package app.melrelix;

import java.io.IOException;

import app.json.JsonAdapterBase;

public final class VoidSerializer extends JsonAdapterBase {
    public static final VoidSerializer instance = new VoidSerializer();
    public static final VoidSerializer INSTANCE = instance;

    @Override
    public final Class<Void> getReturnType() {
        return Void.class;
    }

    @Override
    public final Object parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        // skipValue steps over the whole value, including nested arrays or objects, so the reader
        // is left at the next token.
        jsonReader.skipValue();
        return null;
    }

    @Override
    public final com.google.gson.stream.JsonWriter serialize(Object obj, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        // The cast passes only for null, because Void has no instances. Nothing is written.
        Void nullObject = (Void) obj;
        return jsonWriter;
    }
}
