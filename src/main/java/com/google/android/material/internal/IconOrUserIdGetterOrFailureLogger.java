package com.google.android.material.internal;

import app.graph.units.LinkedUser;
import app.json.FieldGetter;
import com.dordatix.logger.Logger;
import com.google.android.gms.tasks.OnFailureListener;
import com.dordatix.android.forecast.model.ForecastDay;

/**
 * The app's own getter (not a Material class). Kind 1 reads the night symbol
 * (the icon) of a forecast day (forecast.json.ForecastDayAdapter); any other kind reads a linked
 * user's id (app.parsers.LinkedUserMapper). Kind 3 is the weather map's place fetch failure
 * listener (app.weathermap.WeathermapPresenter.selectPlace): it logs the failure.
 */
public final class IconOrUserIdGetterOrFailureLogger implements FieldGetter, OnFailureListener {
    public final int kind;

    public IconOrUserIdGetterOrFailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 1: {
                return ((ForecastDay) o).getIcon();
            }
            default: {
                return ((LinkedUser) o).id();
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Logger.warn(e.getMessage());
    }
}
