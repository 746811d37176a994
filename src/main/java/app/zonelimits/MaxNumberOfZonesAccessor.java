package app.zonelimits;

import app.json.Accessor;

import com.dordatix.base.model.camera.MelreLixConfig;

/**
 * Writes "max_number_of_zones" into the smart-zone config builder (HomeFieldKeys registers it with kind 4).
 */
public final class MaxNumberOfZonesAccessor implements Accessor {
    public final int kind;

    public MaxNumberOfZonesAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object builder, Object value) {
        ((MelreLixConfig.Builder) builder).setMaxNumberOfZones((Integer) value);
    }
}
