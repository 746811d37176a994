package com.google.firebase;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.Packaging;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.Forecast;

/**
 * The app's own shrunk-name setter (not a Firebase class). Kind 3 (DeviceMapper) sets a module's
 * packaging, kept as its trigger. As a getter, kind 1 (ForecastAdapter) reads a forecast's current
 * temperature. The kinds of the other parsers that name it are not served yet.
 */
public final class d_2 implements Accessor, FieldGetter {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        switch (this.kind) {
            case 3:
                ((SyncState.SyncStateBuilder) target).trigger((Packaging) value);
                return;
            default:
                throw new IllegalStateException("d_2 kind " + this.kind + " has no setter");
        }
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 1:
                return ((Forecast) target).getTemperature();
            default:
                throw new IllegalStateException("d_2 kind " + this.kind + " has no getter");
        }
    }
}
