package com.dordatix.api;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;

/**
 * Lets a GenericListener receive the result of a HomeApi call: the value inside the ZonesHolder
 * goes to onSuccess, an ApiError becomes a RequestError with the same numeric code.
 */
public final class GenericListenerCallback<T> implements ResultCallback<ZonesHolder<T>> {

    private final GenericListener<? super T> listener;

    private GenericListenerCallback(GenericListener<? super T> listener) {
        this.listener = listener;
    }

    public static <T> ResultCallback<ZonesHolder<T>> wrap(GenericListener<? super T> listener) {
        return new GenericListenerCallback<>(listener);
    }

    @Override
    public void onSuccess(ZonesHolder<T> result) {
        listener.onSuccess(result != null ? result.getValue() : null);
    }

    @Override
    public boolean onError(ApiError apiError, boolean connectionError) {
        if (apiError == null) {
            return listener.onFailure(new RequestError(), connectionError);
        }
        ErrorCode code = apiError.code != null ? ErrorCode.fromValue(apiError.code.code) : ErrorCode.UnknownError;
        return listener.onFailure(new RequestError(apiError.message, code, apiError), connectionError);
    }
}
