/*
 * Abstract, read-only forecast model that callers reach through its accessors, builder() and
 * toBuilder(). MapperDeserialize sends deserialization to AutoValue_Forecast.Builder. The
 * MapperProperty keys on the Builder's setters decide which JSON key feeds each setter, and they
 * repeat the keys on the accessors above them. JsonPOJOBuilder with an empty prefix lets setters
 * named exactly like the properties be matched. The build() method turns the collected values into
 * an instance.
 */
package com.dordatix.legacy.base.weatherstation.api.models;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastGraph;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_Forecast.Builder.class)
public abstract class Forecast implements Serializable
{
    /**
     * Returns a fresh builder whose fields all start as null.
     */
    public static Builder builder() {
        return new AutoValue_Forecast.Builder();
    }

	@MapperProperty(value = "forecastDays")
    public abstract ImmutableList<ForecastDay> forecastDays();

    @MapperProperty(value = "forecastGraphs")
	public abstract ForecastGraph forecastGraphs();

    @MapperProperty(value = "airqdata")
	public abstract AirQuality airQuality();
	
	@MapperProperty(value = "time_day_begin")
    public abstract Long dayBeginAt();

    @MapperProperty(value = "time_day_end")
	public abstract Long dayEndAt();

    @MapperProperty(value = "last_time_ask")
    public abstract Long lastAskAt();

	@MapperProperty(value = "cityname")
    public abstract String cityName();

    @MapperProperty(value = "current_symbol")
	public abstract String currentSymbol();

    @MapperProperty(value = "current_windgust")
	public abstract Integer windGust();
	
	@MapperProperty(value = "current_windstrength")
    public abstract Integer windStrength();

    @MapperProperty(value = "time_current")
	public abstract Long timestamp();

    @MapperProperty(value = "time_current_symbol")
    public abstract Long timestampSymbol();

	@MapperProperty(value = "stationname")
    public abstract String stationName();

    @MapperProperty(value = "current_temp")
	public abstract Float temperature();

    @MapperProperty(value = "current_temp_time")
    public abstract Long timestampTemperature();

    /**
     * Returns a builder preloaded with this forecast's values, for making a changed copy.
     */
    public abstract Builder toBuilder();

    /**
     * The empty prefix means a setter such as cityName(...) is matched directly, instead of the
     * default Jackson form withCityName(...).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder
    {
        /**
         * Each key here must match the one on the matching accessor; changing only one side would
         * read and write a field under different JSON names.
         */
        @MapperProperty(value = "forecastDays")
        public abstract Builder forecastDays(ImmutableList<ForecastDay> forecastDays);

        @MapperProperty(value = "forecastGraphs")
        public abstract Builder forecastGraphs(ForecastGraph forecastGraph);

        @MapperProperty(value = "airqdata")
        public abstract Builder airQuality(AirQuality airQuality);

        @MapperProperty(value = "time_day_begin")
        public abstract Builder dayBeginAt(Long dayBeginAt);

        @MapperProperty(value = "time_day_end")
        public abstract Builder dayEndAt(Long dayEndAt);

        @MapperProperty(value = "last_time_ask")
        public abstract Builder lastAskAt(Long lastAskAt);

        @MapperProperty(value = "cityname")
        public abstract Builder cityName(String cityName);

        @MapperProperty(value = "current_symbol")
        public abstract Builder currentSymbol(String currentSymbol);

        @MapperProperty(value = "current_windgust")
        public abstract Builder windGust(Integer windGust);

        @MapperProperty(value = "current_windstrength")
        public abstract Builder windStrength(Integer windStrength);

        @MapperProperty(value = "time_current")
        public abstract Builder timestamp(Long timestamp);

        @MapperProperty(value = "time_current_symbol")
        public abstract Builder timestampSymbol(Long timestampSymbol);

        @MapperProperty(value = "stationname")
        public abstract Builder stationName(String stationName);

        @MapperProperty(value = "current_temp")
        public abstract Builder temperature(Float temperature);

        @MapperProperty(value = "current_temp_time")
        public abstract Builder timestampTemperature(Long timestampTemperature);

        /**
         * Named build, the default build-method name Jackson looks for on a POJO builder.
         */
        public abstract Forecast build();
    }
}
