/*
 * Holds a temperature reading: the latest measure, a trend, minimum and maximum measures, dew
 * point, a feels-like measure and a unit system. All six readings are optional, but the unit is
 * required, both by setUnit and by build. equals and hashCode span all seven fields, and toBuilder
 * copies them into a Builder so a changed copy can be rebuilt.
 */
package com.dordatix.android.kit.weather.models.sensors;

import app.graph.units.UnitSystem;

import com.dordatix.android.kit.weather.models.MeasureTrend;

public final class AutoValue_Temperature extends Temperature {

    public final Measure latestMeasure;
    public final MeasureTrend trend;
    public final Measure latestMeasureMinimum;
    public final Measure latestMeasureMaximum;
    public final Measure dewPoint;
    public final Measure feelslike;
    /**
     * The one required property; equals and hashCode use it directly, with no null branch.
     */
    public final UnitSystem unit;

    public AutoValue_Temperature(
            Measure latestMeasure,
            MeasureTrend trend,
            Measure latestMeasureMinimum,
            Measure latestMeasureMaximum,
            Measure dewPoint,
            Measure feelslike,
            UnitSystem unit) {
        this.latestMeasure = latestMeasure;
        this.trend = trend;
        this.latestMeasureMinimum = latestMeasureMinimum;
        this.latestMeasureMaximum = latestMeasureMaximum;
        this.dewPoint = dewPoint;
        this.feelslike = feelslike;
        this.unit = unit;
    }

    @Override
    public Measure getLatestMeasure() {
        return latestMeasure;
    }

    @Override
    public MeasureTrend getTrend() {
        return trend;
    }

    @Override
    public Measure getLatestMeasureMinimum() {
        return latestMeasureMinimum;
    }

    @Override
    public Measure getLatestMeasureMaximum() {
        return latestMeasureMaximum;
    }

    @Override
    public Measure getDewPoint() {
        return dewPoint;
    }

    @Override
    public Measure getFeelslike() {
        return feelslike;
    }

    @Override
    public UnitSystem getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return "Temperature{"
                + "latestMeasure=" + latestMeasure + ", "
                + "trend=" + trend + ", "
                + "latestMeasureMinimum=" + latestMeasureMinimum + ", "
                + "latestMeasureMaximum=" + latestMeasureMaximum + ", "
                + "dewPoint=" + dewPoint + ", "
                + "feelslike=" + feelslike + ", "
                + "unit=" + unit
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Six optional fields are compared null-safely through the other Temperature's getters, in
        // declaration order; the unit is compared last and directly.
        if (o instanceof Temperature) {
            Temperature that = (Temperature) o;
            return (this.latestMeasure == null ? that.getLatestMeasure() == null : this.latestMeasure.equals(that.getLatestMeasure()))
                    && (this.trend == null ? that.getTrend() == null : this.trend.equals(that.getTrend()))
                    && (this.latestMeasureMinimum == null ? that.getLatestMeasureMinimum() == null : this.latestMeasureMinimum.equals(that.getLatestMeasureMinimum()))
                    && (this.latestMeasureMaximum == null ? that.getLatestMeasureMaximum() == null : this.latestMeasureMaximum.equals(that.getLatestMeasureMaximum()))
                    && (this.dewPoint == null ? that.getDewPoint() == null : this.dewPoint.equals(that.getDewPoint()))
                    && (this.feelslike == null ? that.getFeelslike() == null : this.feelslike.equals(that.getFeelslike()))
                    && this.unit.equals(that.getUnit());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seven rounds of multiply by 1000003 and XOR, one per field in declaration order, with
        // null optional fields adding 0; changing the field order changes every hash.
        int h = 1;
        h *= 1000003;
        h ^= (latestMeasure == null) ? 0 : latestMeasure.hashCode();
        h *= 1000003;
        h ^= (trend == null) ? 0 : trend.hashCode();
        h *= 1000003;
        h ^= (latestMeasureMinimum == null) ? 0 : latestMeasureMinimum.hashCode();
        h *= 1000003;
        h ^= (latestMeasureMaximum == null) ? 0 : latestMeasureMaximum.hashCode();
        h *= 1000003;
        h ^= (dewPoint == null) ? 0 : dewPoint.hashCode();
        h *= 1000003;
        h ^= (feelslike == null) ? 0 : feelslike.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        // Copies all seven fields, so the unit is already set and build succeeds unless the caller
        // clears it.
        Builder builder = new Builder();
        builder.latestMeasure = latestMeasure;
        builder.trend = trend;
        builder.latestMeasureMinimum = latestMeasureMinimum;
        builder.latestMeasureMaximum = latestMeasureMaximum;
        builder.dewPoint = dewPoint;
        builder.feelslike = feelslike;
        builder.unit = unit;
        return builder;
    }

    public static final class Builder extends Temperature.Builder {
        public Measure latestMeasure;
        public MeasureTrend trend;
        public Measure latestMeasureMinimum;
        public Measure latestMeasureMaximum;
        public Measure dewPoint;
        public Measure feelslike;
        public UnitSystem unit;
        public Builder() {
        }

        /**
         * Rejects null at once with NullPointerException, so a bad unit fails at the call site
         * rather than later in build; writing the public field directly skips this check.
         */
        public Builder setUnit(UnitSystem unit) {
            if (unit == null) {
                throw new NullPointerException("Null unit");
            }
            this.unit = unit;
            return this;
        }

        public Temperature build() {
            // The unit is checked again here because the public field can be left unset or set to
            // null directly. A missing unit throws IllegalStateException with "Missing required
            // properties: unit".
            String missing = "";
            if (unit == null) {
                missing += " unit";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Temperature(
                    latestMeasure,
                    trend,
                    latestMeasureMinimum,
                    latestMeasureMaximum,
                    dewPoint,
                    feelslike,
                    unit);
        }

    }


}
