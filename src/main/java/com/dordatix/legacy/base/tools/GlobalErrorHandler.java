/*
 * Lets a caller register and unregister an ErrorHandler, which receives callbacks for
 * authentication errors, failed API requests and successful requests.
 */
package com.dordatix.legacy.base.tools;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.api.ApiRequest;

public interface GlobalErrorHandler {

    void setErrorHandler(ErrorHandler errorHandler);

    void unsetErrorHandler(ErrorHandler errorHandler);

    interface ErrorHandler {

        boolean onAuthError(RequestError error, boolean local);

        boolean onRequestFailed(ApiRequest request, RequestError error, boolean animated);

        void onRequestSuccess();

    }

}
