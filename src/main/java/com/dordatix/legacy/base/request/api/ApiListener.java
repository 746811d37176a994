/*
 * Observer of ApiRequest progress, notified when a request begins, succeeds with its
 * GenericResponse, or fails with a RequestError.
 */
package com.dordatix.legacy.base.request.api;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericResponse;

public interface ApiListener {
    void onRequestBegin(ApiRequest apiRequest);

    void onRequestSucceed(ApiRequest apiRequest, GenericResponse genericResponse);

    boolean onRequestFailed(ApiRequest apiRequest, RequestError requestError, boolean isRequestContinued);
}
