/*
 * Daily forecast values that travel between Android components through a Parcel. The abstract
 * getters are implemented by AutoValue_ForecastDay. The final unprefixed methods re-expose those
 * getters under the forecast API's names for callers. CREATOR rebuilds a day through
 * AutoValueForecastDayBuilder. writeToParcel and createFromParcel must keep the same field order,
 * because a Parcel hands values back by position.
 */
package com.dordatix.android.forecast.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable daily forecast. When parcelled, only the timestamp must be non-null; every other
 * field may be null. The getters carry the forecast API's day keys (AutoValue_ForecastDay fields):
 * getMaxTemperature = sun, getMinTemperature = rain, getHumidity = uv, getCloudiness = windgust,
 * getPressure = windangle, getWind = min_temp, getRain = max_temp, getDescription/getIcon = day/night symbol.
 */
public abstract class ForecastDay implements Parcelable {

    public abstract Long getTimestamp();

    public abstract Float getMaxTemperature();

    public abstract Float getMinTemperature();

    public abstract Float getHumidity();

    public abstract Float getPressure();

    public abstract Float getCloudiness();

    public abstract Float getWind();

    public abstract Float getRain();

    public abstract String getDescription();

    public abstract String getIcon();

    // The day under the forecast API's names, as forecast2.ForecastCallback calls them (fields of
    // AutoValue_ForecastDay, see above). rainProbability and humidity are the values the forecast
    // strip shows in its sun and UV slots (ForecastDayItemView).
    public final Long timestamp() {
        return getTimestamp();
    }

    /**
     * Like the other aliases, this only forwards to a getter and applies no conversion.
     */
    public final Float maxTemperature() {
        return getRain();
    }

    public final Float minTemperature() {
        return getWind();
    }

    public final Float rain() {
        return getMinTemperature();
    }

    public final Float rainProbability() {
        return getMaxTemperature();
    }

    public final Float humidity() {
        return getHumidity();
    }

    public final Float windStrength() {
        return getCloudiness();
    }

    public final Float windAngle() {
        return getPressure();
    }

    public final String description() {
        return getDescription();
    }

    public final String icon() {
        return getIcon();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract with createFromParcel: the timestamp, then seven
        // floats, then the description and icon; writeValue tags each float so that a null one
        // survives the round trip.
        dest.writeLong(getTimestamp());
        dest.writeValue(getMaxTemperature());
        dest.writeValue(getMinTemperature());
        dest.writeValue(getHumidity());
        dest.writeValue(getPressure());
        dest.writeValue(getCloudiness());
        dest.writeValue(getWind());
        dest.writeValue(getRain());
        dest.writeString(getDescription());
        dest.writeString(getIcon());
    }


    public static final Creator<ForecastDay> CREATOR = new Creator<ForecastDay>() {

        @Override
        public ForecastDay createFromParcel(Parcel source) {
            AutoValue_ForecastDay.AutoValueForecastDayBuilder builder = new AutoValue_ForecastDay.AutoValueForecastDayBuilder();
            // readLong yields a primitive that is autoboxed, so the rebuilt timestamp is never
            // null.
            builder.setTimestamp(source.readLong());
            // Nullable floats are written with writeValue, so they are read back as boxed values
            Class<Float> floatClass = float.class;
            // Each read takes the next written value, so these assignments follow writeToParcel
            // line by line; reordering either side shifts every later float into the wrong field.
            builder.sun = (Float) source.readValue(floatClass.getClassLoader());
            builder.rain = (Float) source.readValue(floatClass.getClassLoader());
            builder.uv = (Float) source.readValue(floatClass.getClassLoader());
            builder.windAngle = (Float) source.readValue(floatClass.getClassLoader());
            builder.windGust = (Float) source.readValue(floatClass.getClassLoader());
            builder.temperatureMin = (Float) source.readValue(floatClass.getClassLoader());
            builder.temperatureMax = (Float) source.readValue(floatClass.getClassLoader());
            // The two strings come last: the description goes into symbolDay and the icon into
            // symbolNight, matching the two writeString calls.
            builder.symbolDay = source.readString();
            builder.symbolNight = source.readString();
            return builder.build();
        }

        @Override
        public ForecastDay[] newArray(int size) {
            return new ForecastDay[size];
        }
    };

    /**
     * Abstract setters for a day; each returns the concrete builder so that calls can be chained.
     */
    public abstract static class ForecastDayBuilder {

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setTimestamp(Long timestamp);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setMaxTemperature(Float maxTemperature);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setMinTemperature(Float minTemperature);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setHumidity(Float humidity);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setPressure(Float pressure);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setCloudiness(Float cloudiness);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setWind(Float wind);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setRain(Float rain);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setDescription(String description);

        public abstract AutoValue_ForecastDay.AutoValueForecastDayBuilder setIcon(String icon);

        public abstract ForecastDay build();
    }
}
