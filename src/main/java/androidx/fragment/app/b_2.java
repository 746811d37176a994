package androidx.fragment.app;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;

import com.dordatix.android.forecast.model.ForecastGraphs;
import com.google.common.collect.ImmutableList;

/**
 * The app's own shrunk-name accessor (not an AndroidX class). Set: a module's capabilities (its
 * pending items, DeviceMapper). Get: the forecast "humidity" graph that a_2 sets
 * (ForecastGraphsAdapter).
 */
public final class b_2 implements Accessor, FieldGetter {
    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).pendingItems((ImmutableList) value);
    }

    @Override
    public final Object get(Object target) {
        return ((ForecastGraphs) target).getWindGraph();
    }
}
