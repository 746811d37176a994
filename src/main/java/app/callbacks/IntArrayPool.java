package app.callbacks;

import app.animation.AnimationListener;
import app.json.Accessor;
import app.sync.ApplianceType;
import app.sync.SyncState;

/**
 * One of the project's multi-purpose listeners (its name is the one its callers use); kind tells which
 * caller built it. As the graph's line fade-in listener (kind 4) there is nothing to do when the fade ends.
 * As DeviceMapper's appliance type setter (kind 3) it keeps a module's appliance type as its origin.
 */
public final class IntArrayPool implements AnimationListener, Accessor {
    public final int kind;

    public IntArrayPool(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).origin((ApplianceType) value);
    }
}
