/*
 * Concrete immutable Pollutant holding a reading, the constituent it belongs to and its
 * AirQualityLevel, plus the builder that Pollutant.CREATOR uses. The builder rejects null in each
 * setter, and build() refuses to construct until all three are set. Every instance built through
 * it therefore has non-null fields, which equals and hashCode depend on.
 */
package com.dordatix.android.forecast.model;

public final class AutoValue_Pollutant extends Pollutant {

    public final Integer value;
    public final String constituent;
    public final AirQualityLevel airQualityLevel;

    /**
     * The constructor does no null check itself; only the builder enforces that all three fields
     * are present.
     */
    public AutoValue_Pollutant(
            Integer value,
            String constituent,
            AirQualityLevel airQualityLevel) {
        this.value = value;
        this.constituent = constituent;
        this.airQualityLevel = airQualityLevel;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public String getConstituent() {
        return constituent;
    }

    @Override
    public AirQualityLevel getAirQualityLevel() {
        return airQualityLevel;
    }

    @Override
    public String toString() {
        return "Pollutant{"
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
        if (o instanceof Pollutant) {
            Pollutant that = (Pollutant) o;
            // All three fields are compared through the getters of the other object, so this can
            // equal any Pollutant implementation with the same values, not only another
            // AutoValue_Pollutant.
            return (this.value.equals(that.getValue()))
                    && (this.constituent.equals(that.getConstituent()))
                    && (this.airQualityLevel.equals(that.getAirQualityLevel()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, multiplying by 1000003 before each XOR, so field
        // order matters and swapping two fields' hashes changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= value.hashCode();
        h$ *= 1000003;
        h$ ^= constituent.hashCode();
        h$ *= 1000003;
        h$ ^= airQualityLevel.hashCode();
        return h$;
    }

    public static final class AutoValuePollutantBuilder extends PollutantBuilder {
        public Integer value;
        public String constituent;
        public AirQualityLevel airQualityLevel;
        @Override
        public AutoValuePollutantBuilder setValue(Integer value) {
            // Nulls are turned away at the setter, so the error names the field at the bad call
            // rather than surfacing later in build().
            if (value == null) {
                throw new NullPointerException("Null value");
            }
            this.value = value;
            return this;
        }
        @Override
        public AutoValuePollutantBuilder setConstituent(String constituent) {
            if (constituent == null) {
                throw new NullPointerException("Null constituent");
            }
            this.constituent = constituent;
            return this;
        }
        @Override
        public AutoValuePollutantBuilder setAirQualityLevel(AirQualityLevel airQualityLevel) {
            if (airQualityLevel == null) {
                throw new NullPointerException("Null airQualityLevel");
            }
            this.airQualityLevel = airQualityLevel;
            return this;
        }
        @Override
        public Pollutant build() {
            // Example: a builder given only a value fails with "Missing required properties:
            // constituent airQualityLevel", with the missing names appended in field order.
            if (this.value == null
                    || this.constituent == null
                    || this.airQualityLevel == null) {
                StringBuilder missing = new StringBuilder();
                if (this.value == null) {
                    missing.append(" value");
                }
                if (this.constituent == null) {
                    missing.append(" constituent");
                }
                if (this.airQualityLevel == null) {
                    missing.append(" airQualityLevel");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Pollutant(
                    this.value,
                    this.constituent,
                    this.airQualityLevel);
        }
    }

}
