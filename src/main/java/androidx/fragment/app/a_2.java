package androidx.fragment.app;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.ForecastGraphs;
import com.google.common.collect.ImmutableList;

/**
 * The app's own shrunk-name accessor (not an AndroidX class). Get: a module's setup date (its
 * timestamp, DeviceMapper). Set: the forecast "humidity" graph (ForecastGraphsAdapter; b_2 reads it
 * back).
 */
public final class a_2 implements Accessor, FieldGetter {
    @Override
    public final Object get(Object target) {
        return ((SyncState) target).timestamp();
    }

    @Override
    public final void set(Object target, Object value) {
        ((ForecastGraphs.ForecastGraphsBuilder) target).setWindGraph((ImmutableList) value);
    }
}
