package forecast.json;

import app.json.Accessor;
import app.sync.SubType;
import app.sync.SyncState;

/**
 * Setter of a module's subtype ("subtype" of DeviceMapper, kind 1), kept as its mode;
 * app.callbacks.FloatArrayPool(3) reads it back.
 */
public final class ForecastMeasureAccessor implements Accessor {
    public final int kind;

    public ForecastMeasureAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).mode((SubType) value);
    }
}
