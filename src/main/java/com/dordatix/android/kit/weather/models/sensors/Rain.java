/*
 * Parcelable rain reading: the latest Measure, the one-hour and 24-hour sums, and the UnitSystem
 * of all three. The Builder setters wrap raw floats and the reading time into Measures, and
 * builder() starts the unit at Metric. The trailing getters unwrap those Measures, giving null
 * when one is absent. The Parcel format is the three measures followed by the unit's int, read
 * back in the same order.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

import app.graph.units.UnitSystem;

/**
 * Class that store a {@link Rain} value.
 */
public abstract class Rain implements Parcelable {

    public abstract Measure getLatestMeasure();

    public abstract Measure getSumMeasures1h();

    public abstract Measure getSumMeasures24h();

    public abstract UnitSystem getUnit();

    public abstract AutoValue_Rain.Builder toBuilder();

    public abstract static class Builder {
        // Fields of the older JSON (time_utc, latest_measure ...) read by mapper/sensors/RainMapper.
        public abstract Rain build();

        public final Builder timeUtc(Long timeUtc) {
            // Stamps only latestMeasure; the two sums are not touched by this setter.
            AutoValue_Rain.Builder builder = (AutoValue_Rain.Builder) this;
            builder.latestMeasure = Measure.withTimestamp(builder.latestMeasure, timeUtc);
            return this;
        }

        public final Builder latestMeasure(Float value) {
            AutoValue_Rain.Builder builder = (AutoValue_Rain.Builder) this;
            builder.latestMeasure = Measure.withValue(builder.latestMeasure, value);
            return this;
        }

        /**
         * Sets only the value, so a sum started from an empty builder has a null timestamp.
         * Calling it twice keeps the second value.
         */
        public final Builder sumRain1(Float value) {
            AutoValue_Rain.Builder builder = (AutoValue_Rain.Builder) this;
            builder.sumMeasures1h = Measure.withValue(builder.sumMeasures1h, value);
            return this;
        }

        public final Builder sumRain24(Float value) {
            AutoValue_Rain.Builder builder = (AutoValue_Rain.Builder) this;
            builder.sumMeasures24h = Measure.withValue(builder.sumMeasures24h, value);
            return this;
        }

    }

    public static final Parcelable.Creator<Rain> CREATOR = new Parcelable.Creator<Rain>() {
        @Override
        public Rain createFromParcel(final Parcel in) {
            // Must follow writeToParcel exactly: latest, one-hour sum, 24-hour sum, then the unit
            // int.
            final Measure latestMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure sumMeasures1h = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure sumMeasures24h = (Measure) in.readValue(Measure.class.getClassLoader());
            final int unitValue = in.readInt();
            // Falls back to Unknown when no unit matches the parceled value
            UnitSystem unit = UnitSystem.Unknown;
            for (final UnitSystem candidate : UnitSystem.values()) {
                if (candidate.value == unitValue) {
                    unit = candidate;
                    break;
                }
            }
            return new AutoValue_Rain(
                    latestMeasure,
                    sumMeasures1h,
                    sumMeasures24h,
                    unit
            );
        }

        @Override
        public Rain[] newArray(final int size) {
            return new Rain[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getLatestMeasure());
        dest.writeValue(this.getSumMeasures1h());
        dest.writeValue(this.getSumMeasures24h());
        // getUnit must be non-null because its int value is written; builder() starts it at
        // Metric.
        dest.writeInt(this.getUnit().value);
    }

    public static Builder builder() {
        AutoValue_Rain.Builder builder = new AutoValue_Rain.Builder();
        // The API answers in metric units.
        builder.unit = UnitSystem.Metric;
        return builder;
    }

    public final Long timeUtc() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getTimestamp();
    }

    public final Float latestMeasure() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getValue();
    }

    /**
     * Returns only the sum's value; any timestamp on that Measure is not exposed here.
     */
    public final Float sumRain1() {
        return getSumMeasures1h() == null ? null : getSumMeasures1h().getValue();
    }

    public final Float sumRain24() {
        return getSumMeasures24h() == null ? null : getSumMeasures24h().getValue();
    }
}
