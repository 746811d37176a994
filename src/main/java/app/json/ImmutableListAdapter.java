/*
 * Reads a JSON array into a Guava ImmutableList by passing each element through an element
 * adapter, and writes a list back as an array one element at a time.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.MalformedJsonException;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public class ImmutableListAdapter<T> implements TypeAdapter<ImmutableList<T>> {
    public final TypeAdapter<T> elementAdapter;
    /**
     * Substitute for elements the element adapter returns null for; when this field is null, those
     * elements are dropped.
     */
    public final T defaultValue;

    public ImmutableListAdapter(TypeAdapter<T> typeAdapter) {
        this.elementAdapter = typeAdapter;
        this.defaultValue = null;
    }

    /**
     * Float-specific constructor, so lists of floats can replace unreadable elements with
     * defaultValue.
     */
    public ImmutableListAdapter(FloatAdapter floatAdapter, Float defaultValue) {
        this.elementAdapter = (TypeAdapter<T>) floatAdapter;
        this.defaultValue = (T) defaultValue;
    }

    @Override
    public Class getReturnType() {
        return ImmutableList.class;
    }

    @Override
    public ImmutableList<T> parse(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        int ordinal = jsonReader.peek().ordinal();
        if (ordinal == 0) {
            ImmutableList.Builder builder = new ImmutableList.Builder<>();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                T parse = this.elementAdapter.parse(jsonReader);
                // ImmutableList.Builder rejects null, so null elements are replaced or dropped.
                // For example, [1, null, 2] with default 0.0 gives [1.0, 0.0, 2.0], and without a
                // default it gives [1.0, 2.0].
                if (parse != null) {
                    builder.add(parse);
                } else {
                    T t = this.defaultValue;
                    if (t != null) {
                        builder.add(t);
                    }
                }
            }
            jsonReader.endArray();
            return builder.build();
        } else if (ordinal != 8) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.nextNull();
            return null;
        }
    }

    @Override
    public com.google.gson.stream.JsonWriter serialize(ImmutableList<T> immutableList, com.google.gson.stream.JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginArray();
        Iterator<T> it = immutableList.iterator();
        while (it.hasNext()) {
            this.elementAdapter.serialize(it.next(), jsonWriter);
        }
        return jsonWriter.endArray();
    }
}
