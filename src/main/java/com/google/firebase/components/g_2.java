package com.google.firebase.components;

import app.capability.Capability;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.android.forecast.model.Pollutant;

import device.DeviceInstalledInfo;

import room.Holder;

/**
 * The app's own shrunk-name accessor (not a Firebase class), shared by four parsers. Get: kind 1 a
 * pollutant's category (PollutantAdapter), 2 a capability's name (AvailabilityParser), 4 whether a
 * device supports homes (DeviceInstalledParser). Set: a room's name (RoomDeviceMapper, kind 3).
 */
public final class g_2 implements Accessor, FieldGetter {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 1:
                return ((Pollutant) target).getAirQualityLevel();
            case 2:
                return ((Capability) target).getName();
            default:
                return ((DeviceInstalledInfo) target).getDoesSupportHome();
        }
    }

    @Override
    public final void set(Object target, Object value) {
        ((Holder.Builder) target).setName((String) value);
    }
}
