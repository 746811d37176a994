package requests;

import api.error.ApiError;

/** Outcome of a request that returns no value. */
public interface RequestCallback {
    void onSuccess();

    /** True when the error was handled. */
    boolean onError(ApiError error, boolean handled);
}
