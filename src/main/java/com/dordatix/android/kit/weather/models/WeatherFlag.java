package com.dordatix.android.kit.weather.models;

import app.json.BooleanAdapter;
import app.json.JsonKey;

/**
 * Every display flag of the weather screens that the app keeps in its preferences and copies into
 * the account config at start.
 */
public enum WeatherFlag implements WeatherKey {
    ShowIndoorMaxMinTemperature("show_indoor_max_min_temperature"),
    ShowOutdoorMaxMinTemperature("show_outdoor_max_min_temperature"),
    ShowDewPoint("show_dew_point");

    private final String key;
    private final JsonKey<Boolean> value;

    WeatherFlag(String key) {
        this.key = key;
        this.value = new JsonKey<>(key, BooleanAdapter.INSTANCE);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public JsonKey<Boolean> getValue() {
        return value;
    }
}
