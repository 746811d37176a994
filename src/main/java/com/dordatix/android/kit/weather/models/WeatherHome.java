package com.dordatix.android.kit.weather.models;

import androidx.annotation.Nullable;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

/**
 * A home of the weather kit: its stations, rooms and the modules placed in rooms or still
 * unconfigured. AutoValue_WeatherHome is the only implementation; build one with builder().
 */
public abstract class WeatherHome {

    public abstract String getId();

    @Nullable
    public abstract String getName();

    public abstract boolean isReadOnly();

    public abstract ImmutableList<WeatherStation> getWeatherStations();

    public abstract ImmutableList<WeatherRoom> getRooms();

    public abstract ImmutableList<WeatherModule> getProducts();

    public abstract ImmutableList<WeatherModule> getUnconfiguredProducts();

    public abstract TimeZone getTimeZone();

    @Nullable
    public abstract ImmutableList<Double> getCoordinates();

    public final String getHomeId() {
        return getId();
    }

    @Nullable
    public final String name() {
        return getName();
    }

    /** Short forms read by the home settings screens. */
    public final String id() {
        return getId();
    }

    public final ImmutableList<WeatherRoom> rooms() {
        return getRooms();
    }

    public final ImmutableList<WeatherModule> unconfiguredProducts() {
        return getUnconfiguredProducts();
    }

    public final ImmutableList<WeatherStation> weatherStations() {
        return getWeatherStations();
    }

    /** Every module of the home, placed in a room or not. */
    public final ImmutableList<WeatherModule> getModules() {
        return getProducts();
    }

    public static AutoValue_WeatherHome.WeatherHomeBuilder builder() {
        return new AutoValue_WeatherHome.WeatherHomeBuilder();
    }

    public abstract static class WeatherHomeBuilderBase {
    }
}
