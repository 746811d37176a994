package com.dordatix.android.kit.weather.models.sensors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.graph.units.UnitSystem;

import com.dordatix.android.kit.weather.models.MeasureTrend;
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
    }

    public final Temperature convert() {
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
            final Measure latestMeasure = (Measure) in.readValue(Measure.class.getClassLoader());
            final MeasureTrend trend = MeasureTrend.fromString(in.readString());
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
        dest.writeString(this.getTrend().value);
        dest.writeValue(this.getLatestMeasureMinimum());
        dest.writeValue(this.getLatestMeasureMaximum());
        dest.writeValue(this.getDewPoint());
        dest.writeValue(this.getFeelslike());
        dest.writeInt(this.getUnit().value);
    }
}
