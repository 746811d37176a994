/*
 * Defines an air-quality reading made of a numeric value, a constituent name and a level, and lets
 * it be passed through an Android Parcel. writeToParcel writes the three fields in a fixed order,
 * and CREATOR reads them back in that same order to rebuild an AutoValue_AirQuality. Both sides
 * must change together, or fields are read from the wrong slots.
 */
package com.dordatix.android.forecast.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public abstract class AirQuality implements Parcelable {

    public abstract Integer getValue();

    public abstract String getConstituent();

    public abstract AirQualityLevel getAirQualityLevel();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt takes a primitive, so getValue() is unboxed here and a null value throws
        // NullPointerException.
        dest.writeInt(getValue());
        dest.writeString(getConstituent());
        dest.writeValue(getAirQualityLevel());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static abstract class AirQualityBuilder {

        public abstract AirQuality build();
    }

    public static final Parcelable.Creator<AirQuality> CREATOR = new Parcelable.Creator() {
        public AirQuality createFromParcel(Parcel in) {
            Integer value = in.readInt();
            Objects.requireNonNull(value, "Null value");
            String constituent = in.readString();
            Objects.requireNonNull(constituent, "Null constituent");
            // readValue uses AirQualityLevel's class loader to resolve the type that writeValue
            // recorded.
            AirQualityLevel airQualityLevel = (AirQualityLevel) in.readValue(AirQualityLevel.class.getClassLoader());
            Objects.requireNonNull(airQualityLevel, "Null airQualityLevel");
            return new AutoValue_AirQuality(
                    value,
                    constituent,
                    airQualityLevel);
        }

        public AirQuality[] newArray(int size) {
            return new AirQuality[size];
        }
    };

}
