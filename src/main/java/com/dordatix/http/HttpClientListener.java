package com.dordatix.http;

import java.util.Map;

/** Outcome of one HTTP call: a status below 400 is a success, any other status or an I/O error a failure. */
public interface HttpClientListener {

    void onSuccess(int statusCode, Map<String, String> headers, byte[] body);

    /**
     * @param body      the error body, may be null
     * @param exception the I/O error, null when the server answered with an error status
     * @param retry     whether the call will be retried
     * @return whether the failure was handled
     */
    boolean onFailure(int statusCode, Map<String, String> headers, byte[] body, Throwable exception, boolean retry);
}
