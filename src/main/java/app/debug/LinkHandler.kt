package app.debug

import android.net.Uri
import androidx.preference.f_2

/**
 * A deep link handler as app.deeplink writes them: its name is its id, its query parameters and
 * filter are those of the kit, and handling a matching URL makes the route.
 */
interface LinkHandler : ExternalLinkKit {
    fun name(): String

    fun queryParams(): Map<String, List<String>>

    fun filter(): ExternalLinkUrlFilter

    fun handle(filteredURL: Uri, params: LinkedHashMap<String, String>): f_2

    override fun getUniqueId(): String = name()

    override fun createRoute(filteredURL: Uri, params: LinkedHashMap<String, String>): f_2 = handle(filteredURL, params)

    override fun getRouteParameters(): Map<String, List<String>> = queryParams()

    override fun getUrlFilter(): ExternalLinkUrlFilter = filter()
}
