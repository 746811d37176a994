/*
 * Abstract model of one set of sensor readings that can travel through an Android Parcel. Concrete
 * values are AutoValue_SensorData instances, reached through the fluent Builder, through toBuilder
 * or through CREATOR. writeToParcel and createFromParcel must handle the seven readings in the
 * same order, temperature first and wind last. The short accessors such as temperature() just
 * delegate to the matching getters.
 */
package com.dordatix.android.kit.weather.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.android.kit.weather.models.sensors.Co2;
import com.dordatix.android.kit.weather.models.sensors.Humidity;
import com.dordatix.android.kit.weather.models.sensors.Noise;
import com.dordatix.android.kit.weather.models.sensors.Pressure;
import com.dordatix.android.kit.weather.models.sensors.Rain;
import com.dordatix.android.kit.weather.models.sensors.Temperature;
import com.dordatix.android.kit.weather.models.sensors.Wind;

public abstract class SensorData implements Parcelable {

    public abstract Temperature getTemperature();

    public abstract Humidity getHumidity();

    public abstract Pressure getPressure();

    public abstract Noise getNoise();

    public abstract Co2 getCo2();

    public abstract Rain getRain();

    public abstract Wind getWind();

    public abstract AutoValue_SensorData.SensorDataBuilder toBuilder();

    public static abstract class SensorDataBuilderBase {

        // Starts every property of the builder unset
        public SensorDataBuilderBase() {
            // Assumes the concrete builder is AutoValue_SensorData.SensorDataBuilder; constructing
            // any other subclass fails with ClassCastException at this cast.
            AutoValue_SensorData.SensorDataBuilder builder = (AutoValue_SensorData.SensorDataBuilder) this;
            builder.temperature = null;
            builder.humidity = null;
            builder.pressure = null;
            builder.noise = null;
            builder.co2 = null;
            builder.rain = null;
            builder.wind = null;
        }
    }

    public static final Creator<SensorData> CREATOR = new Creator<SensorData>() {

        @Override
        public SensorData createFromParcel(final Parcel source) {
            // Reads with readValue in exactly the order writeToParcel wrote, each with its class's
            // loader so the parcel can rebuild the concrete type. Swapping two lines would put
            // readings in the wrong slots or fail the cast.
            Temperature temperature = (Temperature) source.readValue(Temperature.class.getClassLoader());
            Humidity humidity = (Humidity) source.readValue(Humidity.class.getClassLoader());
            Pressure pressure = (Pressure) source.readValue(Pressure.class.getClassLoader());
            Noise noise = (Noise) source.readValue(Noise.class.getClassLoader());
            Co2 co2 = (Co2) source.readValue(Co2.class.getClassLoader());
            Rain rain = (Rain) source.readValue(Rain.class.getClassLoader());
            Wind wind = (Wind) source.readValue(Wind.class.getClassLoader());
            return new AutoValue_SensorData(temperature, humidity, pressure, noise, co2, rain, wind);
        }

        @Override
        public SensorData[] newArray(final int size) {
            // Returns an array of nulls of the size the parcel framework asks for.
            return new SensorData[size];
        }
    };

    @Override
    public final int describeContents() {
        // Returns 0, reporting no special objects such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Writes each reading with writeValue, which also records a type tag and accepts null, so
        // an absent reading comes back as null.
        dest.writeValue(getTemperature());
        dest.writeValue(getHumidity());
        dest.writeValue(getPressure());
        dest.writeValue(getNoise());
        dest.writeValue(getCo2());
        dest.writeValue(getRain());
        dest.writeValue(getWind());
    }

    /** Fluent builder over SensorDataBuilder, used by mapper/SensorDataMapper. */
    public static final class Builder {
        /**
         * Each Builder owns one SensorDataBuilder. The setters write into it and return this for
         * chaining, and calling build twice yields two equal but separate instances.
         */
        private final AutoValue_SensorData.SensorDataBuilder builder = new AutoValue_SensorData.SensorDataBuilder();

        public Builder temperature(final Temperature temperature) {
            builder.temperature = temperature;
            return this;
        }

        public Builder humidity(final Humidity humidity) {
            builder.humidity = humidity;
            return this;
        }

        public Builder pressure(final Pressure pressure) {
            builder.pressure = pressure;
            return this;
        }

        public Builder noise(final Noise noise) {
            builder.noise = noise;
            return this;
        }

        public Builder co2(final Co2 co2) {
            builder.co2 = co2;
            return this;
        }

        public Builder rain(final Rain rain) {
            builder.rain = rain;
            return this;
        }

        public Builder wind(final Wind wind) {
            builder.wind = wind;
            return this;
        }

        /**
         * Performs no checks, so any reading that was never set is null in the result.
         */
        public SensorData build() {
            return builder.build();
        }
    }

    /**
     * For example builder().temperature(t).build() gives SensorData with only temperature set and
     * the other six readings null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public final Temperature temperature() {
        return getTemperature();
    }

    public final Humidity humidity() {
        return getHumidity();
    }

    public final Pressure pressure() {
        return getPressure();
    }

    public final Noise noise() {
        return getNoise();
    }

    public final Co2 co2() {
        return getCo2();
    }

    public final Rain rain() {
        return getRain();
    }

    public final Wind wind() {
        return getWind();
    }
}
