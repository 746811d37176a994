/*
 * Default WmapModule that builds a new WmapApiImpl from the given dependencies on every call to
 * api(), passing all six through unchanged and keeping no state of its own.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.utils.mapper.Mapper;

public class WmapModuleDefault implements WmapModule {
    @Override
    public WmapApi api(UrlBuilder urlBuilder, WeatherUrlBuilder weatherUrlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
        return new WmapApiImpl(urlBuilder, weatherUrlBuilder, authManager, httpClient, mapper, applicationParameters);
    }
}
