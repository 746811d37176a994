package app.deeplink

import app.debug.ExternalLinkUrlFilter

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
}
