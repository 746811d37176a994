package forecast.json;

import app.json.FieldGetter;

import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;

/** Getter of a wind history entry's time ("ts" of weather.keys.WindHistoricTypeAdapter, kind 1). */
public final class TimestampGetter implements FieldGetter {
    public final int kind;

    public TimestampGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((WindHistoricItem) target).getTimestamp();
    }
}
