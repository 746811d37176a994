package app.json;

public final class BooleanAdapter extends JsonAdapterBase {
    public static final BooleanAdapter INSTANCE = new BooleanAdapter();

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        return jsonWriter.E((Boolean) obj);
    }

    @Override
    public final Class<Boolean> getReturnType() {
        return Boolean.class;
    }

    @Override
    public final Object parse(jb.a_2 jsonReader) {
        int ordinal = jsonReader.b0().ordinal();
        if (ordinal == 7) {
            return Boolean.valueOf(jsonReader.E());
        }
        if (ordinal != 8) {
            jsonReader.n0();
        } else {
            jsonReader.L();
        }
        return null;
    }
}
