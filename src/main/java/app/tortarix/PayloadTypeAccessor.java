/*
 * Accessor whose get ignores the index and reads SmartZoneConfig width, while set picks a target
 * by index.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;
import app.timezone.TimezoneCountryCodeData;

import com.dordatix.base.model.camera.SmartZoneConfig;

public final class PayloadTypeAccessor implements FieldSetter, FieldGetter {
    public final int field;

    public PayloadTypeAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        return ((SmartZoneConfig) target).width();
    }

    @Override
    public void set(Object obj, Object obj2) {
        // 0 sets the payload sequence id, 1 the HomeData version, and any other value the country
        // code on a TimezoneCountryCodeData builder; each value is cast, so a wrong type throws
        // ClassCastException.
        switch (this.field) {
            case 0:
                ((PushPayload.AbstractBuilder) obj).setSequenceId((Integer) obj2);
                return;
            case 1:
                ((HomeData.Builder) obj).setVersion((Integer) obj2);
                return;
            default:
                ((TimezoneCountryCodeData.TimezoneCountryCodeDataBuilder) obj).countryCode((String) obj2);
        }
    }
}
