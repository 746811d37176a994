/*
 * Parcelable holder of one CO2 reading, kept as a single Measure. The Builder's timeUtc and
 * latestMeasure setters each replace that Measure with a copy that changes one field, so they can
 * run in either order. The getters of the same names read the parts back and give null when no
 * Measure is set. The Parcel holds only that Measure.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that store a {@link Co2} value.
 */
public abstract class Co2 implements Parcelable {

    public static final Parcelable.Creator<Co2> CREATOR = new Parcelable.Creator<Co2>() {
        @Override
        public Co2 createFromParcel(final Parcel in) {
            return new AutoValue_Co2((Measure) in.readValue(Measure.class.getClassLoader()));
        }

        @Override
        public Co2[] newArray(final int size) {
            return new Co2[size];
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
        // Fields of the older JSON (time_utc, latest_measure ...) read by mapper/sensors/Co2Mapper.
        public abstract Co2 build();

        public final Builder timeUtc(Long timeUtc) {
            // The cast means these setters work only on the AutoValue_Co2.Builder returned by
            // builder(). Any other Builder subclass throws ClassCastException here.
            AutoValue_Co2.Builder builder = (AutoValue_Co2.Builder) this;
            builder.latestMeasure = Measure.withTimestamp(builder.latestMeasure, timeUtc);
            return this;
        }

        public final Builder latestMeasure(Float value) {
            AutoValue_Co2.Builder builder = (AutoValue_Co2.Builder) this;
            builder.latestMeasure = Measure.withValue(builder.latestMeasure, value);
            return this;
        }

    }

    public static Builder builder() {
        AutoValue_Co2.Builder builder = new AutoValue_Co2.Builder();
        return builder;
    }

    public final Long timeUtc() {
        // Null-safe: a Co2 built without any setter call has no Measure, and this returns null
        // instead of throwing.
        return getLatestMeasure() == null ? null : getLatestMeasure().getTimestamp();
    }

    public final Float latestMeasure() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getValue();
    }
}
