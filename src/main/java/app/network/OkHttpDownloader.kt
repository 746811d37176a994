/*
 * Loads http and https image requests through OkHttp and returns the body stream, tagged by
 * whether it came from the network or the disk cache. A network policy bit mask is turned into a
 * Cache-Control header, and the call runs through the Firebase Performance execute wrapper.
 * Non-2xx responses and cached bodies with zero length are closed and thrown as IOExceptions.
 * Network downloads with a known length are reported to the StatsCollector's handler.
 */
package app.network

import android.net.NetworkInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.CacheControl
import network.Request
import okhttp3.internal.connection.RealCall

class OkHttpDownloader(val client: SidecarCompat, val dispatcher: StatsCollector) : RequestHandler() {

    override fun canHandleRequest(data: ImageRequest): Boolean {
        val scheme = data.uri.scheme
        // The comparison is case-sensitive, and a null scheme matches neither value.
        return "http" == scheme || "https" == scheme
    }

    override val retryCount: Int
        get() = 2

    @Throws(IOException::class)
    override fun load(request: ImageRequest, networkPolicy: Int): Result2 {
        var cacheControl: CacheControl? = null
        // Policy 0 sends no override, and bit 4 takes precedence over bits 1 and 2. For example,
        // policy 3 yields no-cache plus no-store, while 6 yields only FORCE_CACHE.
        if (networkPolicy != 0) {
            // Offline only
            if ((networkPolicy and 4) != 0) {
                cacheControl = CacheControl.FORCE_CACHE
            } else {
                val builder = CacheControl.Builder()
                // Skip reading from the disk cache
                if ((networkPolicy and 1) != 0) {
                    builder.noCache()
                }
                // Skip writing to the disk cache
                if ((networkPolicy and 2) != 0) {
                    builder.noStore()
                }
                cacheControl = builder.build()
            }
        }
        val builder = Request.Builder()
        builder.url(request.uri.toString())
        cacheControl?.let {
            val cacheControlHeaderValue = it.toString()
            // A policy with none of the three bits set, such as 8, builds an empty CacheControl.
            // In that case any Cache-Control header is removed rather than sent empty.
            if (cacheControlHeaderValue.isEmpty()) {
                builder.removeHeader("Cache-Control")
            } else {
                builder.header("Cache-Control", cacheControlHeaderValue)
            }
        }

        // The cast requires the client to be an OkHttpClientWrapper; any other SidecarCompat
        // throws ClassCastException here.
        val call = RealCall((client as OkHttpClientWrapper).client, builder.build(), false)
        val networkCall = FirebasePerfOkHttpClient.execute(call)

        val responseBody = networkCall.body
        val responseCode = networkCall.code
        // Only codes 200 to 299 pass. A 304 or 404, for example, closes the body and throws an
        // HttpException carrying the code.
        if (responseCode < 200 || responseCode >= 300) {
            responseBody.close()
            throw HttpException(responseCode)
        }

        // Responses without a cache response count as loaded from the network.
        val loadedFrom = if (networkCall.cacheResponse == null) NetworkRequestHandler.LoadedFrom.NETWORK else NetworkRequestHandler.LoadedFrom.DISK

        // contentLength() returns -1 when the length is unknown, so only an explicit zero fails
        // here, and only for cache responses.
        if (loadedFrom == NetworkRequestHandler.LoadedFrom.DISK && responseBody.contentLength() == 0L) {
            responseBody.close()
            throw ContentLengthException("Received response with 0 content-length header.")
        }
        if (loadedFrom == NetworkRequestHandler.LoadedFrom.NETWORK && responseBody.contentLength() > 0) {
            val contentLength = responseBody.contentLength()
            // Report the finished download to the stats handler
            val handler = dispatcher.handler
            // The message uses what 4 and carries the byte count as obj. A network body with
            // unknown length (-1) is not reported.
            handler.sendMessage(handler.obtainMessage(4, contentLength))
        }
        // The body is left open; whoever reads the returned stream is responsible for closing it.
        return Result2(responseBody.byteStream(), loadedFrom)
    }

    override fun isNetworkAvailable(info: NetworkInfo?): Boolean {
        // A null NetworkInfo counts as available.
        return info == null || info.isConnected
    }

    class ContentLengthException(message: String) : IOException(message)

    class HttpException(val responseCode: Int) : IOException("HTTP ${responseCode}") {
        val flags = 0
    }
}
