/*
 * Receives either a parsed result or an ApiError, together with a connection-error flag.
 */
package app.api.callback;

import api.error.ApiError;

public interface ResultCallback<T> {
    void onSuccess(T result);

    boolean onError(ApiError apiError, boolean connectionError);

}
