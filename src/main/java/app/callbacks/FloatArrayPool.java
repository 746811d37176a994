package app.callbacks;

import app.animation.AnimationListener;
import app.json.FieldGetter;
import app.sync.SyncState;

/**
 * One of the project's multi-purpose listeners (its name is the one its callers use); kind tells which
 * caller built it. As the graph's top-icon fade listener (kind 4) there is nothing to do when the fade ends.
 * As DeviceMapper's subtype getter (kind 3) it reads a module's subtype (its mode).
 */
public final class FloatArrayPool implements AnimationListener, FieldGetter {
    public final int kind;

    public FloatArrayPool(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((SyncState) target).mode();
    }
}
