/*
 * Holds a country code and timezone pair, with a builder, equality and hashing. The nested builder
 * collects both values through chained setters, and build copies them into a new instance. equals
 * compares through the TimezoneCountryCodeData accessors, so any implementation with the same two
 * values is equal, and null matches only null.
 */
package app.timezone;

public final class TimezoneCountryCodeByIp extends TimezoneCountryCodeData {
    public final String countryCode;
    public final String timezone;

    /**
     * Neither setter checks its value; anything left unset is null in the built instance.
     */
    public static final class TimezoneCountryCodeByIpBuilder extends TimezoneCountryCodeDataBuilder {
        public String countryCode;
        public String timezone;

        public TimezoneCountryCodeByIpBuilder() {
        }

        @Override
        public TimezoneCountryCodeByIpBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        @Override
        public TimezoneCountryCodeByIpBuilder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        public TimezoneCountryCodeByIp build() {
            return new TimezoneCountryCodeByIp(this.countryCode, this.timezone);
        }
    }

    public TimezoneCountryCodeByIp(String countryCode, String timezone) {
        this.countryCode = countryCode;
        this.timezone = timezone;
    }

    @Override
    public String countryCode() {
        return this.countryCode;
    }

    @Override
    public String timezone() {
        return this.timezone;
    }

    @Override
    public String toString() {
        return "TimezoneCountryCodeByIp{countryCode=" + this.countryCode + ", timezone=" + this.timezone + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimezoneCountryCodeData)) {
            return false;
        }
        TimezoneCountryCodeData timezoneCountryCodeData = (TimezoneCountryCodeData) obj;
        String str = this.countryCode;
        if ((str == null ? timezoneCountryCodeData.countryCode() == null : str.equals(timezoneCountryCodeData.countryCode())) && (this.timezone == null ? timezoneCountryCodeData.timezone() == null : this.timezone.equals(timezoneCountryCodeData.timezone()))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.countryCode;
        int i = 0;
        // Computes h = (countryCode hash ^ 1000003) * 1000003, then returns h ^ timezone hash,
        // with a null value hashing as 0. For example, both null gives 1000003 * 1000003, which
        // wraps in int arithmetic to -721379959.
        int hashCode = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        String timezoneValue = this.timezone;
        if (timezoneValue != null) {
            i = timezoneValue.hashCode();
        }
        return hashCode ^ i;
    }
}
