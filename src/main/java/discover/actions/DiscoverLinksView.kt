package discover.actions

import android.content.Intent

/**
 * The discover-modules screen as its links presenter sees it. The presenter hands the video intent
 * to showVideo and the store intent to showStore; the modules view receives them as
 * onModuleAppOpenRequested and onOnlineStoreRequested (its comment: "Any resulting Intent comes back
 * through onOnlineStoreRequested or onModuleAppOpenRequested").
 */
interface DiscoverLinksView {
    fun onDiscoverModeRequested()

    fun onModuleAppOpenRequested(action: Intent)

    fun onOnlineStoreRequested(action: Intent)

    fun showVideo(intent: Intent) = onModuleAppOpenRequested(intent)

    fun showStore(intent: Intent) = onOnlineStoreRequested(intent)

    /** Closing is the host's back action; a view without one stays as it is. */
    fun dismiss() {}
}
