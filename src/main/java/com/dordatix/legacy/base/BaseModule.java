/*
 * Declares a single factory method that turns eight collaborators (URL building, auth, HTTP,
 * application parameters, two data mappers, a parameters mapper and a cache) into a HomeApi. The
 * implementing class decides which concrete HomeApi comes back.
 */
package com.dordatix.legacy.base;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.http.HttpClient;

public interface BaseModule
{
  HomeApi homeApi(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient,
                  ApplicationParameters applicationParameters, GetHomesDataMapper getHomesDataMapper,
                  ParametersMapper parametersMapper, GetStatusDataMapper getStatusDataMapper, ApiCache apiCache);
}
