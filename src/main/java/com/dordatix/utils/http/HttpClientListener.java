package com.dordatix.utils.http;

import java.util.Map;

/**
 * Outcome of one HTTP call of the legacy API clients (same contract as the client's listener).
 * Implementations override onSuccess or onResponse, and onFailure or onError; the client calls
 * onSuccess and onFailure, which hand on to the other names when not overridden.
 */
public interface HttpClientListener extends com.dordatix.http.HttpClientListener {

    @Override
    default void onSuccess(int statusCode, Map<String, String> headers, byte[] body) {
        onResponse(statusCode, headers, body);
    }

    default void onResponse(int statusCode, Map<String, String> headers, byte[] body) {}

    @Override
    default boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable exception, boolean retry) {
        return onError(statusCode, headers, body, exception, retry);
    }

    default boolean onError(int statusCode, Map<String, String> headers, byte[] body, Throwable exception, boolean retry) {
        return false;
    }
}
