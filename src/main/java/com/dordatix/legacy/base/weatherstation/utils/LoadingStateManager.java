/*
 * Contract for tracking the loading state of weather requests: configure attaches it to a URL
 * builder and an API, and listeners subscribe to state changes.
 */
package com.dordatix.legacy.base.weatherstation.utils;

import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;

public interface LoadingStateManager {
    void addListener(LoadingStateListener loadingStateListener);

    void configure(WeatherUrlBuilder weatherUrlBuilder, BaseApi baseApi);

    void removeListener(LoadingStateListener loadingStateListener);
}
