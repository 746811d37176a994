/*
 * Callback pairing a no-argument failure hook with a boolean-returning retry hook.
 */
package app.ui4;

import api.error.ApiError;

public interface ErrorCallback {

    void onFailure2();

    boolean onRetry(ApiError error, boolean includeErr);

}
