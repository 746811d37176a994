package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

import app.graph.units.PressureUnit;

import com.dordatix.android.kit.weather.models.MeasureTrend;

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
    }

    public static final Parcelable.Creator<Pressure> CREATOR = new Parcelable.Creator<Pressure>() {
        @Override
        public Pressure createFromParcel(final Parcel in) {
            final Measure latestMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure latestAbsoluteMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final MeasureTrend trend = MeasureTrend.fromString(in.readString());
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
        dest.writeString(this.getTrend().value);
        dest.writeInt(this.getUnit().value);
    }
}
