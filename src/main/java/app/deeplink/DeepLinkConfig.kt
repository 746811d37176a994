package app.deeplink

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Which link kits the router leaves out: the debug list of links answers only in a debuggable
 * build. refresh reads the build flag again.
 */
class DeepLinkConfig(private val context: Context) {

    private var blocked: Set<String> = readBlockedIds()

    fun refresh() {
        blocked = readBlockedIds()
    }

    fun blockedIds(): Set<String> = blocked

    private fun readBlockedIds(): Set<String> {
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return if (debuggable) emptySet() else setOf(DEBUG_LINKS_ID)
    }

    companion object {
        /** The id of app.debug.DebugExternalLinkKit. */
        const val DEBUG_LINKS_ID = "DebuggerExternalLink"
    }
}
