/*
 * Holds wind data: latest, gust and maximum WindMeasure values, a speed unit, and an immutable
 * list of past measures. Only the unit and the list are required by build. equals and hashCode
 * cover all five fields, and toBuilder passes each field, including the same list instance, to a
 * new Builder.
 */
package com.dordatix.android.kit.weather.models.sensors;

import app.graph.units.SpeedUnit;

import com.google.common.collect.ImmutableList;

public final class AutoValue_Wind extends Wind {

    public final WindMeasure latestMeasure;
    public final WindMeasure latestGustMeasure;
    public final WindMeasure measureMax;
    public final SpeedUnit unit;
    /**
     * Required by build; being an ImmutableList, it can be shared between instances and builders.
     */
    public final ImmutableList<WindMeasure> historic;

    public AutoValue_Wind(
            WindMeasure latestMeasure,
            WindMeasure latestGustMeasure,
            WindMeasure measureMax,
            SpeedUnit unit,
            ImmutableList<WindMeasure> historic) {
        this.latestMeasure = latestMeasure;
        this.latestGustMeasure = latestGustMeasure;
        this.measureMax = measureMax;
        this.unit = unit;
        this.historic = historic;
    }

    @Override
    public WindMeasure getLatestMeasure() {
        return latestMeasure;
    }

    @Override
    public WindMeasure getLatestGustMeasure() {
        return latestGustMeasure;
    }

    @Override
    public WindMeasure getMeasureMax() {
        return measureMax;
    }

    /**
     * The field is named unit, but this getter exposes it as the speed unit.
     */
    @Override
    public SpeedUnit getSpeedUnit() {
        return unit;
    }

    @Override
    public ImmutableList<WindMeasure> getHistoric() {
        return historic;
    }

    @Override
    public String toString() {
        return "Wind{"
                + "latestMeasure=" + latestMeasure + ", "
                + "latestGustMeasure=" + latestGustMeasure + ", "
                + "measureMax=" + measureMax + ", "
                + "unit=" + unit + ", "
                + "historic=" + historic
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The three measures are compared null-safely; the unit and the list are compared
        // directly, and list equality follows the List contract, matching elements pairwise in
        // order.
        if (o instanceof Wind) {
            Wind that = (Wind) o;
            return (this.latestMeasure == null ? that.getLatestMeasure() == null : this.latestMeasure.equals(that.getLatestMeasure()))
                    && (this.latestGustMeasure == null ? that.getLatestGustMeasure() == null : this.latestGustMeasure.equals(that.getLatestGustMeasure()))
                    && (this.measureMax == null ? that.getMeasureMax() == null : this.measureMax.equals(that.getMeasureMax()))
                    && this.unit.equals(that.getSpeedUnit())
                    && this.historic.equals(that.getHistoric());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes five fields in declaration order with multiply-by-1000003 then XOR; the list's
        // hash depends on its element order.
        int h = 1;
        h *= 1000003;
        h ^= (latestMeasure == null) ? 0 : latestMeasure.hashCode();
        h *= 1000003;
        h ^= (latestGustMeasure == null) ? 0 : latestGustMeasure.hashCode();
        h *= 1000003;
        h ^= (measureMax == null) ? 0 : measureMax.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        h *= 1000003;
        h ^= historic.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        // The historic list is handed over by reference, not copied, which the immutable list
        // allows.
        Builder builder = new Builder();
        builder.latestMeasure = latestMeasure;
        builder.latestGustMeasure = latestGustMeasure;
        builder.measureMax = measureMax;
        builder.unit = unit;
        builder.historic = historic;
        return builder;
    }

    public static final class Builder extends Wind.Builder {
        public WindMeasure latestMeasure;
        public WindMeasure latestGustMeasure;
        public WindMeasure measureMax;
        public SpeedUnit unit;
        public ImmutableList<WindMeasure> historic;
        public Builder() {
        }

        public Wind build() {
            // Both required names are gathered before throwing: with neither set, the message is
            // "Missing required properties: unit historic"; with only the list missing, it is
            // "Missing required properties: historic".
            String missing = "";
            if (unit == null) {
                missing += " unit";
            }
            if (historic == null) {
                missing += " historic";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Wind(
                    latestMeasure,
                    latestGustMeasure,
                    measureMax,
                    unit,
                    historic);
        }
    }

}
