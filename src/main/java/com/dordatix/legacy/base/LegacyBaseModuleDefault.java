/*
 * Supplies the BaseModule method by constructing a HomeApiImpl from the collaborators it is
 * handed, and keeps no state of its own between calls.
 */
package com.dordatix.legacy.base;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.homeapi.HomeApiImpl;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.http.HttpClient;

public class LegacyBaseModuleDefault implements BaseModule
{
  @Override
  public HomeApi homeApi(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient,
                         ApplicationParameters applicationParameters, GetHomesDataMapper getHomesDataMapper,
                         ParametersMapper parametersMapper, GetStatusDataMapper getStatusDataMapper,
                         ApiCache apiCache)
  {
    // Every call creates a fresh HomeApiImpl. The constructor's argument order differs from this
    // method's: the homes and status mappers come before parametersMapper and
    // applicationParameters.
    return new HomeApiImpl(urlBuilder, authManager, httpClient, getHomesDataMapper, getStatusDataMapper,
                           parametersMapper, applicationParameters, apiCache);
  }
}
