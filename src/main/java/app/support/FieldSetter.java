package app.support;

import app.json.FieldGetter;

import com.dordatix.base.model.camera.SmartZoneConfig;

/**
 * Reads "height" of a smart zone back for serialization (SmartZoneConfigAdapter registers it with
 * kind 4, its only use).
 */
public final class FieldSetter implements FieldGetter {
    public final int kind;

    public FieldSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object zone) {
        return ((SmartZoneConfig) zone).height();
    }
}
