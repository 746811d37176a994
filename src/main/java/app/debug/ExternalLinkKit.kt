package app.debug

import android.net.Uri
import androidx.preference.f_2

/**
 * One kind of link the app opens from outside: the URLs it answers to and the route it makes of
 * one of them. ExternalLinkRouter tries the kits in turn.
 */
interface ExternalLinkKit {
    /** Checked against the blocked ids of the deep link config. */
    fun getUniqueId(): String

    fun createRoute(filteredURL: Uri, params: LinkedHashMap<String, String>): f_2

    /** Sample query values, listed by the debug page of links. */
    fun getRouteParameters(): Map<String, List<String>>

    fun getUrlFilter(): ExternalLinkUrlFilter
}
