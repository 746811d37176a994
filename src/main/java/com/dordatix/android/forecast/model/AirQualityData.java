/*
 * Air-quality value made of a list of source strings and a list of Pollutant entries, in a
 * Parcelable form so it can be passed between Android components. writeToParcel writes sources and
 * then pollutants, and CREATOR reads them back in that same order into a builder. Changing one
 * order without the other would misread the parcel.
 */
package com.dordatix.android.forecast.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public abstract class AirQualityData implements Parcelable {

    public abstract ImmutableList<String> getSources();

    public abstract ImmutableList<Pollutant> getAirQualityList();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(getSources());
        dest.writeList(getAirQualityList());
    }


    public static final Creator<AirQualityData> CREATOR = new Creator<AirQualityData>() {
        @Override
        public AirQualityData createFromParcel(Parcel src) {
            ArrayList<String> sources = new ArrayList<>();
            ArrayList<Pollutant> airQualityList = new ArrayList<>();
            AutoValue_AirQualityData.AutoValueAirQualityDataBuilder builder =
                    new AutoValue_AirQualityData.AutoValueAirQualityDataBuilder();
            src.readStringList(sources);
            // Pollutant's class loader is passed so readList can rebuild the Pollutant entries.
            src.readList(airQualityList, Pollutant.class.getClassLoader());
            // ImmutableList.copyOf throws NullPointerException on a null element, so a parcel
            // holding a null source or pollutant fails here.
            builder.sources = ImmutableList.copyOf(sources);
            builder.airQualityList = ImmutableList.copyOf(airQualityList);
            return builder.build();
        }

        @Override
        public AirQualityData[] newArray(int size) {
            return new AirQualityData[size];
        }
    };

    public final Pollutant getFirstPollutant() {
        // Returns null both when the list is missing and when it is empty. For pollutants [a, b]
        // it returns a.
        if (getAirQualityList() == null || getAirQualityList().isEmpty()) return null;
        return getAirQualityList().get(0);
    }

    public abstract static class AirQualityDataBuilder {

        public abstract AutoValue_AirQualityData.AutoValueAirQualityDataBuilder setSources(ImmutableList sources);

        public abstract AutoValue_AirQualityData.AutoValueAirQualityDataBuilder setAirQualityList(ImmutableList airQualityList);

        public abstract AirQualityData build();
    }
}
