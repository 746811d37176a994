package app.zonelimits;

import app.json.FieldGetter;

import com.dordatix.base.model.camera.MelreLixConfig;

/**
 * Reads "ref_size" of a smart-zone config back for serialization (kind 3 in HomeFieldKeys).
 */
public final class RefSizeAccessor implements FieldGetter {
    public final int kind;

    public RefSizeAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object config) {
        return ((MelreLixConfig) config).refSize();
    }
}
