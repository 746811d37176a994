package app.support;

import app.json.Accessor;
import app.sync.ModuleType;
import app.sync.SyncState;

/**
 * Setter of a module's type ("type" of DeviceMapper, kind 2), kept as its priority;
 * ForecastCurrentAccessor reads it back.
 */
public final class ModuleTypeAccessor implements Accessor {
    public final int kind;

    public ModuleTypeAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).priority((ModuleType) value);
    }
}
