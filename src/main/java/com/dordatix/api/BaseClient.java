/*
 * Base for API clients: postForm sends a form POST through the HttpClient, decodes the reply,
 * parses it as a GenericResponse with the caller's Mapper, and passes it to the caller's listener.
 * On transport failure, parseResponseOnError builds a RequestError that prefers the server's error
 * object over the exception. The static GlobalAuthListener, shared by every client, sees that
 * error before the caller's listener does.
 */
package com.dordatix.api;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

public abstract class BaseClient {
    
    /**
     * While this is null, postForm's failure handler always returns false, so no retry is
     * requested.
     */
    public static GenericListener GlobalAuthListener;
    
    /*
     * Sets the global listener notified of every request failure.
     * */
    public static void setGlobalAuthListener( GenericListener maimGlobalAuthListener )
    {
        GlobalAuthListener = maimGlobalAuthListener;
    }

    private final HttpClient httpClient;

    public BaseClient(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    protected final <T> void postForm(final String url, final Map<String, String> parameters, final Mapper<T> mapper, final GenericListener<GenericResponse<T>> listener) {

        Logger.trace();

        this.httpClient.postForm(url, null, parameters, new HttpClientListener() {
            @Override
            public void onSuccess(final int code, final Map<String, String> headers, final byte[] body) {
                // listener.onSuccess runs inside this try, so an exception from the caller's own
                // handler is also reported and sent to its onFailure with retry false.
                try {
                    final GenericResponse<T> response = parseResponse(body, headers, mapper);
                    if (null != listener)
                        listener.onSuccess(response);
                } catch (final Exception ex) {
                    Logger.errorReporter.report(ex);
                    final RequestError e = new RequestError(ex);

                    Logger.debug("exception:" + e);

                    if (null != listener) {
                        listener.onFailure(e, false );
                    }
                }
            }

            @Override
            public boolean onFailure(final int code, final Map<String, String> headers, final byte[] body, final Throwable throwable, final boolean retry) {
                final RequestError e = parseResponseOnError(headers, body, mapper, throwable);

                Logger.error( "exception:" + e );

                boolean bGlobalAuthListenerNeedCallListener = false;
                if( null != BaseClient.GlobalAuthListener )
                    bGlobalAuthListenerNeedCallListener = ((GenericListener<T>)GlobalAuthListener).onFailure(e,false);

                if (null != listener) {
                    // The global listener, called first with retry false, has a veto: a retry is
                    // requested only if it returned true, the caller's listener agrees and the
                    // HTTP layer offered one.
                    return listener.onFailure(e,retry) && retry && bGlobalAuthListenerNeedCallListener;
                }
                else return false;
            }
        });
    }

    private static <T> GenericResponse<T> parseResponse(final byte[] body, final Map<String, String> headers, final Mapper<T> mapper) throws IOException {
        final String decodedBody = ResponseUtils.decodeBody(body, headers);

        // A null or empty body becomes "{}" so the mapper sees an empty object rather than empty
        // input.
        final String completedBody = (decodedBody.length() == 0 ? "{}" : decodedBody);

        try {
            final GenericResponseMapper<T> genericResponseMapper = new GenericResponseMapper<T>(mapper);
            final JsonReader reader = new JsonReader(new StringReader(completedBody));
            final GenericResponse<T> response = genericResponseMapper.parse(reader);
            reader.close();
            return response;
        } catch (IOException e) {
            Logger.errorReporter.report(e);
            throw e;
        }
    }

    /**
     * Always returns a RequestError, by default one wrapping throwable. If the body parses and
     * carries an error, its auth error wins; otherwise its message and code are copied. If parsing
     * throws, a wrapper whose message is the cause's text or "parseResponseOnError" replaces it.
     */
    public final <T> RequestError parseResponseOnError(final Map<String, String> headers, final byte[] body, final Mapper<T> mapper, final Throwable throwable) {
        RequestError error = new RequestError(throwable);
        try {
            if (null != body) {
                final GenericResponse<T> response = parseResponse(body, headers, mapper);
                RequestError responseError = response.getError();
                if (null != responseError) {
                    if (null != responseError.authError())
                        error = new RequestError( responseError.authError(), throwable );
                    else
                        error = new RequestError(responseError.getMessage(), responseError.errorCode(),throwable);
                }
            }
        } catch (Exception e) {
            Logger.errorReporter.report(e);
            error = new RequestError(new Exception( e.getCause() != null ? e.getCause().toString() : "parseResponseOnError", throwable));
        }

        return error;
    }
}
