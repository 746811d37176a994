package app.zoneversion;

import app.json.Accessor;

import com.dordatix.base.model.camera.MelreLixConfig;

/**
 * Writes "version" into the smart-zone config builder (kind 4 in HomeFieldKeys).
 */
public final class ZonesVersionAccessor implements Accessor {
    public final int kind;

    public ZonesVersionAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object builder, Object value) {
        ((MelreLixConfig.Builder) builder).setVersion((Integer) value);
    }
}
