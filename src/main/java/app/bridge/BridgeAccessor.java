package app.bridge;

import app.tortarix.PushPayload;
import json.FieldSetter;

/**
 * Writes the bridge id ("bridge", the station the payload comes from) into a push payload being
 * parsed (app.forecast.RegistryProvider registers it with kind 2 for the push payload registry).
 * The kind says which object the shrinker merged accessor writes; 2, the push payload builder, is
 * the one the app uses.
 */
public final class BridgeAccessor implements FieldSetter {
    public final int field;

    public BridgeAccessor(int field) {
        this.field = field;
    }

    @Override
    public void set(Object builder, Object value) {
        ((PushPayload.AbstractBuilder) builder).setBridgeId((String) value);
    }
}
