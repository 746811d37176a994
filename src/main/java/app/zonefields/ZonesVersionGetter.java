package app.zonefields;

import app.json.FieldGetter;

import com.dordatix.base.model.camera.MelreLixConfig;

/**
 * Reads "version" of a smart-zone config back for serialization (kind 2 in HomeFieldKeys).
 */
public final class ZonesVersionGetter implements FieldGetter {
    public final int kind;

    public ZonesVersionGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object config) {
        return ((MelreLixConfig) config).version();
    }
}
