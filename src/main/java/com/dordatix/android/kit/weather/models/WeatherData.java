package com.dordatix.android.kit.weather.models;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.base.model.KitData;
import com.google.common.collect.ImmutableList;

/**
 * What the weather kit keeps of an account: the user's settings, the homes with their stations
 * and modules, every station of those homes, and the station selected on the dashboard.
 * Immutable; build one with WeatherDataFactory.builder().
 * It is also the weather kit's item in the current global model (app.dashboard.ModuleItemLookup).
 */
public final class WeatherData extends KitData implements app.home.model2.ModuleItem {
    private final WeatherSettings settings;
    private final String selectedStationId;
    private final ImmutableList<WeatherStation> weatherStations;
    private final ImmutableList<WeatherHome> weatherHomes;

    WeatherData(Builder builder) {
        this.settings = builder.settings;
        this.selectedStationId = builder.selectedStationId;
        this.weatherStations = builder.weatherStations != null ? builder.weatherStations : ImmutableList.<WeatherStation>of();
        this.weatherHomes = builder.weatherHomes != null ? builder.weatherHomes : ImmutableList.<WeatherHome>of();
    }

    /** The user's settings, as the screens read the current user. */
    public WeatherSettings getUser() {
        return settings;
    }

    public ImmutableList<WeatherHome> getHomes() {
        return weatherHomes;
    }

    public String getSelectedStationId() {
        return selectedStationId;
    }

    public ImmutableList<WeatherStation> getWeatherStations() {
        return weatherStations;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherData)) {
            return false;
        }
        WeatherData that = (WeatherData) o;
        return java.util.Objects.equals(settings, that.settings)
                && java.util.Objects.equals(selectedStationId, that.selectedStationId)
                && weatherStations.equals(that.weatherStations) && weatherHomes.equals(that.weatherHomes);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(settings, selectedStationId, weatherStations, weatherHomes);
    }

    /** A new builder (as WeatherDataFactory.builder()). */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private WeatherSettings settings;
        private String selectedStationId;
        private ImmutableList<WeatherStation> weatherStations;
        private ImmutableList<WeatherHome> weatherHomes;

        Builder() {
        }

        public Builder setSettings(WeatherSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setSelectedStationId(String selectedStationId) {
            this.selectedStationId = selectedStationId;
            return this;
        }

        public Builder setWeatherStations(ImmutableList<WeatherStation> weatherStations) {
            this.weatherStations = weatherStations;
            return this;
        }

        public Builder setWeatherHomes(ImmutableList<WeatherHome> weatherHomes) {
            this.weatherHomes = weatherHomes;
            return this;
        }

        /** The older kit creator's user: the same settings. */
        public Builder user(WeatherUser user) {
            return setSettings(user == null ? null : user.toSettings());
        }

        /** The older kit creator's homes: their stations make the station list. */
        public Builder homes(ImmutableList<WeatherHome> homes) {
            ImmutableList.Builder<WeatherStation> stations = ImmutableList.builder();
            if (homes != null) {
                for (WeatherHome home : homes) {
                    stations.addAll(home.getWeatherStations());
                }
            }
            setWeatherStations(stations.build());
            return setWeatherHomes(homes);
        }

        /** Settings are required. */
        public WeatherData build() {
            if (settings == null) {
                throw new IllegalStateException("Missing required property: settings");
            }
            return new WeatherData(this);
        }
    }
}
