/*
 * intercept wraps the OkHttp chain in a ChainProxy and passes it to the app interceptor. When that
 * interceptor calls proceed, the proxy converts its RequestBuilder to a Request, sends it down the
 * real chain, keeps the raw Response, and returns an HttpResponse with the body read into bytes.
 * intercept then takes the kept Response and overwrites its request, code and headers with the
 * interceptor's result, and its body too if the result has one.
 */
package app.http

import com.dordatix.logger.Logger
import okhttp3.Interceptor as OkInterceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import net.jalvovia.HttpResponse
import net.jalvovia.Interceptor
import net.jalvovia.RequestBuilder
import okio.Buffer
import java.io.IOException

/**
 * Runs the app's [Interceptor] inside the HTTP client's chain, converting the client's
 * requests and responses to the app's request and response data and back.
 */
class RequestBridge(val client: Interceptor) : OkInterceptor {
    class ChainProxy(
        val request: Request,
        chain: OkInterceptor.Chain
    ) : Interceptor.Chain {
        @JvmField val chain: OkInterceptor.Chain = chain
        /**
         * Set on each proceed call, so only the last response remains.
         */
        var response: Response? = null
        override fun proceed(builder: RequestBuilder): HttpResponse {
            val response = chain.proceed(toRequest(request, builder))
            this.response = response
            // bytes() reads the whole body into memory and closes it.
            val body = response.body
            val mediaType = body?.contentType()
            return HttpResponse(
                toRequestData(response.request),
                response.code,
                mediaType?.toString(),
                body?.bytes(),
                HeadersConverter.toMap(response.headers)
            )
        }
    }

    override fun intercept(chain: OkInterceptor.Chain): Response {
        val proxy = ChainProxy(chain.request(), chain)
        val call = client.intercept(proxy)
        // Throws NullPointerException if the app interceptor returned without calling proceed.
        val previousResponse = proxy.response!!
        val responseBuilder = previousResponse.newBuilder()
        responseBuilder.request(toRequest(previousResponse.request, call.request))
        responseBuilder.code(call.statusCode)
        // Headers are replaced as a whole, not merged.
        responseBuilder.headers(HeadersConverter.toHeaders(call.headers))

        call.body?.let { body ->
            val mediaType = call.message ?: "application/octet-stream"
            val contentMediaType = mediaType.toMediaTypeOrNull()
            val contentBuffer = Buffer()
            contentBuffer.write(body)
            responseBuilder.body(contentBuffer.asResponseBody(contentMediaType, body.size.toLong()))
        }

        return responseBuilder.build()
    }

    companion object {
        @JvmStatic
        fun toRequestData(request: Request): RequestBuilder {
            val requestBody = request.body
            var data: Buffer? = null
            if (requestBody != null) {
                try {
                    // The buffer is created before writeTo, so when writing fails the error is
                    // only logged and any bytes already written still become the body.
                    data = Buffer()
                    requestBody.writeTo(data)
                } catch (e: IOException) {
                    Logger.log(e)
                }
            }
            val requestData = RequestBuilder()
            requestData.url = request.url.toString()
            // valueOf throws IllegalArgumentException for a method name that has no matching
            // constant.
            requestData.method = RequestBuilder.HttpMethod.valueOf(request.method)
            requestData.headers = HeadersConverter.toMap(request.headers)
            // Reads only the tag stored under Any::class.java; toRequest stores it back under the
            // same key.
            requestData.tags = request.tag(Any::class.java)
            requestData.body = data?.run {
                readByteArray()
            }
            requestData.mediaType = requestBody?.contentType()?.toString()
            return requestData
        }

        @JvmStatic
        fun toRequest(request: Request, data: RequestBuilder): Request {
            val body = data.body
            val requestBody = if (body != null) {
                body.toRequestBody(data.mediaType?.toMediaTypeOrNull())
            } else null
            // Tags under other keys carry over from the original request; the url, headers, Any
            // tag and method are overwritten.
            val newRequest = request.newBuilder().apply {
                url(data.url)
                headers(HeadersConverter.toHeaders(data.headers))
                tag(data.tags)
                when (data.method) {
                    // POST also throws NullPointerException when the body is missing.
                    RequestBuilder.HttpMethod.POST -> post(requestBody!!)
                    RequestBuilder.HttpMethod.DELETE -> method("DELETE", requestBody ?: ByteArray(0).toRequestBody(null))
                    // PATCH and PUT throw on a missing body; DELETE falls back to an empty body.
                    RequestBuilder.HttpMethod.PATCH -> method("PATCH", requestBody!!)
                    RequestBuilder.HttpMethod.PUT -> method("PUT", requestBody!!)
                    // GET and HEAD always go out without a body, even when the request data
                    // carries one.
                    RequestBuilder.HttpMethod.GET -> method("GET", null)
                    RequestBuilder.HttpMethod.HEAD -> method("HEAD", null)
                }
            }.build()
            return newRequest
        }
    }
}
