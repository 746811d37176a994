/*
 * Untyped request callback: success carries no value, failure a RequestError.
 */
package com.dordatix.legacy.base.request;

import com.dordatix.api.error.RequestError;

public interface Listener {
    void onSuccess();

    boolean onFailure(RequestError requestError, boolean isRequestContinued);
}
