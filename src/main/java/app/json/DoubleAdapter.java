package app.json;

import com.google.gson.stream.MalformedJsonException;

public final class DoubleAdapter extends JsonAdapterBase {
    public static final DoubleAdapter INSTANCE = new DoubleAdapter();

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        return jsonWriter.G((Double) obj);
    }

    @Override
    public final Class<Double> getReturnType() {
        return Double.class;
    }

    @Override
    public final Object parse(jb.a_2 jsonReader) throws MalformedJsonException {
        int ordinal = jsonReader.b0().ordinal();
        if (ordinal == 6) {
            return Double.valueOf(jsonReader.G());
        }
        if (ordinal != 8) {
            jsonReader.n0();
        } else {
            jsonReader.L();
        }
        return null;
    }
}
