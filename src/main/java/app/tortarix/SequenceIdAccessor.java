/*
 * Accessor whose set ignores the index while get picks a property by it.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;
import app.timezone.TimezoneCountryCodeData;

import com.dordatix.base.model.camera.SmartZoneConfig;

public final class SequenceIdAccessor implements FieldGetter, FieldSetter {
    public final int field;

    public SequenceIdAccessor(int field) {
        this.field = field;
    }

    /**
     * Always writes height on a SmartZoneConfig builder.
     */
    @Override
    public void set(Object obj, Object obj2) {
        ((SmartZoneConfig.Builder) obj).setHeight((Integer) obj2);
    }

    @Override
    public Object get(Object target) {
        // 0 reads the payload sequence id, 1 the HomeData version, and any other value a timezone
        // country code.
        switch (this.field) {
            case 0:
                return ((PushPayload) target).getSequenceId();
            case 1:
                return ((HomeData) target).getVersion();
            default:
                return ((TimezoneCountryCodeData) target).countryCode();
        }
    }
}
