package app.melrelix;

import app.json.JsonAdapterBase;

/**
 * For responses without a body. parse always returns null, and serialize writes nothing and
 * returns the same writer.
 */
public final class VoidSerializer extends JsonAdapterBase {
    public static final VoidSerializer instance = new VoidSerializer();

    @Override
    public final Class<Void> getReturnType() {
        return Void.class;
    }

    @Override
    public final Object parse(jb.a_2 jsonReader) {
        jsonReader.n0();
        return null;
    }

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        Void nullObject = (Void) obj;
        return jsonWriter;
    }
}
