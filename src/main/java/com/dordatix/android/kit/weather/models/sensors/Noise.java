package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that store a {@link Noise} value.
 */
public abstract class Noise implements Parcelable {

    public static final Parcelable.Creator<Noise> CREATOR = new Parcelable.Creator<Noise>() {
        @Override
        public Noise createFromParcel(final Parcel in) {
            return new AutoValue_Noise((Measure) in.readValue(Measure.class.getClassLoader()));
        }

        @Override
        public Noise[] newArray(final int size) {
            return new Noise[size];
        }
    };

    public abstract Measure getLatestMeasure();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getLatestMeasure());
    }

    public abstract static class Builder {
    }
}
