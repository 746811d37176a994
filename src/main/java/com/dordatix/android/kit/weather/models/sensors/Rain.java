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
    }

    public static final Parcelable.Creator<Rain> CREATOR = new Parcelable.Creator<Rain>() {
        @Override
        public Rain createFromParcel(final Parcel in) {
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
        dest.writeInt(this.getUnit().value);
    }
}
