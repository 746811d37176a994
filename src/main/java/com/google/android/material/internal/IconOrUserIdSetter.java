package com.google.android.material.internal;

import app.graph.units.LinkedUser;
import app.json.Accessor;
import com.dordatix.android.forecast.model.ForecastDay;

/**
 * The app's own setter (not a Material class). Kind 1 stores the night symbol
 * (the icon) on a forecast-day builder (forecast.json.ForecastDayAdapter); any other kind stores a
 * linked user's id (app.parsers.LinkedUserMapper).
 */
public final class IconOrUserIdSetter implements Accessor {
    public final int kind;

    public IconOrUserIdSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object o, Object o2) {
        switch (this.kind) {
            case 1: {
                ((ForecastDay.ForecastDayBuilder) o).setIcon((String) o2);
                return;
            }
            default: {
                ((LinkedUser.Builder) o).id((String) o2);
                return;
            }
        }
    }
}
