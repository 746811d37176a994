package com.dordatix.android.kit.weather.models;

import app.json.JsonKey;

/**
 * The display flags the dashboard's settings sheet switches; each is stored as its WeatherFlag.
 */
public enum DisplayPreference implements WeatherKey {
    ShowIndoorMaxMinTemperature(WeatherFlag.ShowIndoorMaxMinTemperature),
    ShowOutdoorMaxMinTemperature(WeatherFlag.ShowOutdoorMaxMinTemperature),
    ShowDewPoint(WeatherFlag.ShowDewPoint);

    private final WeatherFlag flag;

    DisplayPreference(WeatherFlag flag) {
        this.flag = flag;
    }

    @Override
    public String getKey() {
        return flag.getKey();
    }

    @Override
    public JsonKey<Boolean> getValue() {
        return flag.getValue();
    }
}
