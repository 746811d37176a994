/*
 * Builds an OkHttp-backed network client. One factory assembles a logging network interceptor, an
 * optional OAuth application interceptor, 100-second timeouts and a User-Agent interceptor, then
 * wraps the finished OkHttpClient. The private constructor leaves the companion's build methods as
 * the only way to get an instance.
 */
package com.dordatix.android.marketingpayment

import android.content.Context
import com.dordatix.logger.Logger
import okhttp3.OkHttpClient
import app.http.LoggingInterceptor
import app.http.OkHttpNetworkClient
import app.http.RequestBridge
import app.http.UserAgentInterceptor
import app.ui4.HomeController
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.TimeUnit

internal open class MarketingHttpClient private constructor(config: OkHttpClient) : OkHttpNetworkClient(config) {

    companion object {

        /**
         * Measured in seconds, and used for the connect, read and write timeouts alike.
         */
        private const val HTTP_TIMEOUT = 100

        /**
         * Constructs a network client
         * @param context Context used to set the user agent
         * @return Instantiated [MarketingHttpClient]
         */
        @JvmStatic
        fun build(context: Context) = build(context, null)

        /**
         * Constructs a network client
         * @param context Context used to set the user agent
         * @param homeController Passed to the OAuth interceptor; none is added when null
         * @return Instantiated [MarketingHttpClient]
         */
        @JvmStatic
        fun build(context: Context, homeController: HomeController?): MarketingHttpClient {
            val builder = OkHttpClient.Builder()
            builder.addNetworkInterceptor(RequestBridge(LoggingInterceptor()))
            // This is the builder's live list, so adding to it registers application interceptors,
            // which OkHttp runs before the network interceptor above.
            val interceptors = builder.interceptors()
            homeController?.let {
                interceptors.add(RequestBridge(MarketingOAuthInterceptor(it)))
            }

            builder.connectTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(HTTP_TIMEOUT.toLong(), TimeUnit.SECONDS)

            try {
                // If this block fails, for example on a missing package or a null versionName
                // hitting the !! below, the User-Agent is skipped but a client is still returned.
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val userAgent = String.format(
                    Locale.getDefault(),
                    "Android/%s/%s",
                    normalize(context.packageName),
                    normalize(packageInfo.versionName!!)
                )
                // Index 0 puts this ahead of the OAuth interceptor, so it runs first. Example:
                // package app with version 1.0 gives Android/app/1.0.
                interceptors.add(0, RequestBridge(UserAgentInterceptor(userAgent.trim())))
            } catch (e: Exception) {
                Logger.l("Failed to set userAgent")
            }
            return MarketingHttpClient(builder.build())
        }

        /**
         * NFD splits an accented letter into a base letter and a combining mark, and the regex
         * removes the marks, so café becomes cafe.
         */
        private fun normalize(s: String): String =
            Normalizer.normalize(s, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
    }
}
