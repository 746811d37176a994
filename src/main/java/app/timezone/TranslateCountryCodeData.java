/*
 * Holds a single country value, with a builder, equality and hashing. The builder's country setter
 * returns the builder for chaining, and build copies the value into a new instance. equals
 * compares through the TranslateCountryCodeData2 country accessor, so any implementation with the
 * same country matches, and null equals only null.
 */
package app.timezone;

public final class TranslateCountryCodeData extends TranslateCountryCodeData2 {
    public final String country;

    /**
     * A builder whose country is never set builds an instance with a null country.
     */
    public static final class TranslateCountryCodeDataBuilder extends TranslateCountryCodeData2.Builder {
        public String country;

        public TranslateCountryCodeDataBuilder() {
        }

        @Override
        public TranslateCountryCodeDataBuilder country(String country) {
            this.country = country;
            return this;
        }

        @Override
        public TranslateCountryCodeData build() {
            return new TranslateCountryCodeData(this.country);
        }
    }

    public TranslateCountryCodeData(String country) {
        this.country = country;
    }

    @Override
    public String country() {
        return this.country;
    }

    @Override
    public String toString() {
        return "TranslateCountryCodeObvezaCompatabilityData{country=" + this.country + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TranslateCountryCodeData2)) {
            return false;
        }
        TranslateCountryCodeData2 translateCountryCodeData2 = (TranslateCountryCodeData2) obj;
        String str = this.country;
        String otherCountry = translateCountryCodeData2.country();
        if (str == null) {
            if (otherCountry != null) {
                return false;
            }
        } else if (!str.equals(otherCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.country;
        // The hash is the country's hash XOR 1000003, with null hashing as 0; for example, a null
        // country gives 1000003.
        return (str == null ? 0 : str.hashCode()) ^ 1000003;
    }
}
