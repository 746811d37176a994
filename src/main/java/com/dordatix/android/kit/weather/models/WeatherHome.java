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
        // The setters of the older kit creator (kit/weather/WeatherCreator).
        private AutoValue_WeatherHome.WeatherHomeBuilder self() {
            return (AutoValue_WeatherHome.WeatherHomeBuilder) this;
        }

        public final AutoValue_WeatherHome.WeatherHomeBuilder id(String id) {
            self().id = id;
            return self();
        }

        public final AutoValue_WeatherHome.WeatherHomeBuilder name(String name) {
            self().name = name;
            return self();
        }

        /** The home's station (the older model had one); none gives an empty list. */
        public final AutoValue_WeatherHome.WeatherHomeBuilder weatherStation(WeatherStation weatherStation) {
            self().weatherStations = weatherStation == null ? ImmutableList.<WeatherStation>of() : ImmutableList.of(weatherStation);
            return self();
        }

        public final AutoValue_WeatherHome.WeatherHomeBuilder timeZone(TimeZone timeZone) {
            self().timeZone = timeZone;
            return self();
        }

        public final AutoValue_WeatherHome.WeatherHomeBuilder rooms(ImmutableList<WeatherRoom> rooms) {
            self().rooms = rooms;
            return self();
        }

        public final AutoValue_WeatherHome.WeatherHomeBuilder products(ImmutableList<? extends WeatherModule> products) {
            self().products = products == null ? null : ImmutableList.<WeatherModule>copyOf(products);
            return self();
        }

        /** The older model's virtual rooms of unplaced products: the current model has none. */
        public final AutoValue_WeatherHome.WeatherHomeBuilder metaRooms(ImmutableList<WeatherRoom> metaRooms) {
            return self();
        }

        /** The older model's unplaced modules: the current model's unconfigured products. */
        public final AutoValue_WeatherHome.WeatherHomeBuilder metaModules(ImmutableList<WeatherModule> metaModules) {
            self().unconfiguredProducts = metaModules;
            return self();
        }

        /**
         * The number of users of the home has no field here. A home the creator builds is one of
         * the account's homes, not a read-only one.
         */
        public final AutoValue_WeatherHome.WeatherHomeBuilder userCount(Integer userCount) {
            self().readOnly = false;
            self().setFlags |= 1;
            return self();
        }
    }
}
