/*
 * Builds a fresh loading state manager and a fresh WeatherStationApiImpl on each call. The API is
 * assembled from the given collaborators. The given manager is then configured with the weather
 * URL builder and that API, so callers receive an API whose manager is already wired.
 */
package com.dordatix.legacy.base.weatherstation;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.legacy.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.legacy.base.weatherstation.utils.WSLoadingStateManager;
import com.dordatix.utils.mapper.Mapper;

public class WeatherStationModuleDefault implements WeatherStationModule {

    @Override
    public LoadingStateManager loadingStateManager() {
        // A new instance is returned on each call, so a caller that wants one shared manager must
        // keep the result.
        return new WSLoadingStateManager();
    }

    @Override
    public WeatherStationApi api(
            final UrlBuilder urlBuilder,
            final WeatherUrlBuilder weatherUrlBuilder,
            final AuthManager authManager,
            final HttpClient httpClient,
            final Mapper mapper,
            final ApplicationParameters applicationParameters,
            final LoadingStateManager loadingStateManager
    ) {
        final WeatherStationApiImpl weatherStationApi = new WeatherStationApiImpl(
                urlBuilder,
                weatherUrlBuilder,
                authManager,
                httpClient,
                mapper,
                applicationParameters);
        // The manager is not passed to the API constructor, so this call is its only link to the
        // API here.
        loadingStateManager.configure(weatherUrlBuilder, weatherStationApi);

        return weatherStationApi;
    }
}
