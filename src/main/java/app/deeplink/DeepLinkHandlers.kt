/*
 * Holds two LinkHandler implementations. Each one names itself, asks for no query parameters,
 * takes its URL filter from DeepLinkTypes.LinkType and turns a matched Uri into its own f_2 result
 * type. The Alexa handler keeps the parsed parameters, while the communication preference handler
 * keeps only a page Uri.
 */
package app.deeplink

import android.net.Uri
import androidx.preference.f_2
import app.debug.ExternalLinkUrlFilter
import app.debug.LinkHandler

/**
 * The handlers and results are inner classes, so each one must be created from a DeepLinkHandlers
 * instance.
 */
class DeepLinkHandlers {

  inner class AlexaLinkHandler : LinkHandler {

    override fun name(): String = "ALEXA_LINK"

    override fun queryParams(): Map<String, List<String>> = emptyMap()

    override fun filter(): ExternalLinkUrlFilter = DeepLinkTypes.LinkType.ALEXA_LINK.filter

    override fun handle(filteredURL: Uri, params: LinkedHashMap<String, String>): f_2 {
      // The result holds the same map instance that was passed in, so later changes to that map
      // show through it.
      return AlexaLinkResult(params)
    }
    
  }

  inner class AlexaLinkResult(val params: Map<String, String>) : f_2(0)

  inner class CommunicationPreferenceHandler : LinkHandler {

    override fun name(): String = "COMMUNICATION_PREFERENCE"

    override fun queryParams(): Map<String, List<String>> = emptyMap()

    override fun filter(): ExternalLinkUrlFilter = DeepLinkTypes.LinkType.COMMUNICATION_PREFERENCE.filter

    /**
     * Only the filtered URL's page is kept, and the parsed parameters are ignored.
     */
    override fun handle(filteredURL: Uri, params: LinkedHashMap<String, String>): f_2 {
      return CommunicationPreferenceResult(DeepLinkTypes.communicationPreferencesPage(filteredURL))
    }
  }

  inner class CommunicationPreferenceResult(val uri: Uri) : f_2(0)
}
