/*
 * Parcelable timestamp-and-value pair shared by the sensor models. Those models build it through
 * withTimestamp and withValue, so each call changes one field of a copy. getIntegerString and
 * getDecimalPart split the value into whole and fractional text, and both return null when the
 * value is null.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Class that store a Measure (timestamp & value).
 */
public abstract class Measure implements Parcelable {

    public abstract Long getTimestamp();

    public abstract Float getValue();

    public abstract AutoValue_Measure.Builder toBuilder();

    public static AutoValue_Measure.Builder newBuilder() {
        return new AutoValue_Measure.Builder();
    }

    public final String getIntegerString() {
        String ret = null;
        final Float value = this.getValue();
        if (value != null) {
            ret = BigDecimal.valueOf(value).toBigInteger().toString();
            // toBigInteger truncates toward zero, so -0.4 gives "0", and the sign is restored here
            // to make "-0". A value such as -3.2 already gives "-3".
            if (value > -1 && value < 0) {
                ret = '-' + ret;
            }
        }
        return ret;
    }

    public final String getDecimalPart(final int precision) {
        String ret = null;
        final Float value = this.getValue();
        if (value != null) {
            // Rounds to precision places with HALF_DOWN, keeps the unsigned fractional remainder
            // and splits its text on the dot. For example, -3.25 at precision 1 becomes -3.2, then
            // 0.2, giving ".2". At precision 0 no dot is left, so the result is null.
            final String[] retSplitter = BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_DOWN).remainder(BigDecimal.ONE).abs().toString().split("\\" + ".");
            if (retSplitter.length >= 2) {
                ret = '.' + retSplitter[1];
            }
        }
        return ret;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.getTimestamp());
        dest.writeValue(this.getValue());
    }

    public abstract static class Builder {
    }

    public static final Parcelable.Creator<Measure> CREATOR = new Parcelable.Creator<Measure>() {
        @Override
        public Measure createFromParcel(final Parcel in) {
            // Long and Float load without a custom class loader, so null is passed. The reads
            // follow writeToParcel's order: timestamp, then value.
            return new AutoValue_Measure((Long) in.readValue(null), (Float) in.readValue(null));
        }

        @Override
        public Measure[] newArray(final int size) {
            return new Measure[size];
        }
    };

    /** A copy of measure (or a new one when null) with the timestamp set. */
    static Measure withTimestamp(final Measure measure, final Long timestamp) {
        // Starts from an empty builder when measure is null, so the first setter call on a model
        // creates the Measure.
        return (measure == null ? newBuilder() : measure.toBuilder()).setTimestamp(timestamp).build();
    }

    /** A copy of measure (or a new one when null) with the value set. */
    static Measure withValue(final Measure measure, final Float value) {
        return (measure == null ? newBuilder() : measure.toBuilder()).setValue(value).build();
    }
}
