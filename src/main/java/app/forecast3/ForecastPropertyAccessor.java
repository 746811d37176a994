/*
 * Supplies a forecast's key and reads or writes one field on objects chosen by kind. keyOf returns
 * the device id for every kind, while get and set each switch on kind with their own case labels.
 */
package app.forecast3;

import app.capability.Capability;
import app.holders.Holder;
import app.homes.HomeRequest2;
import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.KeyExtractor;

import com.dordatix.android.forecast.model.Forecast;
import com.google.common.collect.ImmutableList;

import device.FirmwareInfoBase;

public final class ForecastPropertyAccessor implements KeyExtractor, FieldGetter, Accessor {
    public final int kind;

    public ForecastPropertyAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final String keyOf(Object forecast) {
        return ((Forecast) forecast).getDeviceId();
    }

    @Override
    public final Object get(Object home) {
        // Kind 1 reads a capability's availability; every other kind, including 0 and 2, returns a
        // HomeRequest2's home list.
        switch (kind) {
            case 1:
                return ((Capability) home).isAvailable();
            default:
                return ((HomeRequest2) home).getHomes();
        }
    }

    @Override
    public final void set(Object builder, Object value) {
        // Here kind 2 writes a Holder builder's entries and every other kind, including 1, sets a
        // firmware URL, so one instance's get and set act on different types.
        switch (kind) {
            case 2:
                ((Holder.Builder) builder).setEntries((ImmutableList) value);
                return;
            default:
                ((FirmwareInfoBase.FirmwareInfoBaseBuilder) builder).setFirmwareUrl((String) value);
                return;
        }
    }
}
