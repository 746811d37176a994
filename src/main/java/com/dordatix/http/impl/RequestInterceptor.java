/*
 * Bridges OkHttp's interceptor chain to the library's own HttpInterceptor, so code written against
 * HttpRequest and HttpResponse can inspect or change calls made through OkHttp. intercept wraps
 * the OkHttp chain in a RequestChain and hands it to the wrapped HttpInterceptor. When that
 * interceptor calls proceed, the HttpRequest is turned back into an OkHttp Request and sent on,
 * and the reply is converted into an HttpResponse. The HttpResponse it returns is then laid over
 * the real OkHttp Response, so its code, headers, body and request take precedence. RequestChain
 * keeps the last OkHttp Response in a field that intercept reads after the call returns, so
 * proceed must have been called by then.
 */
package com.dordatix.http.impl;

import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;
import com.dordatix.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;

public class RequestInterceptor implements Interceptor {

    //region Fields

    private final HttpInterceptor interceptor;

    //endregion

    //region Constructor

    public RequestInterceptor(final HttpInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    //endregion

    //region Static utility methods

    private static HttpRequest convertRequest(final Request request) {
        HttpRequest result;

        final RequestBody body = request.body();
        Buffer serializedBody = null;

        if (body != null) {
            try {
                serializedBody = new Buffer();
                body.writeTo(serializedBody);
            } catch (IOException e) {
                Logger.instance.logException(e);
            }
        }

        // The method string is matched to HttpMethod by name, and request.tag(Object.class)
        // carries the tag across so buildRequest can set it again.
        result = new HttpRequest(request.url().toString(),
                HttpRequest.HttpMethod.valueOf(request.method()),
                Utils.toMap(request.headers()),
                request.tag(Object.class),
                serializedBody != null ? serializedBody.readByteArray() : null,
                body != null && body.contentType() != null ? body.contentType().toString() : null);

        return result;
    }

    /**
     * Starts from the original request's builder so settings that HttpRequest does not carry are
     * kept, then overwrites the URL, headers and tag with the HttpRequest's values. A body is
     * built only when the HttpRequest has content, with its media type parsed from contentType
     * when one is present.
     */
    private static Request buildRequest(final Request originRequest, final HttpRequest request) {
        final Request.Builder requestBuilder = originRequest.newBuilder();

        final byte[] content = request.body;
        RequestBody body = null;

        if (content != null) {
            body = RequestBody.create(request.contentType != null ? MediaType.parse(request.contentType) : null, content);
        }

        requestBuilder.url(request.url)
                .headers(Utils.toHeaders(request.headers))
                .tag(Object.class, request.tag);

        // HEAD and GET, and any method not listed, are sent without a body, so body bytes on such
        // a request are dropped; POST, PUT and PATCH carry the built body.
        switch (request.method) {
            case HEAD: {
                requestBuilder.method("HEAD", null);
                break;
            }
            case GET:
            default: {
                requestBuilder.method("GET", null);
                break;
            }
            case POST: {
                requestBuilder.method("POST",  body);
                break;
            }
            case PUT: {
                requestBuilder.method("PUT",  body);
                break;
            }
            case PATCH: {
                requestBuilder.method("PATCH",  body);
                break;
            }
            // With no content, DELETE falls back to OkHttp's empty request body, so the DELETE
            // always has a body object.
            case DELETE: {
                if (body != null) {
                    requestBuilder.method("DELETE", body);
                } else {
                    requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
                }
                break;
            }
        }

        return requestBuilder.build();
    }

    //endregion

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request originRequest = chain.request();

        final RequestChain requestChain = new RequestChain(originRequest, chain);

        // The wrapped interceptor drives the call and is expected to call proceed on requestChain,
        // which stores the network response read below.
        final HttpResponse httpResponse = interceptor.intercept(requestChain);

        final Response originResponse = requestChain.response;
        final Response.Builder responseBuilder = originResponse.newBuilder();

        // The final request starts from the request OkHttp actually sent, with the URL, method,
        // headers, tag and body of httpResponse.request applied on top.
        Request request = buildRequest(originResponse.request(), httpResponse.request);

        responseBuilder.request(request);
        responseBuilder.code(httpResponse.code);
        responseBuilder.headers(Utils.toHeaders(httpResponse.headers));

        final byte[] body = httpResponse.body;
        final String contentType = httpResponse.contentType;
        // A body from the HttpResponse replaces the original one, and a missing content type falls
        // back to application/octet-stream; with a null body, the body copied from the original
        // response stays on the builder.
        if (body != null) {
            responseBuilder.body(ResponseBody.create(MediaType.parse(
                    contentType == null ? "application/octet-stream" : contentType), body));
        }

        return responseBuilder.build();
    }

    /**
     * Adapts the OkHttp chain to HttpInterceptor.Chain. request is the original request used as
     * the base for every rebuild, and response holds the latest result of proceed for intercept to
     * read.
     */
    static class RequestChain implements HttpInterceptor.Chain {

        private final Request request;
        private final Interceptor.Chain chain;
        Response response;

        public RequestChain(final Request request, final Interceptor.Chain chain) {
            this.request = request;

            this.chain = chain;
        }

        @Override
        public final HttpRequest request() {
            return convertRequest(chain.request());
        }

        @Override
        public final HttpResponse proceed(final HttpRequest request) throws IOException {
            // Builds on the original request rather than on chain.request(), sends the result down
            // the OkHttp chain and records the response for intercept.
            final Request requestToProceed = buildRequest(this.request, request);

            response = chain.proceed(requestToProceed);

            final ResponseBody body = response.body();
            MediaType contentType = null;
            contentType = body != null ? body.contentType() : contentType;

            // body.bytes() reads the whole response body into memory, and response.request() is
            // converted so the HttpResponse reflects the request as it was sent.
            return new HttpResponse(convertRequest(response.request()),
                    response.code(),
                    contentType != null ? contentType.toString() : null,
                    body != null ? body.bytes() : null,
                    Utils.toMap(response.headers()));
        }

    }
}
