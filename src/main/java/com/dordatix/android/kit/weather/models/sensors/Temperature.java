/*
 * Parcelable temperature reading: the latest Measure with its MeasureTrend, minimum and maximum
 * Measures, dew point and felt temperature, all in one UnitSystem. The Builder setters assemble
 * each Measure from separate time and value calls, and builder() starts the unit at Metric. The
 * trailing getters unwrap the parts, returning null for a missing Measure. convert runs all five
 * measures through MeasureConverter, getUnitLabel picks a unit string, and writeToParcel and
 * CREATOR share one fixed field order.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.graph.units.UnitSystem;

import com.dordatix.android.kit.weather.models.MeasureTrend;
import com.dordatix.android.kit.weather.models.DataTrend;
import com.dordatix.dordatix.R;

import app.home3.MeasureConverter;

/**
 * Class that store a {@link Temperature} value.
 */
@SuppressWarnings("Guava")
public abstract class Temperature implements Parcelable {

    public abstract Measure getLatestMeasure();

    public abstract MeasureTrend getTrend();

    public abstract Measure getLatestMeasureMinimum();

    public abstract Measure getLatestMeasureMaximum();

    public abstract Measure getDewPoint();

    public abstract Measure getFeelslike();

    public abstract UnitSystem getUnit();

    public abstract AutoValue_Temperature.Builder toBuilder();

    public abstract static class Builder {
        // Fields of the older JSON (time_utc, latest_measure ...) read by mapper/sensors/TemperatureMapper.
        public abstract Temperature build();

        public final Builder timeUtc(Long timeUtc) {
            AutoValue_Temperature.Builder builder = (AutoValue_Temperature.Builder) this;
            // Stamps only latestMeasure. The minimum and maximum take their own times from
            // dateMinTemp and dateMaxTemp.
            builder.latestMeasure = Measure.withTimestamp(builder.latestMeasure, timeUtc);
            return this;
        }

        public final Builder latestMeasure(Float value) {
            AutoValue_Temperature.Builder builder = (AutoValue_Temperature.Builder) this;
            builder.latestMeasure = Measure.withValue(builder.latestMeasure, value);
            return this;
        }

        /**
         * A null DataTrend clears the trend; tempTrend() converts back through the same value.
         */
        public final Builder tempTrend(DataTrend trend) {
            ((AutoValue_Temperature.Builder) this).trend = trend == null ? null : MeasureTrend.fromValue(trend.value());
            return this;
        }

        public final Builder dateMinTemp(Long date) {
            // dateMinTemp and minTemp both rework latestMeasureMinimum as copies. So
            // dateMinTemp(100L) and minTemp(-2f), in either order, leave one Measure with
            // timestamp 100 and value -2.
            AutoValue_Temperature.Builder builder = (AutoValue_Temperature.Builder) this;
            builder.latestMeasureMinimum = Measure.withTimestamp(builder.latestMeasureMinimum, date);
            return this;
        }

        public final Builder minTemp(Float value) {
            AutoValue_Temperature.Builder builder = (AutoValue_Temperature.Builder) this;
            builder.latestMeasureMinimum = Measure.withValue(builder.latestMeasureMinimum, value);
            return this;
        }

        public final Builder dateMaxTemp(Long date) {
            // Same pattern as the minimum: the date and the value of the maximum meet in one
            // Measure.
            AutoValue_Temperature.Builder builder = (AutoValue_Temperature.Builder) this;
            builder.latestMeasureMaximum = Measure.withTimestamp(builder.latestMeasureMaximum, date);
            return this;
        }

        public final Builder maxTemp(Float value) {
            AutoValue_Temperature.Builder builder = (AutoValue_Temperature.Builder) this;
            builder.latestMeasureMaximum = Measure.withValue(builder.latestMeasureMaximum, value);
            return this;
        }

    }

    public final Temperature convert() {
        // toBuilder carries the trend and unit over unchanged. Each of the five measures is
        // replaced by MeasureConverter's result for the stored unit, and a null measure is passed
        // through to it as is.
        final AutoValue_Temperature.Builder builder = this.toBuilder();
        builder.latestMeasure = MeasureConverter.convertTemperature(this.getLatestMeasure(), this.getUnit());
        builder.latestMeasureMinimum = MeasureConverter.convertTemperature(this.getLatestMeasureMinimum(), this.getUnit());
        builder.latestMeasureMaximum = MeasureConverter.convertTemperature(this.getLatestMeasureMaximum(), this.getUnit());
        builder.dewPoint = MeasureConverter.convertTemperature(this.getDewPoint(), this.getUnit());
        builder.feelslike = MeasureConverter.convertTemperature(this.getFeelslike(), this.getUnit());
        return builder.build();
    }

    public final String getUnitLabel(final Context context) {
        // Ordinal 1 is the Fahrenheit unit
        if (this.getUnit().ordinal() != 1) {
            return context.getString(R.string.GRP_UNIT_C);
        }
        return context.getString(R.string.GRP_UNIT_F);
    }

    public static final Parcelable.Creator<Temperature> CREATOR = new Parcelable.Creator<Temperature>() {
        @Override
        public Temperature createFromParcel(final Parcel in) {
            // Here the trend string sits between the latest measure and the minimum, unlike in
            // Pressure. This sequence must stay in step with writeToParcel line for line.
            final Measure latestMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final String trendValue = in.readString();
            final MeasureTrend trend = trendValue == null ? null : MeasureTrend.fromString(trendValue);
            final Measure latestMeasureMinimum = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure latestMeasureMaximum = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure dewPoint = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure feelslike = (Measure) in.readValue(Measure.class.getClassLoader());
            final int unitValue = in.readInt();
            // Falls back to Unknown when no unit matches the parceled value
            UnitSystem unit = UnitSystem.Unknown;
            for (final UnitSystem candidate : UnitSystem.values()) {
                if (candidate.value == unitValue) {
                    unit = candidate;
                    break;
                }
            }
            return new AutoValue_Temperature(
                    latestMeasure,
                    trend,
                    latestMeasureMinimum,
                    latestMeasureMaximum,
                    dewPoint,
                    feelslike,
                    unit
            );
        }

        @Override
        public Temperature[] newArray(final int size) {
            return new Temperature[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getLatestMeasure());
        dest.writeString(this.getTrend() == null ? null : this.getTrend().value);
        dest.writeValue(this.getLatestMeasureMinimum());
        dest.writeValue(this.getLatestMeasureMaximum());
        dest.writeValue(this.getDewPoint());
        dest.writeValue(this.getFeelslike());
        // getUnit must be non-null because its int value is written; builder() starts it at
        // Metric.
        dest.writeInt(this.getUnit().value);
    }

    public static Builder builder() {
        AutoValue_Temperature.Builder builder = new AutoValue_Temperature.Builder();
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

    public final DataTrend tempTrend() {
        return getTrend() == null ? null : DataTrend.fromValue(getTrend().value());
    }

    public final Long dateMinTemp() {
        // Reads the minimum's own timestamp set by dateMinTemp, not the reading time set by
        // timeUtc.
        return getLatestMeasureMinimum() == null ? null : getLatestMeasureMinimum().getTimestamp();
    }

    public final Float minTemp() {
        return getLatestMeasureMinimum() == null ? null : getLatestMeasureMinimum().getValue();
    }

    public final Long dateMaxTemp() {
        return getLatestMeasureMaximum() == null ? null : getLatestMeasureMaximum().getTimestamp();
    }

    public final Float maxTemp() {
        return getLatestMeasureMaximum() == null ? null : getLatestMeasureMaximum().getValue();
    }
}
