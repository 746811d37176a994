/*
 * One HTTP API call and its outcome. The transport calls onSuccess or onFailure with the status,
 * headers and raw bytes; these parse the body through the Mapper into the typed GenericResponse,
 * cache it in response, and forward the result or a RequestError to the GenericListener. The first
 * failure fixes the error, so later failure calls reuse it. retryAllowed is a one-way flag the
 * caller can clear to stop another token retry.
 */
package com.dordatix.legacy.base.request.api;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.utils.http.HttpUtils;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T extends GenericResponse> {
    /**
     * Set by the first successful parse, including the parse done for an error body; onSuccess
     * skips parsing when it is already set.
     */
    private T response;
    private RequestError error;

    /**
     * Empty by default so getParameters does not return null when the constructor receives null.
     */
    private Map<String, ?> parameters = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();

    /**
     * Null means the plain readValue is used; non-null switches parseBody to the overload that
     * also takes these parameters.
     */
    private Map<String, Object> mapperParameters = null;
    private boolean retryAllowed = true;

    private final String url;
    private final GenericListener<T> listener;
    private final TypeReference<T> typeReference;
    private final Mapper mapper;

    public ApiRequest(String url, Map<String, ?> parameters, GenericListener<T> listener, TypeReference<T> typeReference, Mapper mapper) {
        this.url = url;
        if (parameters != null) {
            this.parameters = parameters;
        }
        this.listener = listener;
        this.typeReference = typeReference;
        this.mapper = mapper;
    }

    public ApiRequest(String url, Map<String, ?> parameters, GenericListener<T> listener, TypeReference<T> typeReference, Mapper mapper, Map<String, Object> mapperParameters) {
        this(url, parameters, listener, typeReference, mapper);
        this.mapperParameters = mapperParameters;
    }

    public void parseResponseOnSuccess(final Map<String, String> responseHeaders, final byte[] rawResponse) throws IOException {
        this.response = parseBody(rawResponse, responseHeaders, this.typeReference);
    }

    public RequestError parseResponseOnError(int statusCode, final Map<String, String> responseHeaders, final byte[] rawResponse,
                                             final Throwable throwable) {
        // Only the first call builds the error; a second failure on the same request returns the
        // cached error unchanged, even with a different status code.
        if (this.error == null) {
            this.error = new RequestError(throwable);

            if (rawResponse != null) {
                try {
                    // A failed request may still carry the usual envelope, so the body is parsed
                    // to take the server's own error in place of the bare throwable.
                    this.response = parseBody(rawResponse, responseHeaders, this.typeReference);

                    RequestError postRequestError = this.response.error();
                    if (postRequestError != null) {
                        // An auth error takes priority; otherwise the server's message and error
                        // code are kept, both wrapped with the original throwable.
                        if (postRequestError.authError() != null) {
                            this.error = new RequestError(postRequestError.authError(), throwable);
                        } else {
                            this.error = new RequestError(postRequestError.getMessage(), postRequestError.errorCode(), throwable);
                        }
                    }
                } catch (Exception e) {
                    Log.error(e);
                    // The exception's cause is used as the message when present, otherwise a
                    // call-site string from Log, with the throwable kept as the cause.
                    this.error = new RequestError(new Exception((e.getCause() != null) ? e.getCause().toString() : Log.getCallSite(4), throwable));
                }
            }

            // Applied last, so a 503 overrides any code taken from the body: a 503 whose body
            // reports some other error code still ends with ServiceUnavailable.
            if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                this.error.setErrorCode(ErrorCode.ServiceUnavailable);
            }
        }

        return this.error;
    }

    public void onSuccess(int statusCode, final Map<String, String> responseHeaders, final byte[] response) {
        try {
            // Parsing is skipped when response is already set, so an earlier parse is reused.
            if (this.response == null) {
                parseResponseOnSuccess(responseHeaders, response);
            }

            if (this.listener != null) {
                this.listener.onSuccess(this.response);
            }
        } catch (Exception e) {
            Log.error(e);
            if (this.listener != null) {
                this.listener.onFailure(new RequestError(e), false);
            }
        }
    }

    public boolean onFailure(int statusCode, final Map<String, String> responseHeaders, final byte[] rawResponse, final Throwable throwable,
                             boolean isRequestContinued) {
        // With no listener nothing is parsed, error stays unset, and the method returns false.
        if (this.listener != null) {
            RequestError postRequestError = parseResponseOnError(statusCode, responseHeaders, rawResponse, throwable);
            // The listener's return value is passed back unchanged to the caller of onFailure.
            return this.listener.onFailure(postRequestError, isRequestContinued);
        }

        return false;
    }

    private T parseBody(final byte[] rawResponse, final Map<String, String> response, TypeReference<T> typeReference) throws IOException {
        // Text decoding is left to HttpUtils, which gets the response headers as well as the
        // bytes.
        String body = HttpUtils.bodyToString(rawResponse, response);

        // An empty body is mapped as an empty JSON object
        if (body.length() == 0) {
            body = "{}";
        }

        T result;
        try {
            if (this.mapperParameters == null) {
                result = this.mapper.readValue(body, typeReference);
            } else {
                result = this.mapper.readValue(body, typeReference, this.mapperParameters);
            }
        } catch (JsonMappingException e) {
            // The path reference is logged before rethrowing, so the caller still sees the
            // JsonMappingException.
            log.error().append("json parse error path reference").append((Object) e.getPathReference()).send();
            throw e;
        }

        return result;
    }

    public Map<String, Object> getParameters() {
        // Unchecked cast from the wildcard map; the map itself is returned, not a copy.
        return (Map<String, Object>) parameters;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getUrl() {
        return this.url;
    }

    public GenericResponse getResponse() {
        return this.response;
    }

    public RequestError getError() {
        return this.error;
    }

    public void markRetryToken() {
        // One-way: nothing in this class sets retryAllowed back to true.
        this.retryAllowed = false;
    }

    public boolean shouldRetryToken() {
        return this.retryAllowed;
    }
}
