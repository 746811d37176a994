/*
 * Parcelable wind sample made of two Measures, strength and angle, each with a float value and a
 * timestamp. The Builder takes one shared time and Integer values and stores them as copies of the
 * Measures. The trailing getters turn them back into a time and rounded Integers. Parcelling
 * writes strength, then angle, and CREATOR reads them in that order.
 */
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
        // Fields of the older JSON (time_utc, strength, angle) read by mapper/sensors/WindMeasureMapper.
        public abstract WindMeasure build();

        public final Builder timeUtc(Long timeUtc) {
            // Stamps both Measures with the same time, creating either one if absent, so timeUtc()
            // can read it from strength alone.
            AutoValue_WindMeasure.Builder builder = (AutoValue_WindMeasure.Builder) this;
            builder.strength = Measure.withTimestamp(builder.strength, timeUtc);
            builder.angle = Measure.withTimestamp(builder.angle, timeUtc);
            return this;
        }

        public final Builder strength(Integer strength) {
            AutoValue_WindMeasure.Builder builder = (AutoValue_WindMeasure.Builder) this;
            // The Integer becomes a float, so strength(12) stores 12.0. A null argument clears the
            // value but keeps any timestamp already set.
            builder.strength = Measure.withValue(builder.strength, strength == null ? null : strength.floatValue());
            return this;
        }

        public final Builder angle(Integer angle) {
            AutoValue_WindMeasure.Builder builder = (AutoValue_WindMeasure.Builder) this;
            builder.angle = Measure.withValue(builder.angle, angle == null ? null : angle.floatValue());
            return this;
        }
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

    public static Builder builder() {
        return new AutoValue_WindMeasure.Builder();
    }

    public final Long timeUtc() {
        // Reads only strength's timestamp. A measure holding just an angle returns null even
        // though its angle may carry a time.
        return getStrength() == null ? null : getStrength().getTimestamp();
    }

    public final Integer strength() {
        // Math.round turns the float back into an int, rounding halves up: a stored 7.5 gives 8
        // and 12.0 gives 12. A missing Measure or value gives null.
        return getStrength() == null || getStrength().getValue() == null ? null : Math.round(getStrength().getValue());
    }

    public final Integer angle() {
        return getAngle() == null || getAngle().getValue() == null ? null : Math.round(getAngle().getValue());
    }
}
