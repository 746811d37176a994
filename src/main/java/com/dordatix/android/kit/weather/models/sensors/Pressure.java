/*
 * Parcelable pressure reading: the latest and absolute Measures, a MeasureTrend and the
 * PressureUnit they are expressed in. The Builder setters fill these from raw times, floats and a
 * DataTrend, and builder() starts the unit at MBar. The trailing getters read the same values
 * back. convert passes both measures through MeasureConverter with the stored unit. The Parcel
 * format lists measures, trend text and unit int in a fixed order that writeToParcel and CREATOR
 * share.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

import app.graph.units.PressureUnit;

import com.dordatix.android.kit.weather.models.MeasureTrend;
import com.dordatix.android.kit.weather.models.DataTrend;

import app.home3.MeasureConverter;

/**
 * Class that store a {@link Pressure} value.
 */
public abstract class Pressure implements Parcelable {

    public abstract Measure getLatestMeasure();

    public abstract Measure getLatestAbsoluteMeasure();

    public abstract MeasureTrend getTrend();

    public abstract PressureUnit getUnit();

    public abstract AutoValue_Pressure.Builder toBuilder();

    public abstract static class Builder {
        // Fields of the older JSON (time_utc, latest_measure ...) read by mapper/sensors/PressureMapper.
        public abstract Pressure build();

        public final Builder timeUtc(Long timeUtc) {
            // Stamps only latestMeasure; the absolute measure is never given a time by these
            // setters.
            AutoValue_Pressure.Builder builder = (AutoValue_Pressure.Builder) this;
            builder.latestMeasure = Measure.withTimestamp(builder.latestMeasure, timeUtc);
            return this;
        }

        public final Builder latestMeasure(Float value) {
            AutoValue_Pressure.Builder builder = (AutoValue_Pressure.Builder) this;
            builder.latestMeasure = Measure.withValue(builder.latestMeasure, value);
            return this;
        }

        /**
         * Sets only the value of latestAbsoluteMeasure. Started from an empty builder, that
         * Measure keeps a null timestamp.
         */
        public final Builder absolutePressure(Float value) {
            AutoValue_Pressure.Builder builder = (AutoValue_Pressure.Builder) this;
            builder.latestAbsoluteMeasure = Measure.withValue(builder.latestAbsoluteMeasure, value);
            return this;
        }

        /**
         * A null DataTrend clears the trend. Otherwise the trend maps to the MeasureTrend with the
         * same value, and pressureTrend() maps it back the same way.
         */
        public final Builder pressureTrend(DataTrend trend) {
            ((AutoValue_Pressure.Builder) this).trend = trend == null ? null : MeasureTrend.fromValue(trend.value());
            return this;
        }

    }

    public static final Parcelable.Creator<Pressure> CREATOR = new Parcelable.Creator<Pressure>() {
        @Override
        public Pressure createFromParcel(final Parcel in) {
            // Reads in writeToParcel's order: latest measure, absolute measure, trend string, unit
            // int. Changing one side alone shifts every later field.
            final Measure latestMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure latestAbsoluteMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final String trendValue = in.readString();
            // A null string means no trend, matching writeToParcel's null for a missing trend.
            final MeasureTrend trend = trendValue == null ? null : MeasureTrend.fromString(trendValue);
            final int unitValue = in.readInt();
            // Falls back to Unknown when no unit matches the parceled value
            PressureUnit unit = PressureUnit.Unknown;
            for (final PressureUnit candidate : PressureUnit.values()) {
                if (candidate.value == unitValue) {
                    unit = candidate;
                    break;
                }
            }
            return new AutoValue_Pressure(
                    latestMeasure,
                    latestAbsoluteMeasure,
                    trend,
                    unit
            );
        }

        @Override
        public Pressure[] newArray(final int size) {
            return new Pressure[size];
        }
    };

    public final Pressure convert() {
        // toBuilder keeps this instance's trend and unit unchanged. Only the two measures are
        // replaced, by MeasureConverter's results for the stored unit.
        final AutoValue_Pressure.Builder builder = this.toBuilder();
        builder.latestMeasure = MeasureConverter.convertPressure(this.getLatestMeasure(), this.getUnit());
        builder.latestAbsoluteMeasure = MeasureConverter.convertPressure(this.getLatestAbsoluteMeasure(), this.getUnit());
        return builder.build();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getLatestMeasure());
        dest.writeValue(this.getLatestAbsoluteMeasure());
        dest.writeString(this.getTrend() == null ? null : this.getTrend().value);
        // getUnit must be non-null here because its value is read; builder() starts it at MBar.
        dest.writeInt(this.getUnit().value);
    }

    public static Builder builder() {
        AutoValue_Pressure.Builder builder = new AutoValue_Pressure.Builder();
        // The API answers in millibars.
        builder.unit = PressureUnit.MBar;
        return builder;
    }

    public final Long timeUtc() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getTimestamp();
    }

    public final Float latestMeasure() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getValue();
    }

    public final Float absolutePressure() {
        return getLatestAbsoluteMeasure() == null ? null : getLatestAbsoluteMeasure().getValue();
    }

    public final DataTrend pressureTrend() {
        // Returns null when no trend was set, so callers must handle a missing trend.
        return getTrend() == null ? null : DataTrend.fromValue(getTrend().value());
    }
}
