/*
 * Parcelable humidity reading stored as one Measure of timestamp and value. The Builder setters
 * feed raw Long and Float values into that Measure through Measure's copy helpers, and the
 * trailing getters unwrap them again. Parcelling writes the Measure and CREATOR reads it back with
 * Measure's class loader.
 */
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
        // Fields of the older JSON (time_utc, latest_measure ...) read by mapper/sensors/HumidityMapper.
        public abstract Humidity build();

        public final Builder timeUtc(Long timeUtc) {
            // Only the builder created by builder() passes this cast. The timestamp lands on a
            // copy of the current Measure, so a value set earlier is kept.
            AutoValue_Humidity.Builder builder = (AutoValue_Humidity.Builder) this;
            builder.latestMeasure = Measure.withTimestamp(builder.latestMeasure, timeUtc);
            return this;
        }

        public final Builder latestMeasure(Float value) {
            // For example, timeUtc(100L) followed by latestMeasure(55f) yields one Measure with
            // timestamp 100 and value 55. The reverse order gives the same result.
            AutoValue_Humidity.Builder builder = (AutoValue_Humidity.Builder) this;
            builder.latestMeasure = Measure.withValue(builder.latestMeasure, value);
            return this;
        }

    }

    public static Builder builder() {
        AutoValue_Humidity.Builder builder = new AutoValue_Humidity.Builder();
        return builder;
    }

    public final Long timeUtc() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getTimestamp();
    }

    public final Float latestMeasure() {
        return getLatestMeasure() == null ? null : getLatestMeasure().getValue();
    }
}
