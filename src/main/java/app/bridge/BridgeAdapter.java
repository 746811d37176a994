package app.bridge;

import app.json.FieldGetter;
import app.tortarix.PushPayload;

/**
 * Reads the bridge id of a push payload when it is written out again (the getter half of the
 * push payload registry's "bridge" field, kind 2; see BridgeAccessor).
 */
public final class BridgeAdapter implements FieldGetter {
    public final int field;

    public BridgeAdapter(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object payload) {
        return ((PushPayload) payload).getBridgeId();
    }
}
