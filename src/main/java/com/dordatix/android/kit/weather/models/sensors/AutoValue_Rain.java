/*
 * Holds rain data: the latest measure, sums over one hour and over 24 hours, and a unit system.
 * The unit is the only property build requires. equals and hashCode cover all four fields, and
 * toBuilder hands every field to a new Builder for a changed rebuild.
 */
package com.dordatix.android.kit.weather.models.sensors;

import app.graph.units.UnitSystem;

public final class AutoValue_Rain extends Rain {

    public final Measure latestMeasure;
    public final Measure sumMeasures1h;
    public final Measure sumMeasures24h;
    /**
     * Required by build; equals and hashCode read it without a null check.
     */
    public final UnitSystem unit;

    public AutoValue_Rain(
            Measure latestMeasure,
            Measure sumMeasures1h,
            Measure sumMeasures24h,
            UnitSystem unit) {
        this.latestMeasure = latestMeasure;
        this.sumMeasures1h = sumMeasures1h;
        this.sumMeasures24h = sumMeasures24h;
        this.unit = unit;
    }

    @Override
    public Measure getLatestMeasure() {
        return latestMeasure;
    }

    @Override
    public Measure getSumMeasures1h() {
        return sumMeasures1h;
    }

    @Override
    public Measure getSumMeasures24h() {
        return sumMeasures24h;
    }

    @Override
    public UnitSystem getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return "Rain{"
                + "latestMeasure=" + latestMeasure + ", "
                + "sumMeasures1h=" + sumMeasures1h + ", "
                + "sumMeasures24h=" + sumMeasures24h + ", "
                + "unit=" + unit
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The latest measure and both sums are compared null-safely through the other Rain's
        // getters, and the unit directly.
        if (o instanceof Rain) {
            Rain that = (Rain) o;
            return (this.latestMeasure == null ? that.getLatestMeasure() == null : this.latestMeasure.equals(that.getLatestMeasure()))
                    && (this.sumMeasures1h == null ? that.getSumMeasures1h() == null : this.sumMeasures1h.equals(that.getSumMeasures1h()))
                    && (this.sumMeasures24h == null ? that.getSumMeasures24h() == null : this.sumMeasures24h.equals(that.getSumMeasures24h()))
                    && this.unit.equals(that.getUnit());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The four fields are hashed in declaration order, each step multiplying by 1000003 and
        // then XORing in the field's hash, or 0 for a null measure.
        int h = 1;
        h *= 1000003;
        h ^= (latestMeasure == null) ? 0 : latestMeasure.hashCode();
        h *= 1000003;
        h ^= (sumMeasures1h == null) ? 0 : sumMeasures1h.hashCode();
        h *= 1000003;
        h ^= (sumMeasures24h == null) ? 0 : sumMeasures24h.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        // Every field is carried over, so a builder made from a built Rain already has the unit
        // that build needs.
        Builder builder = new Builder();
        builder.latestMeasure = latestMeasure;
        builder.sumMeasures1h = sumMeasures1h;
        builder.sumMeasures24h = sumMeasures24h;
        builder.unit = unit;
        return builder;
    }

    public static final class Builder extends Rain.Builder {
        public Measure latestMeasure;
        public Measure sumMeasures1h;
        public Measure sumMeasures24h;
        public UnitSystem unit;
        public Builder() {
        }
        public Rain build() {
            // Collects missing property names. An unset unit fails with "Missing required
            // properties: unit"; the three measures may each be null.
            String missing = "";
            if (unit == null) {
                missing += " unit";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Rain(
                    latestMeasure,
                    sumMeasures1h,
                    sumMeasures24h,
                    unit);
        }
    }

}
