/*
 * Immutable concrete AirQuality that holds its three fields directly, with value-based toString,
 * equals and hashCode. It also has a builder that checks every field before constructing. equals
 * accepts any AirQuality and compares it through its getters, so an instance of another subclass
 * with equal fields compares equal.
 */
package com.dordatix.android.forecast.model;

public final class AutoValue_AirQuality extends AirQuality {

    public final Integer value;
    public final String constituent;
    public final AirQualityLevel airQualityLevel;

    /**
     * Takes the values as given with no checks, so the caller must pass non-null fields.
     */
    public AutoValue_AirQuality(
            Integer value,
            String constituent,
            AirQualityLevel airQualityLevel) {
        this.value = value;
        this.constituent = constituent;
        this.airQualityLevel = airQualityLevel;
    }

    @Override
    public AirQualityLevel getAirQualityLevel() {
        return airQualityLevel;
    }

    @Override
    public String getConstituent() {
        return constituent;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AirQuality{"
                + "value=" + value + ", "
                + "constituent=" + constituent + ", "
                + "airQualityLevel=" + airQualityLevel
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Every field must be non-null, because equals and hashCode both dereference each field.
        if (o instanceof AirQuality) {
            AirQuality that = (AirQuality) o;
            return (this.value.equals(that.getValue()))
                    && (this.constituent.equals(that.getConstituent()))
                    && (this.airQualityLevel.equals(that.getAirQualityLevel()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // letting int overflow wrap. For a value of 5 the first step gives 1000003 ^ 5 = 1000006.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= value.hashCode();
        h$ *= 1000003;
        h$ ^= constituent.hashCode();
        h$ *= 1000003;
        h$ ^= airQualityLevel.hashCode();
        return h$;
    }

    /**
     * Callers assign the public fields directly and then call build(); any field left null makes
     * build() throw.
     */
    public static final class AutoValueAirQualityBuilder extends AirQuality.AirQualityBuilder {
        public Integer value;
        public String constituent;
        public AirQualityLevel airQualityLevel;
        @Override
        public AirQuality build() {
            // Each null field adds its name with a leading space. If value and airQualityLevel are
            // null, the message is "Missing required properties: value airQualityLevel".
            String missing = "";
            if (value == null) {
                missing += " value";
            }
            if (constituent == null) {
                missing += " constituent";
            }
            if (airQualityLevel == null) {
                missing += " airQualityLevel";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AirQuality(
                    this.value,
                    this.constituent,
                    this.airQualityLevel);
        }
    }

}
