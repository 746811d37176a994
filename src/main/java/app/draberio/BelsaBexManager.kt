/*
 * Caches, per home, the assistant entries that are still to show and derives a state from them.
 * refreshForHome rebuilds pendingEntries only when the home id changes, removing dismissed and
 * unresolvable entries and sorting the rest. getState runs it under a lock on pendingEntries, then
 * reads each entry's status to pick a result.
 */
package app.draberio

import android.content.Context
import app.module.intents.ModuleIntentFactory as KitIntentHelper
import app.provider.ComponentProvider as StorageManager
import app.util2.MeasureHolderHelper

class BelsaBexManager constructor(
        val applicationContext: Context,
        val storageManager: StorageManager,
        val kitIntentHelper: KitIntentHelper,
        val completeBelsaBexEntries: Set<BelsaBexEntry>,
) {
    val pendingEntries = ArrayList<BelsaBexEntry>()
    var currentHomeId: String? = null

    fun getState(homeId: String): BelsaBexState = synchronized(pendingEntries) {
        refreshForHome(homeId)

        // Each status function runs here and again in the filter below.
        val allEntries = pendingEntries.count { it.requireUserAction(homeId) != EntryStatus.IRRELEVANT }
        val nonCompletedEntries = pendingEntries.filter {
            it.requireUserAction(homeId) == EntryStatus.UNFULFILLED
        }
        // A missing flag counts as dismissed.
        val hasMessageDismissed = MeasureHolderHelper.getHomeValue(storageManager.thirdComponent, homeId, "DISMISSED_CONGRATS_MESSAGE")?.toBoolean()
                ?: true

        // Example: three relevant entries with one unfulfilled give BelsaBexPending(3, [that
        // entry]) and store false, so once all are done ConstantProviderAlt follows.
        when {
            allEntries == 0 ->
                ConstantProvider.INSTANCE
            nonCompletedEntries.isNotEmpty() ->
                BelsaBexPending(
                        belsaBexEntryCount = allEntries,
                        belsaBexNonCompleted = nonCompletedEntries
                ).also {
                    MeasureHolderHelper.putHomeValue(storageManager.thirdComponent, homeId, "DISMISSED_CONGRATS_MESSAGE", false.toString())
                }
            !hasMessageDismissed -> {
                ConstantProviderAlt.INSTANCE
            }
            else -> ConstantProvider.INSTANCE
        }
    }

    fun refreshForHome(homeId: String?) {
        // A null id keeps the list but still clears currentHomeId, so the next non-null call
        // rebuilds.
        if (homeId != currentHomeId && homeId != null) {
            pendingEntries.clear()
            val listEntries: MutableList<BelsaBexEntry> = completeBelsaBexEntries.toMutableList()

            // Non-dismissible entries stay even when their id is listed.
            MeasureHolderHelper.getHomeValue(storageManager.thirdComponent, homeId, "DISMISSED_INSTALL_ASSISTANT_ENTRY")?.split(",")?.run {
                listEntries.removeAll(EnabledEntryFilter(this))
            }

            listEntries.removeAll(IsEntryInstalledPredicate(this))

            if (listEntries.size > 1) {
                listEntries.sortWith(ValueDescComparator<BelsaBexEntry>())
            }
            if (listEntries.size > 1) {
                // sortWith is stable, so ties under this comparator keep the order left by the
                // first sort.
                listEntries.sortWith(ValueAscComparator<BelsaBexEntry>())
            }

            pendingEntries.addAll(listEntries)
        }
        currentHomeId = homeId
    }
}
