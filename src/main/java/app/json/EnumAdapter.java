package app.json;

import com.google.gson.stream.MalformedJsonException;
import com.dordatix.logger.Logger;

public final class EnumAdapter<V, T extends ValueHolder<V>> extends JsonAdapterBase {
    public final T defaultValue;
    public final T[] values;
    public final Class valueType;

    public EnumAdapter(T[] tArr, T t) {
        this.values = tArr;
        this.defaultValue = t;
        this.valueType = t.value().getClass();
    }

    @Override
    public final Class getReturnType() {
        return this.defaultValue.getClass();
    }

    @Override
    public final jb.c_2 serialize(Object obj, jb.c_2 jsonWriter) {
        Object value = ((ValueHolder) obj).value();
        if (value instanceof Integer) {
            jsonWriter.J(((Integer) value).intValue());
        } else if (value instanceof String) {
            jsonWriter.H((String) value);
        } else if (value instanceof Long) {
            jsonWriter.G((Long) value);
        } else if (value instanceof Double) {
            jsonWriter.G((Double) value);
        }
        return jsonWriter;
    }

    @Override
    public final T parse(jb.a_2 jsonReader) throws MalformedJsonException {
        Object v;
        jb.b_2 b0 = jsonReader.b0();
        int ordinal = b0.ordinal();
        if (ordinal == 5) {
            v = jsonReader.U();
        } else if (ordinal != 6) {
            if (ordinal == 8) {
                jsonReader.L();
                return this.defaultValue;
            }
            Logger.logFormat("Expected a value but was %s.", b0.name());
            jsonReader.n0();
            v = null;
        } else {
            try {
                if (this.valueType.equals(Integer.class)) {
                    v = Integer.valueOf(jsonReader.H());
                } else if (this.valueType.equals(Long.class)) {
                    v = Long.valueOf(jsonReader.I());
                } else if (this.valueType.equals(Double.class)) {
                    v = Double.valueOf(jsonReader.G());
                } else {
                    jsonReader.n0();
                    v = null;
                }
            } catch (NumberFormatException e) {
                Logger.logException(e);
                jsonReader.n0();
                return this.defaultValue;
            }
        }
        if (v != null) {
            for (T t : this.values) {
                if (t.value().equals(v)) {
                    return t;
                }
            }
        }
        return this.defaultValue;
    }
}
