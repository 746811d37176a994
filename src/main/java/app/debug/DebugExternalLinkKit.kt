/*
 * Describes one external link kit for the router. It has a fixed id and a URL filter, declares no
 * query parameters, and wraps each matched URI and its query values in a DebugListRoute.
 */
package app.debug

import android.net.Uri
import androidx.preference.f_2
import app.deeplink.DeepLinkConfig

class DebugExternalLinkKit (
                            appConfig: DeepLinkConfig):
        ExternalLinkKit{

    override fun getUniqueId(): String {
        return "DebuggerExternalLink"
    }

    override fun createRoute(filteredURL: Uri, params: LinkedHashMap<String, String>): f_2 {
        return DebugListRoute(filteredURL,params)
    }


    override fun getRouteParameters(): Map<String, List<String>> {
        return mapOf()
    }

    private val urlFilter = ExternalLinkUrlFilter(
            path = "",
            scheme = "dordatix",
            hosts = listOf("debugExternalLinks"))


    override fun getUrlFilter(): ExternalLinkUrlFilter {
        return urlFilter
    }


}
