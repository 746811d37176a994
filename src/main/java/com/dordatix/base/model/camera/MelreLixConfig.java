/*
 * Abstract contract for the zone configuration value, plus its Parcelable support. writeToParcel
 * flattens the four properties, and CREATOR rebuilds an instance by feeding the read values
 * through the concrete Builder, so parcel round trips pass the same completeness checks as any
 * other construction. The abstract Builder sets version to 0 up front, which makes version
 * optional for callers.
 */
package com.dordatix.base.model.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public abstract class MelreLixConfig implements Parcelable{

    public abstract int maxNumberOfZones();
    public abstract ImmutableList<Integer> refSize();
    public abstract ImmutableList<SmartZoneConfig> melreLix();
    public abstract int version();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Write order is refSize, melreLix, maxNumberOfZones, version. createFromParcel reads in
        // the same order.
        out.writeList(refSize());
        // Zones are written as a typed list, so each SmartZoneConfig writes only its own fields
        // with no class name; that is why reading needs SmartZoneConfig.CREATOR.
        out.writeTypedList(melreLix());
        out.writeInt(maxNumberOfZones());
        out.writeInt(version());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MelreLixConfig> CREATOR =
        new Parcelable.Creator<MelreLixConfig>() {
            @Override
            public MelreLixConfig createFromParcel(Parcel in) {
                ArrayList<Integer> refSize = new ArrayList<>();
                // A null class loader is enough here because the elements are Integers, which the
                // parcel stores as plain values.
                in.readList(refSize, null);
                ArrayList<SmartZoneConfig> melreLix = new ArrayList<>();
                in.readTypedList(melreLix, SmartZoneConfig.CREATOR);
                int maxNumber = in.readInt();
                int version = in.readInt();
                // The read ArrayLists are copied into ImmutableLists to match the property types,
                // and build then checks that all four properties were set.
                return new AutoValue_MelreLixConfig.Builder()
                        .setMaxNumberOfZones(maxNumber)
                        .setRefSize(ImmutableList.copyOf(refSize))
                        .setMelreLix(ImmutableList.copyOf(melreLix))
                        .setVersion(version)
                        .build();
            }

            @Override
            public MelreLixConfig[] newArray(int size) {
                return new MelreLixConfig[size];
            }
        };

    public abstract static class Builder {
        public Builder() {
            // version defaults to 0
            setVersion(0);
        }

        public abstract AutoValue_MelreLixConfig.Builder setMaxNumberOfZones(int maxNumberOfZones);
        public abstract AutoValue_MelreLixConfig.Builder setRefSize(ImmutableList<Integer> refSize);
        public abstract AutoValue_MelreLixConfig.Builder setMelreLix(ImmutableList<SmartZoneConfig> melreLix);
        public abstract AutoValue_MelreLixConfig.Builder setVersion(int version);
        public abstract MelreLixConfig build();
    }
}
