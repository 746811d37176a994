package com.google.firebase.perf.transport;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;

import com.dordatix.android.forecast.model.ForecastGraphs;
import com.google.common.collect.ImmutableList;

/**
 * The app's own shrunk-name accessor (not a Firebase class). Set, kind 1: the forecast "symbol"
 * graph (ForecastGraphsAdapter; ForecastGraphsAccessor reads it back). Get: kind 2 the wind strength
 * of a wind history entry (weather.keys.WindHistoricTypeAdapter), any other kind a module's room id
 * (its source, DeviceMapper).
 */
public final class a_2 implements Accessor, FieldGetter {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((ForecastGraphs.ForecastGraphsBuilder) target).setPressureGraph((ImmutableList) value);
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 2:
                return ((WindHistoricItem) target).getStrength();
            default:
                return ((SyncState) target).source();
        }
    }
}
