package com.google.android.material.internal;

import app.graph.units.LinkedUser;
import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.android.forecast.model.ForecastDay;

/**
 * The app's own accessor (not a Material class). Stateless: get reads a
 * forecast day's timestamp ("day_ts" of forecast.json.ForecastDayAdapter), and set stores a linked
 * user's type ("type" of app.parsers.LinkedUserMapper).
 */
public final class DayTimestampGetterUserTypeSetter implements Accessor, FieldGetter {

    @Override
    public final Object get(Object o) {
        return ((ForecastDay) o).getTimestamp();
    }

    @Override
    public final void set(Object o, Object o2) {
        ((LinkedUser.Builder) o).type((String) o2);
    }
}
