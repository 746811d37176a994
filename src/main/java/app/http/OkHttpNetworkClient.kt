package app.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dordatix.logger.Logger
import network.a0_2
import network.c0_2
import network.d0_2
import network.e0_2
import network.e_2
import network.f0_2
import network.f_2
import network.i_2
import network.j0_2
import network.k_2
import network.r_2
import network.s_2
import network.w_2
import network.y_2
import network.z_2
import net.jalvovia.HttpClient
import net.jalvovia.ResponseCallback
import d9.n_2
import java.io.IOException
import java.net.InetAddress
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implementation of HttpClient using OkHttp
 *
 * @property okHttpClient: the underlying OkHttpClient
 */
internal open class OkHttpNetworkClient(private val okHttpClient: a0_2) :
    HttpClient {

    internal class Builder : HttpClient.Builder {

        private val builder: a0_2.a_2
        var userAgent: String? = null
        var enableCleartext = false

        /**
         * Used by toBuilder with a builder already filled from a client, so the defaults set in
         * the no-arg constructor are not reapplied.
         */
        internal constructor(builder: a0_2.a_2) {
            this.builder = builder
        }

        /**
         * Cleartext stays off until enableCleartext is set before build.
         */
        constructor() {
            builder = a0_2.a_2()
            // Connect, read and write timeouts
            builder.y = dz.c_2.b(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            builder.z = dz.c_2.b(READ_WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
            builder.A = dz.c_2.b(READ_WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)

            val dnsTimingListener = DnsTimingListener()
            builder.e = n_2(dnsTimingListener)

            enableCleartext = false
        }

        override fun build(): OkHttpNetworkClient {
            // Ensure we do not only allow cleartext
            val connectionSpecList = ArrayList<k_2>()
            if (enableCleartext) {
                val cleartextSpec = k_2.f
                connectionSpecList.add(k_2(cleartextSpec.a, cleartextSpec.b, cleartextSpec.c, cleartextSpec.d))
            }
            // TLS 1.2/1.3 with a restricted set of cipher suites
            val tlsSpecBuilder = k_2.a_2(k_2.e)
            tlsSpecBuilder.e(j0_2.TLS_1_2, j0_2.TLS_1_3)
            tlsSpecBuilder.b(*CIPHER_SUITES)
            connectionSpecList.add(tlsSpecBuilder.a())
            if (connectionSpecList != builder.s) {
                builder.D = null
            }
            // The spec list is rebuilt on every build, so a builder from toBuilder also ends up
            // with only these specs.
            builder.s = dz.c_2.w(connectionSpecList)

            // Set user agent
            userAgent?.let { userAgent ->
                builder.c.add(0, OkHttpInterceptorAdapter(UserAgentInterceptor(userAgent)))
            }

            // Prevent redirects
            builder.h = false
            builder.i = false

            return OkHttpNetworkClient(a0_2(builder))
        }

        companion object {

            /** Cipher suites allowed for TLS connections **/
            val CIPHER_SUITES = arrayOf(i_2.l, i_2.n, i_2.m, i_2.o, i_2.q, i_2.p)
        }
    }

    // ================================================================================
    // HttpClient implementation
    // ================================================================================

    override fun getData(url: String, headers: Map<String, String>?, callback: ResponseCallback) {
        val requestBuilder = c0_2.a_2()
        requestBuilder.h(url)
        requestBuilder.d("GET", null)
        requestBuilder.c(headers.toHeaders())

        sendRequest(requestBuilder.a(), callback)
    }

    override fun postData(
        url: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        callback: ResponseCallback
    ) {
        // The lookup is case-sensitive: a "content-type" key falls back to the default media type.
        val mediaType = if (headers != null && headers.containsKey("Content-Type")) {
            y_2.a_2.b(headers["Content-Type"])
        } else {
            mediaTypeDefault
        }

        val requestBuilder = c0_2.a_2()
        requestBuilder.h(url)
        requestBuilder.c(headers.toHeaders())

        body?.let {
            requestBuilder.e(
                e0_2.c(
                    mediaType,
                    body
                )
            )
        }

        sendRequest(requestBuilder.a(), callback)
    }

    override fun postDataAndUploadFile(
        url: String,
        filename: String,
        fileMediatypeString: String,
        fileData: ByteArray,
        fields: Map<String, String>?,
        headers: Map<String, String>?,
        callback: ResponseCallback
    ) {
        val multipartBodyBuilder = z_2.a_2()
        val formType = z_2.f
        // The form type must be a multipart type before it becomes the body type.
        require(formType.b == "multipart") { "multipart != $formType" }
        multipartBodyBuilder.b = formType
        val requestBody = e0_2.c(y_2.a_2.b(fileMediatypeString), fileData)
        // Add file
        val part = z_2.c_2.a_2.a(filename, "wait", requestBody)
        multipartBodyBuilder.c.add(part)

        // Add form parameters (encoding UTF-8)
        fields?.forEach { field ->
            val bytes = field.value.toByteArray(Charsets.UTF_8)
            dz.c_2.c(bytes.size.toLong(), 0L, bytes.size.toLong())
            val body = d0_2(null, bytes, bytes.size, 0)
            val formPart = z_2.c_2.a_2.a(
                field.key,
                null,
                body
            )

            multipartBodyBuilder.c.add(formPart)
        }

        val requestBuilder = c0_2.a_2()
        requestBuilder.h(url)
        requestBuilder.c(headers.toHeaders())
        check(multipartBodyBuilder.c.isNotEmpty()) { "Multipart body must have at least one part." }
        requestBuilder.e(z_2(multipartBodyBuilder.a, multipartBodyBuilder.b, dz.c_2.w(multipartBodyBuilder.c)))

        sendRequest(requestBuilder.a(), callback)
    }

    override fun postForm(
        url: String,
        headers: Map<String, String>?,
        parameters: Map<String, String>?,
        callback: ResponseCallback
    ) {
        val requestBuilder = c0_2.a_2()
        requestBuilder.h(url)
        // A null parameters map yields an empty form body rather than no body.
        requestBuilder.e(createForm(parameters))
        requestBuilder.c(headers.toHeaders())

        sendRequest(requestBuilder.a(), callback)
    }

    /**
     * Builder and client fields are not paired by name (i from j, n from p, w from C), so each
     * line must be kept in step when fields change.
     */
    override fun toBuilder(): HttpClient.Builder {
        val clientBuilder = a0_2.a_2()
        clientBuilder.a = okHttpClient.a
        clientBuilder.b = okHttpClient.b
        clientBuilder.c.addAll(okHttpClient.c)
        clientBuilder.d.addAll(okHttpClient.d)
        clientBuilder.e = okHttpClient.e
        clientBuilder.f = okHttpClient.f
        clientBuilder.g = okHttpClient.g
        clientBuilder.h = okHttpClient.h
        clientBuilder.i = okHttpClient.j
        clientBuilder.j = okHttpClient.k
        clientBuilder.k = okHttpClient.l
        clientBuilder.l = okHttpClient.m
        clientBuilder.m = okHttpClient.n
        clientBuilder.n = okHttpClient.p
        clientBuilder.o = okHttpClient.q
        clientBuilder.p = okHttpClient.r
        clientBuilder.q = okHttpClient.t
        clientBuilder.r = okHttpClient.v
        clientBuilder.s = okHttpClient.w
        clientBuilder.t = okHttpClient.x
        clientBuilder.u = okHttpClient.y
        clientBuilder.v = okHttpClient.z
        clientBuilder.w = okHttpClient.C
        clientBuilder.x = okHttpClient.D
        clientBuilder.y = okHttpClient.E
        clientBuilder.z = okHttpClient.F
        clientBuilder.A = okHttpClient.G
        clientBuilder.B = okHttpClient.H
        clientBuilder.C = okHttpClient.I
        clientBuilder.D = okHttpClient.J
        // enableCleartext is restored from the copied spec list, so the next build keeps cleartext
        // enabled.
        return Builder(clientBuilder).apply {
            enableCleartext = okHttpClient.w.contains(k_2.f)
        }
    }

    override fun postData(
        tag: Any?,
        url: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        callback: ResponseCallback
    ) {
        val mediaType = if (headers != null && headers.containsKey("Content-Type")) {
            y_2.a_2.b(headers["Content-Type"])
        } else {
            mediaTypeDefault
        }

        val requestBuilder = c0_2.a_2()
        requestBuilder.h(url)
        // The tag lets cancelAllRequestWithTag find this call later.
        requestBuilder.g(tag)
        requestBuilder.c(headers.toHeaders())

        body?.let {
            requestBuilder.e(e0_2.c(mediaType, body))
        }

        sendRequest(requestBuilder.a(), callback)
    }

    /**
     * Queued and running calls whose tag equals the given one are cancelled. A null tag cancels
     * nothing.
     */
    fun cancelAllRequestWithTag(tag: Any?) {
        val dispatcher = okHttpClient.a
        // Calls waiting to be executed
        val queuedCalls = synchronized(dispatcher) {
            Collections.unmodifiableList(dispatcher.b.map { it.`this$0` })
        }
        queuedCalls.forEach {
            if (tag != null && tag == Any::class.java.cast(it.j().e[Any::class.java]))
                it.cancel()
        }
        // Calls currently executing
        val runningCalls = synchronized(dispatcher) {
            Collections.unmodifiableList(dispatcher.d + dispatcher.c.map { it.`this$0` })
        }
        runningCalls.forEach {
            if (tag != null && tag == Any::class.java.cast(it.j().e[Any::class.java]))
                it.cancel()
        }
    }

    // ================================================================================
    // Helpers
    // ================================================================================

    private fun sendRequest(request: c0_2, callback: ResponseCallback) {
        FirebasePerfOkHttpClient.enqueue(gz.e_2(okHttpClient, request, false), object : f_2 {
            override fun onResponse(call: e_2, response: f0_2) {
                val responseBody = response.g
                val responseCode = response.d
                // Statuses of 400 or more go to onFailure with the body and no exception.
                // Everything below, including 3xx, goes to onSuccess.
                if (isErrorCode(responseCode)) {
                    callback.onFailure(
                        responseCode,
                        response.f.toMap(),
                        responseBody?.a(),
                        null,
                        false
                    )
                } else {
                    // A missing body becomes an empty array, so onSuccess never receives null.
                    callback.onSuccess(
                        responseCode,
                        response.f.toMap(),
                        responseBody?.a() ?: EMPTY_BODY
                    )
                }
            }

            override fun onFailure(call: e_2, t: IOException) {
                // Transport failures report status 0, empty headers and the exception; 0 means no
                // HTTP response arrived.
                callback.onFailure(0, HashMap(), null, t, false)
            }
        })
    }

    private fun createForm(parameters: Map<String, String>?): e0_2 {
        val formBuilder = s_2.a_2()
        val names = formBuilder.b
        val values = formBuilder.c

        // A null map gives an empty form. Keys and values are encoded with the same character set.
        parameters?.forEach { param ->
            names.add(w_2.b_2.a(param.key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, formBuilder.a, 91))
            values.add(w_2.b_2.a(param.value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, formBuilder.a, 91))
        }

        return s_2(names, values)
    }

    private fun isErrorCode(responseCode: Int): Boolean {
        return responseCode >= 400
    }

    companion object {

        /** Time to establish the initial connection before timeout **/
        private const val CONNECT_TIMEOUT: Int = 10

        /** Time before reading from/writing to socket (i.e. between data packets) **/
        private const val READ_WRITE_TIMEOUT: Int = 30

        /**
         * The delay above which a resolution should be considered abnormally long.
         */
        private const val DNS_RESOLUTION_EXCESSIVE_DELAY_MS = 5000

        private val EMPTY_BODY = byteArrayOf()

        fun builder(): HttpClient.Builder = Builder()
    }

    /**
     * Used for postData bodies when the headers carry no Content-Type.
     */
    private val mediaTypeDefault = y_2.a_2.b("application/octet-stream")

    /**
     * Only the DNS lookup is timed: the clock starts at dnsStart, not at callStart.
     */
    private class DnsTimingListener : r_2() {

        private var callStartTime: Long = 0
        private var dnsResolved = false

        // Call started
        override fun b(call: e_2) {
            Logger.debug("callStart")
        }

        // DNS lookup started
        override fun d(call: e_2, domainName: String) {
            Logger.debug("dnsStart")
            callStartTime = System.currentTimeMillis()
        }

        // DNS lookup finished
        override fun c(call: e_2, domainName: String, inetAddressList: List<InetAddress>) {
            dnsResolved = true
            // Measured from dnsStart. For example, a start at 1000 and an end at 6200 give 5200
            // ms, which is at or above 5000 and also logs a warning.
            val elapsedTimeMs = System.currentTimeMillis() - callStartTime
            val message = "dnsEnd after %d milliseconds."
            Logger.debug(message, elapsedTimeMs)
            if (elapsedTimeMs >= DNS_RESOLUTION_EXCESSIVE_DELAY_MS) {
                Logger.warn(
                    "okHttp has taken more than %dms to resolve DNS (%dms).",
                    DNS_RESOLUTION_EXCESSIVE_DELAY_MS,
                    elapsedTimeMs
                )
            }
        }

        // Call failed
        override fun a(call: e_2, ioe: IOException) {
            // This warns only when a lookup has started and none has finished on this instance.
            if (callStartTime > 0 && !dnsResolved) {
                Logger.warn(
                    "DNS resolution failed after %dms.",
                    System.currentTimeMillis() - callStartTime
                )
            }
        }
    }
}
