/*
 * Flattens a BelsaBexState into position-indexed rows for a list. For a BelsaBexPending state, its
 * non-dismissible entries come first; if any dismissible entries exist, one section header
 * follows, then those entries. Entries and headers share one position space held in two
 * SparseArrays, so count is their combined size and each new row is put at the current count. Each
 * entry placed logs a "displayed" event while the feed is built, and any other state gives an
 * empty feed.
 */
package app.belsabex

import android.util.SparseArray
import app.analytics.EventTracker
import app.draberio.BelsaBexEntry
import app.draberio.BelsaBexPending
import app.draberio.BelsaBexState
import app.util.BundleByteUtils
import analytics.AnalyticsEvent

class BelsaBexFeed(val belsaBexState: BelsaBexState) {
    private val entries = SparseArray<BelsaBexEntry>()

    val sectionHeaders = SparseArray<Boolean>()

    val count: Int
        get() = entries.size() + sectionHeaders.size()

    init {
        if (belsaBexState is BelsaBexPending) {
            val pending = belsaBexState.belsaBexNonCompleted
            val notDismissible = ArrayList<BelsaBexEntry>()
            val dismissible = ArrayList<BelsaBexEntry>()
            for (entry in pending) {
                if (!entry.dismissible)
                    notDismissible.add(entry)
                else
                    dismissible.add(entry)
            }

            val pair = Pair(notDismissible, dismissible)

            for (entry in pair.first) {
                // The position is count before the put, so rows fill 0, 1, 2 in order: two fixed
                // entries and one dismissible entry give entries at 0 and 1, the header at 2 and
                // the last entry at 3.
                entries.put(count, entry)
                val event = AnalyticsEvent("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1)
                BundleByteUtils.setItemName(event, entry.entryId)
                BundleByteUtils.setActionName(event, "displayed")
                BundleByteUtils.setFrom(event, "cell")
                EventTracker.track(event)
            }
            if (pair.second.isNotEmpty()) {
                // The header takes the next free position, so it sits between the two groups and
                // has no entry at its own position.
                sectionHeaders.put(count, true)
                for (entry in pair.second) {
                    entries.put(count, entry)
                    val event = AnalyticsEvent("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1)
                    BundleByteUtils.setItemName(event, entry.entryId)
                    BundleByteUtils.setActionName(event, "displayed")
                    BundleByteUtils.setFrom(event, "cell")
                    EventTracker.track(event)
                }
            }

        }
    }

    /**
     * Valid only where hasItem is true; BelsaBexDiffCallback checks this before calling.
     */
    fun getItem(position: Int): BelsaBexEntry = entries.get(position)

    fun hasItem(position: Int) = entries.get(position) != null


}
