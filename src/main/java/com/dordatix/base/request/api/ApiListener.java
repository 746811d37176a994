/*
 * Observer of the request lifecycle, notified by BaseApiImpl for each request URL.
 */
package com.dordatix.base.request.api;

import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;

public interface ApiListener {

    void onRequestSucceed(ApiRequest apiRequest, GenericResponse response);

    void onRequestBegin(ApiRequest apiRequest);

    /**
     * The returned flag goes to the next listener and finally to the request's own onFailure.
     */
    boolean onRequestFailed(ApiRequest apiRequest, RequestError requestError, boolean hasCancelled);
}
