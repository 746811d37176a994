package com.google.firebase.crashlytics.internal.send;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.ForecastGraphs;

/**
 * The app's own shrunk-name accessor (not a Firebase class). Set: a module's setup date (its
 * timestamp, DeviceMapper). Get: the forecast "rain_proba" graph that RainProbaAccessor sets
 * (ForecastGraphsAdapter).
 */
public final class a_2 implements Accessor, FieldGetter {
    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).timestamp((Long) value);
    }

    @Override
    public final Object get(Object target) {
        return ((ForecastGraphs) target).getHumidityGraph();
    }
}
