/*
 * Parcelable noise reading kept as a single Measure. The Builder's timeUtc and latestMeasure fill
 * that Measure one field at a time through copies, and the getters of the same names read it back,
 * null when absent. One writeValue and one readValue make up the whole Parcel format.
 */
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
            // Reads the one value written by writeToParcel, using Measure's class loader so the
            // nested Parcelable can be rebuilt.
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
        // Fields of the older JSON (time_utc, latest_measure ...) read by mapper/sensors/NoiseMapper.
        public abstract Noise build();

        public final Builder timeUtc(Long timeUtc) {
            // The cast ties these setters to the AutoValue_Noise.Builder from builder(). Each call
            // swaps in a new Measure instead of changing the old one.
            AutoValue_Noise.Builder builder = (AutoValue_Noise.Builder) this;
            builder.latestMeasure = Measure.withTimestamp(builder.latestMeasure, timeUtc);
            return this;
        }

        public final Builder latestMeasure(Float value) {
            AutoValue_Noise.Builder builder = (AutoValue_Noise.Builder) this;
            builder.latestMeasure = Measure.withValue(builder.latestMeasure, value);
            return this;
        }

    }

    public static Builder builder() {
        AutoValue_Noise.Builder builder = new AutoValue_Noise.Builder();
        return builder;
    }

    public final Long timeUtc() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getTimestamp();
    }

    public final Float latestMeasure() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getValue();
    }
}
