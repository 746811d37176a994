/*
 * Factory for weather-station objects: a loading state manager, and an API client built from
 * shared URL builders, authentication, HTTP, mapping and application parameters.
 */
package com.dordatix.legacy.base.weatherstation;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.utils.mapper.Mapper;

public interface WeatherStationModule {

    LoadingStateManager loadingStateManager();

    /**
     * The loading state manager is passed in so the implementation can wire it to the new API
     * before returning it.
     */
    WeatherStationApi api(
            UrlBuilder urlBuilder,
            WeatherUrlBuilder weatherUrlBuilder,
            AuthManager authManager,
            HttpClient httpClient,
            Mapper mapper,
            ApplicationParameters applicationParameters,
            LoadingStateManager loadingStateManager
    );
}
