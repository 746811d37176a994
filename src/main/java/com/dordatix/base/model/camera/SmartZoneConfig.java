/*
 * Abstract rectangle contract with Parcelable support: writeToParcel writes x, y, width and height
 * as four ints, and CREATOR reads them back in that same order into the concrete Builder.
 */
package com.dordatix.base.model.camera;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SmartZoneConfig implements Parcelable {

    public abstract int x();
    public abstract int y();
    public abstract int width();
    public abstract int height();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(x());
        out.writeInt(y());
        out.writeInt(width());
        out.writeInt(height());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SmartZoneConfig> CREATOR =
        new Parcelable.Creator<SmartZoneConfig>() {
            @Override
            public SmartZoneConfig createFromParcel(Parcel in) {
                // Java evaluates the chained calls left to right, so the setter order here fixes
                // the read order and must stay x, y, width, height to match writeToParcel; because
                // all four setters run, build succeeds.
                return new AutoValue_SmartZoneConfig.Builder()
                    .setX(in.readInt())
                    .setY(in.readInt())
                    .setWidth(in.readInt())
                    .setHeight(in.readInt()).build();
            }

            @Override
            public SmartZoneConfig[] newArray(int size) {
                return new SmartZoneConfig[size];
            }
        };

    public abstract static class Builder {
        public abstract AutoValue_SmartZoneConfig.Builder setX(int x);
        public abstract AutoValue_SmartZoneConfig.Builder setY(int y);
        public abstract AutoValue_SmartZoneConfig.Builder setWidth(int width);
        public abstract AutoValue_SmartZoneConfig.Builder setHeight(int height);
        public abstract SmartZoneConfig build();
    }
}
