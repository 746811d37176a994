package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.Forecast;

/**
 * The app's own accessor (not an ML Kit class). Get: a module's linked attachments (its
 * entries, DeviceMapper). Set: the time a forecast was asked for ("last_time_ask", kept as its
 * timestamp; ForecastAdapter).
 */
public final class SyncEntriesAndAskTimeAccessor implements FieldGetter, Accessor {
    @Override
    public final Object get(Object target) {
        return ((SyncState) target).entries();
    }

    @Override
    public final void set(Object target, Object value) {
        ((Forecast.Builder) target).setTimestamp((Long) value);
    }
}
