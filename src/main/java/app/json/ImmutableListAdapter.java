package app.json;

import com.google.gson.stream.MalformedJsonException;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Iterator;

public class ImmutableListAdapter<T> implements TypeAdapter<ImmutableList<T>> {
    public final TypeAdapter<T> elementAdapter;
    public final T defaultValue;

    public ImmutableListAdapter(TypeAdapter<T> typeAdapter) {
        this.elementAdapter = typeAdapter;
        this.defaultValue = null;
    }

    public ImmutableListAdapter(FloatAdapter floatAdapter, Float defaultValue) {
        this.elementAdapter = (TypeAdapter<T>) floatAdapter;
        this.defaultValue = (T) defaultValue;
    }

    @Override
    public Class getReturnType() {
        return ImmutableList.class;
    }

    @Override
    public ImmutableList<T> parse(jb.a_2 jsonReader) throws MalformedJsonException {
        int ordinal = jsonReader.b0().ordinal();
        if (ordinal == 0) {
            ImmutableList.Builder builder = new ImmutableList.Builder<>();
            jsonReader.a();
            while (jsonReader.t()) {
                T parse = this.elementAdapter.parse(jsonReader);
                if (parse != null) {
                    builder.add(parse);
                } else {
                    T t = this.defaultValue;
                    if (t != null) {
                        builder.add(t);
                    }
                }
            }
            jsonReader.e();
            return builder.build();
        } else if (ordinal != 8) {
            jsonReader.n0();
            return null;
        } else {
            jsonReader.L();
            return null;
        }
    }

    @Override
    public jb.c_2 serialize(ImmutableList<T> immutableList, jb.c_2 jsonWriter) {
        jsonWriter.b();
        Iterator<T> it = immutableList.iterator();
        while (it.hasNext()) {
            this.elementAdapter.serialize((T) it.next(), jsonWriter);
        }
        return jsonWriter.e();
    }
}
