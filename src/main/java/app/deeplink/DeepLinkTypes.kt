package app.deeplink

import android.net.Uri
import app.debug.ExternalLinkUrlFilter
import com.dordatix.dordatix.R
import com.dordatix.dordatix.nslibrary.NABaseApp

/**
 * The deep links the app answers to, each with the URL filter its handler matches: the app's own
 * scheme and one host per link type, any path.
 */
object DeepLinkTypes {

    const val SCHEME = "dordatix"

    enum class LinkType(val filter: ExternalLinkUrlFilter) {
        /** Comes back from the voice assistant's account linking, with its result as parameters. */
        ALEXA_LINK(ExternalLinkUrlFilter(scheme = SCHEME, path = null, hosts = listOf("alexa-link"))),

        /** Opens the communication preferences of the account. */
        COMMUNICATION_PREFERENCE(ExternalLinkUrlFilter(scheme = SCHEME, path = null, hosts = listOf("communication-preferences")))
    }

    /**
     * The page of a communication-preferences link: the account web site's communication
     * preferences (base_url_account_prod), with the link's query.
     */
    fun communicationPreferencesPage(link: Uri): Uri =
        Uri.parse(NABaseApp.getContext().getString(R.string.base_url_account_prod)).buildUpon()
            .appendPath("communication-preferences").encodedQuery(link.encodedQuery).build()
}
