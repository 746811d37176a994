/*
 * Represents one HTTP API call. It stores the URL, headers, tag and optional file upload data,
 * serializes the parameters to JSON once at construction, and acts as the HTTP client callback
 * that turns the raw response body into a GenericResponse through the given Mapper. On success the
 * parsed response is kept and handed to the GenericListener. On failure a RequestError is built,
 * preferring the server's error payload, and cached. The parse methods and the callbacks share the
 * response and error fields, so a response that is already parsed is not parsed again.
 */
package com.dordatix.base.request.api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.base.request.utils.ResponseUtils;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> implements HttpClientListener {

    private final String url;
    /**
     * Serialized once in the constructor; holds an empty string if serialization failed.
     */
    private final String jsonParameters;
    private final GenericListener<GenericResponse<T>> listener;
    private final Mapper<T> mapper;
    private final Parameters parameters;
    /**
     * The three upload fields are null unless the full constructor receives them; BaseApiImpl
     * sends a file upload only when all three are non-null.
     */
    private String fileParamName;
    private String mediaType;
    private byte[] fileData;
    private Map<String, Object> extraParams = null;
    private Map<String, String> headers = new HashMap<>();

    private Object tag;
    /**
     * Set by either parse method; onSuccess skips parsing when it is already set.
     */
    private GenericResponse<T> response;
    /**
     * Caches the first failure, so parseResponseOnError builds it only once.
     */
    private RequestError error;

    public ApiRequest(String url,
               final Object tag,
               Map<String, String> headers,
               ParametersMapper parametersMapper,
               Parameters parameters,
               Mapper<T> mapper,
               GenericListener<GenericResponse<T>> listener,
               Map<String, Object> extraParams,
               String fileParamName,
               String mediaType,
               byte[] fileData) {
        this.extraParams = extraParams;
        this.headers = headers;
        this.url = url;
        this.parameters = parameters;
        this.mapper = mapper;
        this.listener = listener;
        this.tag = tag;

        String jsonParameters;
        // An IOException from the parameters mapper leaves the parameters as an empty string
        // rather than failing construction.
        try {
            StringWriter parameterWriter = new StringWriter();
            final JsonWriter jw = new JsonWriter(parameterWriter);
            parametersMapper.serialize(parameters, jw);
            jsonParameters = parameterWriter.toString();
        } catch (IOException ex) {
            Logger.Companion.error(ex);
            jsonParameters = "";
        }
        this.jsonParameters = jsonParameters;

        this.fileParamName = fileParamName;
        this.mediaType = mediaType;
        this.fileData = fileData;
    }

    public ApiRequest(String url,
               final Object tag,
               Map<String, String> headers,
               ParametersMapper parametersMapper,
               Parameters parameters,
               Mapper<T> mapper,
               GenericListener<GenericResponse<T>> listener,
               Map<String, Object> extraParams) {
        // Passes null for the file fields, so requests built this way are sent as JSON posts.
        this(url, tag, headers, parametersMapper, parameters, mapper, listener, extraParams, null, null, null);
    }

    /**
     * Overwrites any earlier response; parse errors propagate to the caller.
     */
    public void parseResponseOnSuccess(Map<String, String> responseHeaders, byte[] responseBody) throws IOException {
        response = parseResponse(responseBody, responseHeaders);
    }

    public RequestError parseResponseOnError(Map<String, String> responseHeaders, byte[] errorResponseBody, Throwable throwable) {
        // Only the first call builds the error; later calls return the cached one, even with other
        // arguments.
        if (error == null) {
            error = new RequestError(throwable);
            if (errorResponseBody != null) {
                try {
                    // The error body is parsed like a success body, and a server error found in it
                    // replaces the plain throwable-based error.
                    response = parseResponse(errorResponseBody, responseHeaders);
                    RequestError requestError = response.getError();
                    if (requestError != null) {
                        // An auth error takes precedence over the message and error code.
                        if (requestError.authError() != null) {
                            error = new RequestError(requestError.authError(), throwable);
                        } else {
                            error = new RequestError(requestError.getMessage(), requestError.errorCode(), throwable);
                        }
                    }
                } catch (Exception e) {
                    Logger.Companion.error(e);
                    // If the error body itself cannot be parsed, the error wraps that parse
                    // failure, with the original throwable as its cause.
                    error = new RequestError(new Exception(e.getCause() != null ? e.getCause().toString() : "parseResponseOnError", throwable));
                }
            }
        }
        return error;
    }

    /**
     * When BaseApiImpl's listener has already parsed the body, this only forwards the stored
     * response. Any exception, whether from parsing or from the listener's onSuccess, is reported
     * through onFailure with hasCancelled false. A throwing onSuccess therefore also triggers
     * onFailure.
     */
    @Override
    public void onSuccess(int responseCode, Map<String, String> responseHeaders, byte[] responseBody) {
        try {
            // The response might be already set, do not override it
            if (response == null) {
                parseResponseOnSuccess(responseHeaders, responseBody);
            }
            if (listener != null) {
                listener.onSuccess(response);
            }
        } catch (Exception e) {
            Logger.Companion.error(e);
            if (listener != null) {
                listener.onFailure(new RequestError(e), false);
            }
        }
    }

    @Override
    public boolean onFailure(int errorCode, Map<String, String> responseHeaders, byte[] errorResponseBody, Throwable throwable, boolean requestHasBeenCanceled) {
        // The listener's return value becomes this method's result; without a listener, the error
        // is not built and false is returned.
        if (listener != null) {
            return listener.onFailure(parseResponseOnError(responseHeaders, errorResponseBody, throwable), requestHasBeenCanceled);
        }
        return false;
    }

    private GenericResponse<T> parseResponse(byte[] responseBody, Map<String, String> responseHeaders) throws IOException {
        String stringResponse = ResponseUtils.getStringResponse(responseBody, responseHeaders);
        // manage case where the request is expected to return byte[]
        if (RawResponseInBytesMapper.class.isInstance(mapper)) {
            GenericResponse<T> res = new GenericResponse<>();
            res.setBody((T)responseBody);
            return res;
        }
        // If the response body is missing: parse an empty one
        if (stringResponse.length() == 0) {
            stringResponse = "{}";
        }
        try {
            StringReader reader = new StringReader(stringResponse);
            Mapper<GenericResponse<T>> genericResponseMapper = new GenericResponseMapper<T>(mapper);
            final JsonReader jr = new JsonReader(reader);
            GenericResponse<T> parsedResponse;
            if (extraParams == null) {
                parsedResponse = genericResponseMapper.parse(jr);
                jr.close();
            } else {
                parsedResponse = genericResponseMapper.parse(jr);
                jr.close();
            }
            return parsedResponse;
        } catch (Exception ex) {
            Logger.Companion.error(ex);
            throw ex;
        }
    }


    public Parameters getParameters() {
        return parameters;
    }

    public String getJsonParameters() {
        return jsonParameters;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public GenericResponse getResponse() {
        return response;
    }

    public RequestError getError() {
        return error;
    }

    public Object getTag() {
        return tag;
    }

    public String getFileParamName() {
        return fileParamName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public byte[] getFileData() {
        return fileData;
    }
}
