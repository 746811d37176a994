/*
 * Outcome callback: onSuccess receives the value, onError the ApiError, returning a boolean.
 */
package app.ui4;

import api.error.ApiError;

public interface ResultCallback<T> {

    void onSuccess(T object);
    
    boolean onError(ApiError apiError, boolean includeErr);
    
}
