package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that store a Wind Measure
 */
public abstract class WindMeasure implements Parcelable {

    public abstract Measure getStrength();

    public abstract Measure getAngle();

    public abstract AutoValue_WindMeasure.Builder toBuilder();

    public abstract static class Builder {
    }

    public static final Parcelable.Creator<WindMeasure> CREATOR = new Parcelable.Creator<WindMeasure>() {
        @Override
        public WindMeasure createFromParcel(final Parcel in) {
            final Measure strength = (Measure) in.readValue(Measure.class.getClassLoader());
            final Measure angle = (Measure) in.readValue(Measure.class.getClassLoader());
            return new AutoValue_WindMeasure(strength, angle);
        }

        @Override
        public WindMeasure[] newArray(final int size) {
            return new WindMeasure[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getStrength());
        dest.writeValue(this.getAngle());
    }
}
