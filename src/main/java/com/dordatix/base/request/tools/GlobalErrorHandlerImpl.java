/*
 * Routes failures from two global hooks, the listener registered with BaseApiImpl and the OAuth
 * client's global listener, to one optional ErrorHandler supplied later through setErrorHandler.
 * Begin and success callbacks do nothing. Failure callbacks return the handler's answer, or false
 * when no handler has been set.
 */
package com.dordatix.base.request.tools;

import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.oauth.OAuthClient;
import com.dordatix.auth.oauth.OAuthResponse;
import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.api.impl.BaseApiImpl;

/**
 * Global error handling. Overload with custom logic.
 */
public class GlobalErrorHandlerImpl implements AuthListener<OAuthResponse>, ApiListener, GlobalErrorHandler {

    private ErrorHandler errorHandler = null;

    public GlobalErrorHandlerImpl() {
        BaseApiImpl.addListener("", this);
        OAuthClient.setGlobalListener(this);
    }

    @Override
    public void onRequestBegin(ApiRequest request) {}

    @Override
    public void onSuccess(OAuthResponse result) {}

    @Override
    public boolean onFailure(RequestError error, boolean retry) {
        return (errorHandler != null) && errorHandler.onAuthError(error, retry);
    }

    @Override
    public void onRequestSucceed(ApiRequest request, GenericResponse response) {}

    @Override
    public boolean onRequestFailed(final ApiRequest request, RequestError error, boolean retry) {
        // A failure flagged as a retry is never forwarded and yields false. Otherwise the handler
        // is called with retry set to false, so it always sees the first attempt only.
        return !retry && (errorHandler != null) && errorHandler.onRequestFailed(request, error, false);
    }

    @Override
    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
