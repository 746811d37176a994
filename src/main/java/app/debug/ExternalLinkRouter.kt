package app.debug

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.preference.f_2
import app.configurators.ConfiguratorSet
import app.deeplink.DeepLinkConfig
import com.dordatix.logger.Logger

class ExternalLinkRouter(private val links: ConfiguratorSet<ExternalLinkKit>,
                         private val appConfig: DeepLinkConfig
) : ExternalLinkManager {

    override fun openExternalLinks(context: Context) {
        appConfig.refresh()
        val clearedHosts = listOf("debugExternalLinks")
        val uriBuilder = Uri.Builder().apply {
            this.scheme("externallinkdemoapp")
            this.authority(clearedHosts.first())
        }
        if (links.isNotEmpty()) {
            for (i in links) {
                // Blocked kits are skipped and add no query parameters to the launched URI.
                if (appConfig.blockedIds().contains(i.getUniqueId())) {
                } else {
                    val currentExternalLinkUrlFilter = i.getUrlFilter()
                    val params = i.getRouteParameters()
                    val uriArray = arrayListOf<Uri>()

                    currentExternalLinkUrlFilter.hosts.forEach { host ->
                        val builder = Uri.Builder().apply {
                            val cleanUrl = currentExternalLinkUrlFilter.scheme
                            check(!cleanUrl.contains("://")) { "Invalid format: check that your declared scheme in your does not contain '://' as the library already takes care of adding the suffix when creating the Uri." }
                            this.scheme(cleanUrl)
                            this.authority(host)
                            this.path(currentExternalLinkUrlFilter.path)
                        }
                        // The bare URI without a query is added first, so it takes index 0 in the
                        // listing.
                        uriArray += builder.build()
                        params.flatMap { entry ->
                            entry.value.map {
                                builder.clearQuery()
                                builder.appendQueryParameter(entry.key, it)
                                if (!uriArray.contains(builder.build())) uriArray += builder.build()
                            }
                        }
                        builder.build()
                    }

                    // The first URI is keyed by the kit id and later ones by "id (1)", "id (2)"
                    // and so on, counted across all hosts. A kit with two hosts and no params
                    // therefore gets the keys id and id (1).
                    uriArray.forEachIndexed { index, value ->
                        uriBuilder.appendQueryParameter(if (index == 0) i.getUniqueId() else "${i.getUniqueId()} ($index)",
                                value.toString())
                    }
                }
            }
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            this.data = uriBuilder.build()
        }
        // startActivity throws ActivityNotFoundException if no activity handles the
        // externallinkdemoapp scheme.
        context.startActivity(intent)
    }

    override fun findRoute(url: Uri): f_2? {
        links.forEach { route ->
            val currentExternalLinkUrlFilter = route.getUrlFilter()

            // The query is stripped so that only scheme, authority and path take part in the
            // match.
            val cleanUrl = url.buildUpon().clearQuery().build()

            val uriBuilder = Uri.Builder()
            uriBuilder.scheme(currentExternalLinkUrlFilter.scheme)
            val hosts = url.host
            val definedHost = currentExternalLinkUrlFilter.hosts.firstOrNull {
                it == hosts
            }
            // The authority call in this condition is what sets the matched host on the pattern;
            // it returns the builder, so the second test is there only for that side effect. An
            // unknown host leaves the pattern with an empty authority.
            if (definedHost == null || uriBuilder.authority(definedHost) == null) {
                uriBuilder.authority("")
            }
// If a path is defined, we set the path
            currentExternalLinkUrlFilter.path?.let {
                uriBuilder.path(it)
            }
            val hasRightConfig = cleanUrl == uriBuilder.build()

            // collect query parameters from the received uri
            val parameterNames = url.queryParameterNames
            // Only the first value of a repeated key is kept, and a key with no value maps to an
            // empty string.
            val params = parameterNames.fold(mutableMapOf<String, String>()) { map, key ->
                map[key] = url.getQueryParameter(key) ?: ""
                map
            }

            // The blocked check and its log line run for every kit visited, even one whose pattern
            // does not match.
            val isRouteBlacklisted = appConfig.blockedIds().contains(route.getUniqueId())

            if (isRouteBlacklisted) {
                Logger.info("[ExternalLink] This external link is blacklisted : ${route.getUniqueId()}")
            }

            if (hasRightConfig && !isRouteBlacklisted) {
                Logger.info("[ExternalLink] Creating ExternalLinkRoute with uniqueId: ${route.getUniqueId()}")
                // mutableMapOf creates a LinkedHashMap, so the cast holds. The route receives the
                // original url, query included.
                return route.createRoute(url, params as LinkedHashMap<String, String>)
            }
        }
        Logger.info("[ExternalLink] No route found for url: $url")
        return null

    }

}
