/*
 * Parcelable air-quality reading made of an integer value, a constituent name and an
 * AirQualityLevel, with the concrete fields held in AutoValue_Pollutant. writeToParcel writes them
 * in that order. CREATOR reads them back in the same order through the null-checking builder.
 */
package com.dordatix.android.forecast.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Pollutant implements Parcelable {

    public abstract Integer getValue();

    public abstract String getConstituent();

    public abstract AirQualityLevel getAirQualityLevel();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value is unboxed for writeInt, and the level goes through writeValue, which tags its
        // type; on reading, readValue is given the enum's class loader and its result is cast
        // back.
        dest.writeInt(getValue());
        dest.writeString(getConstituent());
        dest.writeValue(getAirQualityLevel());
    }

    public static final Creator<Pollutant> CREATOR = new Creator<Pollutant>() {

        @Override
        public Pollutant createFromParcel(Parcel source) {

            return new AutoValue_Pollutant.AutoValuePollutantBuilder()
                    .setValue(source.readInt())
                    .setConstituent(source.readString())
                    .setAirQualityLevel((AirQualityLevel) source.readValue(AirQualityLevel.class.getClassLoader()))
                    .build();
        }

        @Override
        public Pollutant[] newArray(int size) {
            return new Pollutant[size];
        }
    };

    public abstract static class PollutantBuilder {

        public abstract AutoValue_Pollutant.AutoValuePollutantBuilder setValue(Integer value);

        public abstract AutoValue_Pollutant.AutoValuePollutantBuilder setConstituent(String constituent);

        public abstract AutoValue_Pollutant.AutoValuePollutantBuilder setAirQualityLevel(AirQualityLevel airQualityLevel);

        public abstract Pollutant build();
    }
}
