/*
 * Typed request callback: onSuccess receives the result, onFailure a RequestError.
 */
package com.dordatix.legacy.base.request;

import com.dordatix.api.error.RequestError;

public interface GenericListener<T> {
    void onSuccess(T result);

    boolean onFailure(RequestError requestError, boolean isRequestContinued);
}
