package com.google.android.material.internal;

import app.graph.units.LinkedUser;
import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.android.forecast.model.ForecastDay;

/**
 * The app's own accessor (not a Material class). Stateless: set stores the
 * forecast-day value that forecast.json.ForecastDaySunAccessor reads back ("sun" of
 * ForecastDayAdapter, kept as the maximum temperature), and get reads a linked user's type ("type"
 * of app.parsers.LinkedUserMapper).
 */
public final class UserTypeGetterMaxTemperatureSetter implements Accessor, FieldGetter {

    @Override
    public final Object get(Object o) {
        return ((LinkedUser) o).type();
    }

    @Override
    public final void set(Object o, Object o2) {
        ((ForecastDay.ForecastDayBuilder) o).setMaxTemperature((Float) o2);
    }
}
