/*
 * Factory contract that turns the shared request dependencies into a WmapApi, so a different
 * implementation can be used by supplying a different module.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.utils.mapper.Mapper;

public interface WmapModule {

    WmapApi api(UrlBuilder urlBuilder, WeatherUrlBuilder weatherUrlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters);
}
