package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that store a {@link Humidity} value.
 */
public abstract class Humidity implements Parcelable {

    public static final Parcelable.Creator<Humidity> CREATOR = new Parcelable.Creator<Humidity>() {
        @Override
        public Humidity createFromParcel(final Parcel in) {
            return new AutoValue_Humidity((Measure) in.readValue(Measure.class.getClassLoader()));
        }

        @Override
        public Humidity[] newArray(final int size) {
            return new Humidity[size];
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
