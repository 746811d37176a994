package app.json;

import com.dordatix.logger.Logger;

public final class IntegerAdapter extends JsonAdapterBase {
    public static final IntegerAdapter INSTANCE = new IntegerAdapter();

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        return jsonWriter.G((Integer) obj);
    }

    @Override
    public final Class<Integer> getReturnType() {
        return Integer.class;
    }

    @Override
    public final Object parse(jb.a_2 jsonReader) {
        jb.b_2 b0 = jsonReader.b0();
        int ordinal = b0.ordinal();
        if (ordinal == 6) {
            try {
                return Integer.valueOf(jsonReader.H());
            } catch (NumberFormatException e) {
                Logger.logException(e);
                jsonReader.n0();
            }
        } else if (ordinal != 8) {
            Logger.logFormat("Expected an int but was %s.", b0.name());
            jsonReader.n0();
        } else {
            jsonReader.L();
        }
        return null;
    }
}
