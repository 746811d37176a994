package app.zonefields;

import app.json.FieldGetter;

import com.dordatix.base.model.camera.MelreLixConfig;

/**
 * Reads the "zones" list of a smart-zone config back for serialization (kind 2 in HomeFieldKeys).
 */
public final class ZonesListAccessor implements FieldGetter {
    public final int kind;

    public ZonesListAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object config) {
        return ((MelreLixConfig) config).melreLix();
    }
}
