/*
 * Static factory methods that build the loading state manager and the weather station API. They
 * tie the two together, so each API created here is registered with the manager it is given.
 */
package com.dordatix.base.weatherstation;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.base.weatherstation.utils.WSLoadingStateManager;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

public class WeatherStationModuleDefault {
    public static LoadingStateManager createLoadingStateManager() {
        return new WSLoadingStateManager();
    }

    public static WeatherStationApi createApi(UrlBuilder urlBuilder, AuthManager authManager, HttpClient client, Mapper mapper, ApplicationParameters applicationParameters, LoadingStateManager loadingStateManager) {
        WeatherStationApiImpl impl = new WeatherStationApiImpl(urlBuilder, authManager, client, mapper, applicationParameters);
        // Registration happens before the instance is returned, so the manager already holds it
        // under this urlBuilder before any caller can use it.
        loadingStateManager.register(urlBuilder, impl);
        return impl;
    }
}
