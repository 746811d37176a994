/*
 * Parcelable record of one past wind sample: a timestamp with integer strength and angle, set
 * through the abstract Builder setters. The Parcel format is one long followed by two ints.
 * writeToParcel writes them, and CREATOR reads them back through the Builder in the same order.
 */
package com.dordatix.android.kit.weather.models.sensors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that store a {@link WindHistoricItem} value.
 */
public abstract class WindHistoricItem implements Parcelable {

    public abstract Long getTimestamp();

    public abstract Integer getStrength();

    public abstract Integer getAngle();

    public abstract static class Builder {
        public abstract AutoValue_WindHistoricItem.Builder setTimestamp(Long value);

        public abstract AutoValue_WindHistoricItem.Builder setStrength(Integer value);

        public abstract AutoValue_WindHistoricItem.Builder setAngle(Integer value);

        public abstract WindHistoricItem build();
    }

    public static final Parcelable.Creator<WindHistoricItem> CREATOR = new Parcelable.Creator<WindHistoricItem>() {
        @Override
        public WindHistoricItem createFromParcel(final Parcel in) {
            // Rebuilds through the Builder rather than a constructor; the reads follow
            // writeToParcel's long, int, int order.
            final Builder builder = new AutoValue_WindHistoricItem.Builder();
            builder.setTimestamp(in.readLong());
            builder.setStrength(in.readInt());
            builder.setAngle(in.readInt());
            return builder.build();
        }

        @Override
        public WindHistoricItem[] newArray(final int size) {
            return new WindHistoricItem[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The Long and both Integers are unboxed for these primitive writes, so all three getters
        // must return non-null or this throws NullPointerException.
        dest.writeLong(this.getTimestamp());
        dest.writeInt(this.getStrength());
        dest.writeInt(this.getAngle());
    }
}
