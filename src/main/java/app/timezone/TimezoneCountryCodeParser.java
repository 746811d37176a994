/*
 * Object adapter that reads the IP-lookup reply into TimezoneCountryCodeData. onBeginParse starts
 * a fresh TimezoneCountryCodeByIpBuilder. The JSON keys country_code and timezone are each
 * registered with ListAdapter and an accessor pair. onEndParse builds the final
 * TimezoneCountryCodeByIp.
 */
package app.timezone;

import app.accessors.ValueReader;
import app.accessors.ValueWriter;
import app.tortarix.PayloadTypeAccessor;
import app.tortarix.SequenceIdAccessor;
import app.json.ListAdapter;
import app.json.ObjectAdapter;

public final class TimezoneCountryCodeParser extends ObjectAdapter {
    public TimezoneCountryCodeParser() {
        super(TimezoneCountryCodeData.class);
        register("country_code", ListAdapter.instance, new PayloadTypeAccessor(3), new SequenceIdAccessor(3));
        register("timezone", ListAdapter.instance, new ValueReader(5), new ValueWriter(5));
    }

    @Override
    public final Object onBeginParse() {
        return new TimezoneCountryCodeByIp.TimezoneCountryCodeByIpBuilder();
    }

    @Override
    public final Object onEndParse(Object parsed) {
        // Expects the builder returned by onBeginParse; any other object fails the cast.
        return ((TimezoneCountryCodeData.TimezoneCountryCodeDataBuilder) parsed).build();
    }
}
