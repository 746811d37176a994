/*
 * Contract for tracking whether requests are in progress: register hooks the tracker into an API's
 * request events for a URL builder, and addListener subscribes to loading-state changes.
 */
package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.api.UrlBuilder;

public interface LoadingStateManager {

    void register(UrlBuilder urlBuilder, BaseApi baseApi);

    void addListener(LoadingStateListener loadingStateListener);

}
