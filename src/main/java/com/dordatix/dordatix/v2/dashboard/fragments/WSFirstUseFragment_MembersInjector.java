/*
 * Assigns the given WeatherLegacyApi to a fragment's package-private weatherApi field, the member
 * injection Dagger performs for it.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import com.dordatix.android.kit.weather.WeatherLegacyApi;

import dagger.MembersInjector;

public final class WSFirstUseFragment_MembersInjector {
    public static void injectWeatherApi(WSFirstUseFragment instance, WeatherLegacyApi weatherApi) {
        instance.weatherApi = weatherApi;
    }
}
