/*
 * Holds the parts of an API reply envelope: status text, server time, an optional RequestError and
 * a typed body, filled by GenericResponseMapper while parsing.
 */
package com.dordatix.api.response;

import com.dordatix.api.error.RequestError;

public class GenericResponse<T> {

    /**
     * Stays null unless something sets it; OAuthInterceptor and OAuthClient treat null as no
     * application-level error.
     */
    protected RequestError error;
    protected String status;
    protected Long serverTime;
    protected T body;

    public RequestError getError() {
        return error;
    }

    public void setError(RequestError error) {
        this.error = error;
    }

    public String status() {
        return status;
    }

    public Long serverTime() {
        return serverTime;
    }

    public T body() {
        return body;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
