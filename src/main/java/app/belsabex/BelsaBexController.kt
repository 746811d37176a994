/*
 * Links an install-assistant screen to BelsaBexManager. onStart reads the selected home from the
 * ConfirmAction, stores its id and passes that home's state to the registered RoomPickListener.
 * onStop removes the dismissible pending entries, logs a "removed" event for each, appends their
 * ids to the stored dismissed list of the manager's current home, and then runs onStart again.
 * createIntent builds an entry's intent and prefers the entry's own factory. setListener has to
 * run before onStart, or no state is delivered.
 */
package app.belsabex

import android.content.Intent
import app.analytics.EventTracker
import app.events2.ConfirmAction
import app.draberio.BelsaBexEntry
import app.draberio.BelsaBexManager
import app.module.intents.ModuleIntentFactory
import app.util.BundleByteUtils
import app.util2.MeasureHolderHelper
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity
import analytics.AnalyticsEvent

class BelsaBexController(
        private val belsaBexManager: BelsaBexManager,
        private val selectedHomeNotifier: ConfirmAction,
        private val kitIntentHelper: ModuleIntentFactory) : BelsaBexPresenter2 {

    /**
     * Set only in onStart once a home is selected. createIntent reads it only when the entry has
     * its own factory, and before that point the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeId: String

    private var view: RoomPickListener? = null


    override fun createIntent(context: BelsaBexActivity, belsaBexEntry: BelsaBexEntry): Intent {
        val predicate = belsaBexEntry.createIntent
        val customIntent = predicate?.let {
            // The entry's factory gets the selected home id; if it returns null, the default
            // intent below is used.
            val t = it(homeId)
            t
        }
        return customIntent ?: Intent().apply {
            setPackage(context.packageName)
            // The default intent targets this app's own package, with the entry id appended to the
            // action: id "wifi" ends the action in "_ENTRY_wifi".
            action = "com.dordatix.kit.ACTION_INSTALL_ASSISTANT_ENTRY_" + belsaBexEntry.entryId
        }
    }

    override fun setListener(listener: RoomPickListener) {
        view = listener
    }

    override fun onStart() {
        val message = selectedHomeNotifier.validText
        if (message != null) {
            homeId = message
            val massProductRestrictionListener = view
            if (massProductRestrictionListener != null) {
                val s = belsaBexManager.getState(message)
                massProductRestrictionListener.onRoomPicked(s)
            }
        }
    }

    override fun onStop() {
        val manager = belsaBexManager
        // Locking pendingEntries makes the filter and removeAll see the same contents as other
        // code that synchronizes on the list.
        synchronized(manager.pendingEntries) {
            // Removes the dismissible entries and remembers them as dismissed for the current home.
            val dismissed = manager.pendingEntries.filter { it.dismissible }
            manager.pendingEntries.removeAll(dismissed)
            for (entry in dismissed) {
                val event = AnalyticsEvent("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1)
                BundleByteUtils.setItemName(event, entry.entryId)
                BundleByteUtils.setActionName(event, "removed")
                BundleByteUtils.setFrom(event, "all")
                EventTracker.track(event)
            }
            val dismissedIds = dismissed.map { it.entryId }
            val currentHomeId = manager.currentHomeId
            // Scoped to manager.currentHomeId, not this.homeId. When it is null the entries are still
            // removed, but nothing is persisted.
            if (currentHomeId != null) {
                val preferences = manager.storageManager.thirdComponent
                val stored = MeasureHolderHelper.getHomeValue(manager.storageManager.thirdComponent, currentHomeId, "DISMISSED_INSTALL_ASSISTANT_ENTRY")
                // With nothing stored, the list starts empty; for example, a stored value of "a,b"
                // plus dismissed [c] is saved as "a,b,c".
                val ids = (stored?.split(",") ?: emptyList()).toMutableList().apply {
                    addAll(dismissedIds)
                }
                MeasureHolderHelper.putHomeValue(preferences, currentHomeId, "DISMISSED_INSTALL_ASSISTANT_ENTRY", ids.joinToString(","))
            }
        }
        // Running onStart again hands the listener the manager's state for the selected home after
        // the removal.
        onStart()
    }
}
