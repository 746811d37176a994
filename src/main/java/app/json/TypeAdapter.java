package app.json;

import com.google.gson.stream.MalformedJsonException;

public interface TypeAdapter<T> {
    Class<T> getReturnType();

    T parse(jb.a_2 jsonReader) throws MalformedJsonException;

    jb.c_2 serialize(T t, jb.c_2 jsonWriter);
}
