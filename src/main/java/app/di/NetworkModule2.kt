/*
 * Builds the app's HTTP client on the OkHttp-based builder. It sets a user agent, checks the base
 * URL's host when network options are supplied, and in qualifying debuggable setups adds request
 * logging and allows cleartext traffic. The result is returned through the HttpClient interface.
 */
package app.di

import android.content.Context
import app.dashboard.RouteHandler
import app.http.LoggingInterceptor
import app.http.OkHttpNetworkClient
import app.http.RequestBridge
import app.inject.BindingFactory
import app.ui.NetworkOptions
import app.useragent.UserAgentBuilder
import com.dordatix.logger.Logger
import java.net.URI
import net.jalvovia.HttpClient
import java.net.URISyntaxException

object NetworkModule2 : BindingFactory {
    // OkHttpNetworkClient
    @JvmStatic
    fun createHttpClient(
        graphView: GraphView2,
        context: Context,
        routeHandler: RouteHandler<*>,
        options: NetworkOptions?
    ): HttpClient {
        val clientBuilder = OkHttpNetworkClient.builder()
        val userAgentName = routeHandler.userAgent()
        routeHandler.appVersionCode()
        routeHandler.appVersionName()
        val userAgent = UserAgentBuilder.buildUserAgent(4406001, userAgentName, "4406001")
        // The value from builder() is cast to OkHttpNetworkClient.Builder so that its userAgent,
        // inner builder and cleartext fields can be set.
        val builder = clientBuilder as OkHttpNetworkClient.Builder
        builder.userAgent = userAgent

        if (options != null) {
            // A malformed base URL is logged and treated as having no host, so the provider does
            // not throw on it.
            val host = try {
                URI(routeHandler.baseUrl()).host
            } catch (e: URISyntaxException) {
                Logger.logError(e)
                null
            }
            if (host != null) {
                Logger.logWarning("No trust manager provided by the HTTP library")
            }
        }

        // The logging interceptor and cleartext traffic are enabled only in debuggable builds when
        // isAlexaInstalled returns true.
        if (routeHandler.isDebuggable(context) && routeHandler.isAlexaInstalled(context)) {
            val interceptor = RequestBridge(LoggingInterceptor())
            builder.builder.addInterceptor(interceptor)
            builder.enableCleartext = true
        }

        return builder.build()
    }
}
