/*
 * Serializable base for the country code and timezone result, with an abstract builder whose
 * setters and build are supplied by TimezoneCountryCodeByIp.
 */
package app.timezone;

import java.io.Serializable;

public abstract class TimezoneCountryCodeData implements Serializable {

    public abstract static class TimezoneCountryCodeDataBuilder {
        public abstract TimezoneCountryCodeByIp build();

        public abstract TimezoneCountryCodeByIp.TimezoneCountryCodeByIpBuilder countryCode(String countryCode);

        public abstract TimezoneCountryCodeByIp.TimezoneCountryCodeByIpBuilder timezone(String timezone);

        public TimezoneCountryCodeDataBuilder() {
            // Builds once with an empty country code; the result is discarded.
            countryCode(null).build();
        }
    }

    /**
     * These are the accessors that TimezoneCountryCodeByIp.equals compares against, so any
     * implementation takes part in equality.
     */
    public abstract String countryCode();

    public abstract String timezone();
}
