package app.json;

import com.google.gson.stream.MalformedJsonException;

public final class FloatAdapter extends JsonAdapterBase {
    public static final FloatAdapter INSTANCE = new FloatAdapter();

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        return jsonWriter.G((Float) obj);
    }

    @Override
    public final Class<Float> getReturnType() {
        return Float.class;
    }

    @Override
    public final Object parse(jb.a_2 jsonReader) throws MalformedJsonException {
        return readFloat(jsonReader);
    }

    public static Float readFloat(jb.a_2 jsonReader) throws MalformedJsonException {
        int ordinal = jsonReader.b0().ordinal();
        if (ordinal != 6) {
            if (ordinal != 8) {
                jsonReader.n0();
            } else {
                jsonReader.L();
            }
            return null;
        }
        return Float.valueOf((float) jsonReader.G());
    }
}
