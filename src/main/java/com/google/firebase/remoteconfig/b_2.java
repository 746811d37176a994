package com.google.firebase.remoteconfig;

import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.Forecast;

/**
 * The app's own shrunk-name getter (not a Firebase class). Kind 1: a forecast's graphs
 * (ForecastAdapter); kind 2: a module's maximum number of modules (its retry count, DeviceMapper).
 */
public final class b_2 implements FieldGetter {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 1:
                return ((Forecast) target).getGraphs();
            default:
                return ((SyncState) target).retryCount();
        }
    }
}
