/*
 * Holds a pressure reading: the latest measure, an absolute measure, a trend and a unit. Of the
 * four, only the unit is required by build. equals and hashCode cover all four fields, and
 * toBuilder copies them into a Builder, so a changed copy can be made and rebuilt.
 */
package com.dordatix.android.kit.weather.models.sensors;

import app.graph.units.PressureUnit;

import com.dordatix.android.kit.weather.models.MeasureTrend;

public final class AutoValue_Pressure extends Pressure {

    public final Measure latestMeasure;
    public final Measure latestAbsoluteMeasure;
    public final MeasureTrend trend;
    /**
     * The only field build insists on; equals and hashCode use it without a null branch.
     */
    public final PressureUnit unit;

    public AutoValue_Pressure(
            Measure latestMeasure,
            Measure latestAbsoluteMeasure,
            MeasureTrend trend,
            PressureUnit unit) {
        this.latestMeasure = latestMeasure;
        this.latestAbsoluteMeasure = latestAbsoluteMeasure;
        this.trend = trend;
        this.unit = unit;
    }

    @Override
    public Measure getLatestMeasure() {
        return latestMeasure;
    }

    @Override
    public Measure getLatestAbsoluteMeasure() {
        return latestAbsoluteMeasure;
    }

    @Override
    public MeasureTrend getTrend() {
        return trend;
    }

    @Override
    public PressureUnit getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return "Pressure{"
                + "latestMeasure=" + latestMeasure + ", "
                + "latestAbsoluteMeasure=" + latestAbsoluteMeasure + ", "
                + "trend=" + trend + ", "
                + "unit=" + unit
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The three optional fields are compared null-safely; the unit is compared directly,
        // relying on build having refused a missing one.
        if (o instanceof Pressure) {
            Pressure that = (Pressure) o;
            return (this.latestMeasure == null ? that.getLatestMeasure() == null : this.latestMeasure.equals(that.getLatestMeasure()))
                    && (this.latestAbsoluteMeasure == null ? that.getLatestAbsoluteMeasure() == null : this.latestAbsoluteMeasure.equals(that.getLatestAbsoluteMeasure()))
                    && (this.trend == null ? that.getTrend() == null : this.trend.equals(that.getTrend()))
                    && this.unit.equals(that.getUnit());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order, multiplying by 1000003 before each XOR and
        // counting a null optional field as 0.
        int h = 1;
        h *= 1000003;
        h ^= (latestMeasure == null) ? 0 : latestMeasure.hashCode();
        h *= 1000003;
        h ^= (latestAbsoluteMeasure == null) ? 0 : latestAbsoluteMeasure.hashCode();
        h *= 1000003;
        h ^= (trend == null) ? 0 : trend.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        // Copies all four fields, so calling build on the result passes its unit check whenever
        // this instance has a unit.
        Builder builder = new Builder();
        builder.latestMeasure = latestMeasure;
        builder.latestAbsoluteMeasure = latestAbsoluteMeasure;
        builder.trend = trend;
        builder.unit = unit;
        return builder;
    }

    public static final class Builder extends Pressure.Builder {
        public Measure latestMeasure;
        public Measure latestAbsoluteMeasure;
        public MeasureTrend trend;
        public PressureUnit unit;
        public Builder() {
        }
        public Pressure build() {
            // Names of missing required properties are collected into this string. With no unit
            // set, build throws IllegalStateException with "Missing required properties: unit";
            // the measures and trend may stay null.
            String missing = "";
            if (unit == null) {
                missing += " unit";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Pressure(
                    latestMeasure,
                    latestAbsoluteMeasure,
                    trend,
                    unit);
        }
    }

}
