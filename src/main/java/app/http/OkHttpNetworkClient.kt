/*
 * Sends HTTP requests for the HttpClient interface through one OkHttp client, set up by the nested
 * Builder with fixed timeouts, a DNS timing listener, TLS 1.2/1.3 with a short list of cipher
 * suites, optional cleartext, an optional user agent and no redirects. The GET, raw-body POST,
 * multipart upload and form POST methods each build a Request from a URL and a header map, then
 * pass it to sendRequest. sendRequest queues the call asynchronously and turns its outcome into
 * one ResponseCallback call: onSuccess below status 400, onFailure otherwise. Tagged POSTs can
 * later be cancelled in bulk through cancelAllRequestWithTag.
 */
package app.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dordatix.logger.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.EventListener
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import net.jalvovia.HttpClient
import net.jalvovia.ResponseCallback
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
internal open class OkHttpNetworkClient(private val okHttpClient: OkHttpClient) :
    HttpClient {

    /**
     * Collects settings on an OkHttpClient.Builder; only build() turns enableCleartext and
     * userAgent into client configuration, so both must be set before it is called.
     */
    internal class Builder : HttpClient.Builder {

        val builder: OkHttpClient.Builder
        var userAgent: String? = null
        var enableCleartext = false

        /**
         * Wraps an existing builder as is, without applying this class's default timeouts or DNS
         * listener; toBuilder uses it to keep a client's current settings.
         */
        internal constructor(builder: OkHttpClient.Builder) {
            this.builder = builder
        }

        /**
         * Fresh configuration: 10 s to connect and 30 s between reads or writes, taken from the
         * companion constants.
         */
        constructor() {
            builder = OkHttpClient.Builder()
            // Connect, read and write timeouts
            builder.connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(READ_WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(READ_WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)

            // One listener instance is installed for the whole client, so its timing fields are
            // written by every call made through it.
            val dnsTimingListener = DnsTimingListener()
            builder.eventListener(dnsTimingListener)

            enableCleartext = false
        }

        fun build(): OkHttpNetworkClient {
            // Ensure we do not only allow cleartext
            val connectionSpecList = ArrayList<ConnectionSpec>()
            // Cleartext is added only on request; the TLS spec below is always present, so a
            // default build accepts only HTTPS connections.
            if (enableCleartext) {
                val cleartextSpec = ConnectionSpec.CLEARTEXT
                connectionSpecList.add(ConnectionSpec.Builder(cleartextSpec).build())
            }
            // TLS 1.2/1.3 with a restricted set of cipher suites
            val tlsSpecBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            tlsSpecBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
            tlsSpecBuilder.cipherSuites(*CIPHER_SUITES)
            connectionSpecList.add(tlsSpecBuilder.build())
            builder.connectionSpecs(connectionSpecList)

            // Set user agent
            userAgent?.let { userAgent ->
                builder.interceptors().add(0, RequestBridge(UserAgentInterceptor(userAgent)))
            }

            // Prevent redirects
            builder.followRedirects(false)
            builder.followSslRedirects(false)

            return OkHttpNetworkClient(builder.build())
        }

        companion object {

            /** Cipher suites allowed for TLS connections **/
            val CIPHER_SUITES = arrayOf(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256
            )
        }
    }

    // ================================================================================
    // HttpClient implementation
    // ================================================================================

    override fun getData(url: String, headers: Map<String, String>?, callback: ResponseCallback) {
        // With a null headers map, HeadersConverter decides the resulting header set.
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("GET", null)
        requestBuilder.headers(HeadersConverter.toHeaders(headers))

        sendRequest(requestBuilder.build(), callback)
    }

    override fun postData(
        url: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        callback: ResponseCallback
    ) {
        // A Content-Type header sets the body's media type; if its value cannot be parsed, the
        // body has no media type. Without the header the body is sent as application/octet-stream.
        val mediaType = if (headers != null && headers.containsKey("Content-Type")) {
            headers["Content-Type"]?.toMediaTypeOrNull()
        } else {
            mediaTypeDefault
        }

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.headers(HeadersConverter.toHeaders(headers))

        // With a null body, post() is never called, so the request keeps OkHttp's default GET
        // method.
        body?.let {
            requestBuilder.post(
                body.toRequestBody(
                    mediaType
                )
            )
        }

        sendRequest(requestBuilder.build(), callback)
    }

    /**
     * Sends one multipart/form-data request holding the file part first, then one text part per
     * entry of fields.
     */
    override fun postDataAndUploadFile(
        url: String,
        filename: String,
        fileMediatypeString: String,
        fileData: ByteArray,
        fields: Map<String, String>?,
        headers: Map<String, String>?,
        callback: ResponseCallback
    ) {
        val multipartBodyBuilder = MultipartBody.Builder()
        val formType = MultipartBody.FORM
        require(formType.type == "multipart") { "multipart != $formType" }
        multipartBodyBuilder.setType(formType)
        val requestBody = fileData.toRequestBody(fileMediatypeString.toMediaTypeOrNull())
        // Add file
        val part = MultipartBody.Part.createFormData(filename, "wait", requestBody)
        multipartBodyBuilder.addPart(part)

        // Add form parameters (encoding UTF-8)
        fields?.forEach { field ->
            val bytes = field.value.toByteArray(Charsets.UTF_8)
            val body = bytes.toRequestBody(null)
            val formPart = MultipartBody.Part.createFormData(
                field.key,
                null,
                body
            )

            multipartBodyBuilder.addPart(formPart)
        }

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.headers(HeadersConverter.toHeaders(headers))
        // build() throws "Multipart body must have at least one part." when there is none.
        requestBuilder.post(multipartBodyBuilder.build())

        sendRequest(requestBuilder.build(), callback)
    }

    /**
     * A null parameters map still produces a POST, with an empty form body.
     */
    override fun postForm(
        url: String,
        headers: Map<String, String>?,
        parameters: Map<String, String>?,
        callback: ResponseCallback
    ) {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.post(createForm(parameters))
        requestBuilder.headers(HeadersConverter.toHeaders(headers))

        sendRequest(requestBuilder.build(), callback)
    }

    /**
     * The new builder starts from every setting of the current client.
     */
    override fun toBuilder(): HttpClient.Builder {
        // newBuilder() starts from this client's timeouts, interceptors, listener and connection
        // specs.
        val clientBuilder = okHttpClient.newBuilder()
        return Builder(clientBuilder).apply {
            // Cleartext is recovered from the spec list so that a later build() keeps plain HTTP
            // if this client allowed it.
            enableCleartext = okHttpClient.connectionSpecs.contains(ConnectionSpec.CLEARTEXT)
        }
    }

    /**
     * Same as the untagged postData, except the request carries tag, which cancelAllRequestWithTag
     * matches later.
     */
    override fun postData(
        tag: Any?,
        url: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        callback: ResponseCallback
    ) {
        val mediaType = if (headers != null && headers.containsKey("Content-Type")) {
            headers["Content-Type"]?.toMediaTypeOrNull()
        } else {
            mediaTypeDefault
        }

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.tag(tag)
        requestBuilder.headers(HeadersConverter.toHeaders(headers))

        body?.let {
            requestBuilder.post(body.toRequestBody(mediaType))
        }

        sendRequest(requestBuilder.build(), callback)
    }

    /**
     * Cancels queued and running calls whose request tag equals tag; a null tag cancels nothing.
     */
    fun cancelAllRequestWithTag(tag: Any?) {
        val dispatcher = okHttpClient.dispatcher
        // Calls waiting to be executed
        val queuedCalls = dispatcher.queuedCalls()
        queuedCalls.forEach {
            // tag(Any::class.java) reads the object stored by requestBuilder.tag(tag) in the
            // tagged postData.
            if (tag != null && tag == it.request().tag(Any::class.java))
                it.cancel()
        }
        // Calls currently executing
        val runningCalls = dispatcher.runningCalls()
        runningCalls.forEach {
            if (tag != null && tag == it.request().tag(Any::class.java))
                it.cancel()
        }
    }

    // ================================================================================
    // Helpers
    // ================================================================================

    private fun sendRequest(request: Request, callback: ResponseCallback) {
        // The call goes through the Firebase Performance wrapper so it can be measured; either way
        // the outcome reaches the ResponseCallback on OkHttp's callback thread.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The body is read into bytes inside this callback, after the status code has
                // chosen the path.
                val responseBody = response.body
                val responseCode = response.code
                if (isErrorCode(responseCode)) {
                    // HTTP errors pass the code, the headers as a map and the raw body, with a
                    // null throwable.
                    callback.onFailure(
                        responseCode,
                        HeadersConverter.toMap(response.headers),
                        responseBody?.bytes(),
                        null,
                        false
                    )
                } else {
                    // A missing body becomes the shared empty array, so onSuccess never receives
                    // null.
                    callback.onSuccess(
                        responseCode,
                        HeadersConverter.toMap(response.headers),
                        responseBody?.bytes() ?: EMPTY_BODY
                    )
                }
            }

            override fun onFailure(call: Call, t: IOException) {
                // Transport failures such as timeouts or DNS errors use status 0, an empty header
                // map and no body, and carry the IOException.
                callback.onFailure(0, HashMap(), null, t, false)
            }
        })
    }

    private fun createForm(parameters: Map<String, String>?): RequestBody {
        val formBuilder = FormBody.Builder()

        parameters?.forEach { param ->
            formBuilder.add(param.key, param.value)
        }

        return formBuilder.build()
    }

    private fun isErrorCode(responseCode: Int): Boolean {
        // At 399 this is false and at 400 it is true, so 1xx to 3xx responses count as success.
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

    private val mediaTypeDefault = "application/octet-stream".toMediaTypeOrNull()

    /**
     * Logs DNS lookup durations and warns when a lookup is slow or the call fails before DNS has
     * completed.
     */
    private class DnsTimingListener : EventListener() {

        private var callStartTime: Long = 0
        private var dnsResolved = false

        // Call started
        override fun callStart(call: Call) {
            Logger.debug("callStart")
        }

        // DNS lookup started
        override fun dnsStart(call: Call, domainName: String) {
            Logger.debug("dnsStart")
            // The timestamp is taken when DNS starts, not when the call starts, so the elapsed
            // time covers only the lookup.
            callStartTime = System.currentTimeMillis()
        }

        // DNS lookup finished
        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            dnsResolved = true
            val elapsedTimeMs = System.currentTimeMillis() - callStartTime
            val message = "dnsEnd after %d milliseconds."
            Logger.debug(message, elapsedTimeMs)
            // For example, a lookup that ends 5200 ms after dnsStart logs a warning, while one
            // that takes 4999 ms is only debug-logged.
            if (elapsedTimeMs >= DNS_RESOLUTION_EXCESSIVE_DELAY_MS) {
                Logger.warn(
                    "okHttp has taken more than %dms to resolve DNS (%dms).",
                    DNS_RESOLUTION_EXCESSIVE_DELAY_MS,
                    elapsedTimeMs
                )
            }
        }

        // Call failed
        override fun callFailed(call: Call, ioe: IOException) {
            // Warns only if a lookup had started (time set) and did not finish; failures after DNS
            // resolved are not logged here.
            if (callStartTime > 0 && !dnsResolved) {
                Logger.warn(
                    "DNS resolution failed after %dms.",
                    System.currentTimeMillis() - callStartTime
                )
            }
        }
    }
}
