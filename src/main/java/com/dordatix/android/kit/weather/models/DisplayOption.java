package com.dordatix.android.kit.weather.models;

import app.json.JsonKey;

/**
 * The display flags as the weather mapper reads them from the account config.
 */
public enum DisplayOption {
    ShowIndoorMaxMinTemperature(WeatherFlag.ShowIndoorMaxMinTemperature),
    ShowOutdoorMaxMinTemperature(WeatherFlag.ShowOutdoorMaxMinTemperature),
    ShowDewPoint(WeatherFlag.ShowDewPoint);

    private final WeatherFlag flag;

    DisplayOption(WeatherFlag flag) {
        this.flag = flag;
    }

    /** Key of the flag in the account config. */
    public JsonKey<Boolean> getKey() {
        return flag.getValue();
    }
}
