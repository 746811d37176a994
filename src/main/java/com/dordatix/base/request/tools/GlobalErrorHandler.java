package com.dordatix.base.request.tools;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.api.ApiRequest;

/**
 * Global error handling. Overload with custom logic.
 */
public interface GlobalErrorHandler {
    /**
     * Replaces any earlier handler. The implementation treats null as having no handler, so every
     * error is then reported as unhandled.
     */
    void setErrorHandler(ErrorHandler errorHandler);

    /**
     * Error handler.
     */
    interface ErrorHandler {

        /**
         * Authentication error callback.
         * @param error RequestError.
         * @param retry Request retry.
         * @return True if further error handling is done, false otherwise.
         */
        boolean onAuthError(RequestError error, boolean retry);

        /**
         * Service request error callback.
         * @param request ApiRequest.
         * @param error RequestError.
         * @param retry Request retry.
         * @return True if further error handling is done, false otherwise.
         */
        boolean onRequestFailed(final ApiRequest request, RequestError error, boolean retry);
    }
}
