package com.google.firebase;

import app.animation.AnimationListener;
import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.Forecast;

/**
 * One of the project's multi-purpose listeners (its name is the one its callers use; not a Firebase class);
 * kind tells which caller built it. As the graph's line fade-out listener (kind 5) there is nothing to do when
 * the fade ends. As DeviceMapper's appliance type getter (kind 3) it reads a module's appliance type (its
 *  origin). As ForecastAdapter's setter (kind 1) it sets a forecast's current temperature.
 */
public final class c_2 implements AnimationListener, FieldGetter, Accessor {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((SyncState) target).origin();
    }

    @Override
    public final void set(Object target, Object value) {
        switch (this.kind) {
            case 1:
                ((Forecast.Builder) target).setTemperature((Float) value);
                return;
            default:
                throw new IllegalStateException("c_2 kind " + this.kind + " has no setter");
        }
    }
}
