package app.json;

import com.dordatix.logger.Logger;

public final class LongAdapter extends JsonAdapterBase {
    public static final LongAdapter INSTANCE = new LongAdapter();

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        return jsonWriter.G((Long) obj);
    }

    @Override
    public final Class<Long> getReturnType() {
        return Long.class;
    }

    @Override
    public final Object parse(jb.a_2 jsonReader) {
        jb.b_2 b0 = jsonReader.b0();
        int ordinal = b0.ordinal();
        if (ordinal == 6) {
            try {
                return Long.valueOf(jsonReader.I());
            } catch (NumberFormatException e) {
                Logger.logException(e);
                jsonReader.n0();
            }
        } else if (ordinal != 8) {
            Logger.logFormat("Expected a long but was %s.", b0.name());
            jsonReader.n0();
        } else {
            jsonReader.L();
        }
        return null;
    }
}
