package app.http

import com.dordatix.logger.Logger
import network.c0_2
import network.e0_2
import network.f0_2
import network.g0_2
import network.x_2
import network.y_2
import dz.c_2
import codec.g_2
import net.jalvovia.HttpResponse
import net.jalvovia.Interceptor
import net.jalvovia.RequestBuilder
import pz.h_2
import java.io.IOException

/**
 * Runs the app's [Interceptor] inside the HTTP client's chain, converting the client's
 * requests and responses to the app's request and response data and back.
 */
class RequestBridge(val client: Interceptor) : x_2 {
    class ChainProxy(
        val request: c0_2,
        chain: g_2
    ) : Interceptor.Chain {
        val chain: x_2.a_2 = chain
        var response: f0_2? = null
        override fun proceed(builder: RequestBuilder): HttpResponse {
            // Stores each response so the outer call can build its result from it; a second
            // proceed overwrites the first.
            val response = chain.a(toRequest(request, builder))
            this.response = response
            val body = response.g
            val mediaType = body?.c()
            return HttpResponse(
                request = toRequestData(response.a),
                statusCode = response.d,
                message = mediaType?.a,
                body = body?.a(),
                headers = HeadersConverter.toMap(response.f)
            )
        }
    }

    override fun a(chain: g_2): f0_2 {
        val proxy = ChainProxy(chain.e, chain)
        val call = client.intercept(proxy)
        // Throws if the app's interceptor returns without calling proceed, because only proceed
        // sets response. The result is rebuilt from the last response proceed received.
        val previousResponse = proxy.response!!
        val responseBuilder = previousResponse.c()
        // Rebuilds the request from the RequestBuilder the interceptor returned, so its URL,
        // headers and method replace the client's originals.
        responseBuilder.a = toRequest(previousResponse.a, call.request)
        responseBuilder.c = call.statusCode
        responseBuilder.c(HeadersConverter.toHeaders(call.headers))

        call.body?.let { body ->
            val mediaType = call.message ?: "application/octet-stream"
            val contentMediaType = y_2.a_2.b(mediaType)
            val contentBuffer = h_2()
            contentBuffer.H(body)
            // The content length is the byte count of the body array, so a 3-byte body gives 3.
            responseBuilder.g = g0_2(body.size.toLong(), contentMediaType, contentBuffer)
        }

        return responseBuilder.a()
    }

    companion object {
        @JvmStatic
        fun toRequestData(request: c0_2): RequestBuilder {
            val requestBody = request.d
            var data: h_2? = null
            if (requestBody != null) {
                // A write failure is only logged. data is already assigned, so the body is still
                // read from whatever was written.
                try {
                    data = h_2()
                    requestBody.d(data)
                } catch (e: IOException) {
                    Logger.log(e)
                }
            }
            val requestData = RequestBuilder()
            requestData.url = request.a.i
            // valueOf throws IllegalArgumentException for a method name not in HttpMethod.
            requestData.method = RequestBuilder.HttpMethod.valueOf(request.b)
            requestData.headers = HeadersConverter.toMap(request.c)
            requestData.tags = request.e.get(Any::class.java)
            requestData.body = data?.run {
                m(b)
            }
            requestData.mediaType = requestBody?.b()?.a
            return requestData
        }

        @JvmStatic
        fun toRequest(request: c0_2, data: RequestBuilder): c0_2 {
            val body = data.body
            val requestBody = if (body != null) {
                e0_2.c(y_2.a_2.b(data.mediaType), body)
            } else null
            val newRequest = request.b().apply {
                h(data.url)
                c(HeadersConverter.toHeaders(data.headers))
                g(data.tags)
                when (data.method) {
                    RequestBuilder.HttpMethod.POST -> e(requestBody)
                    RequestBuilder.HttpMethod.DELETE -> d("DELETE", requestBody ?: c_2.d)
                    // PATCH and PUT throw on a missing body; DELETE falls back to c_2.d.
                    RequestBuilder.HttpMethod.PATCH -> d("PATCH", requestBody!!)
                    RequestBuilder.HttpMethod.PUT -> d("PUT", requestBody!!)
                    RequestBuilder.HttpMethod.GET -> d("GET", null)
                    RequestBuilder.HttpMethod.HEAD -> d("HEAD", null)
                }
            }.a()
            return newRequest
        }
    }
}
