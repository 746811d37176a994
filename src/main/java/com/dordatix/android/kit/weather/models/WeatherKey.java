package com.dordatix.android.kit.weather.models;

import app.json.JsonKey;

/**
 * A weather display flag as it is stored: under a name in the app's preferences, and under a
 * JsonKey in the account config the weather models are built from.
 */
public interface WeatherKey {

    /** Name of the flag in the preferences. */
    String getKey();

    /** Key of the flag in the account config. */
    JsonKey<Boolean> getValue();
}
