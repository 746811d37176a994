/*
 * Compares two BelsaBexFeed snapshots for DiffUtil by flat position, where each position holds
 * either an entry or a section header. Two headers count as the same item with the same contents.
 * A header against an entry counts as the same item with different contents, so that row is
 * redrawn in place.
 */
package app.belsabex

import androidx.recyclerview.widget.DiffUtil

class BelsaBexDiffCallback(private val oldFeed: BelsaBexFeed, private val newFeed: BelsaBexFeed) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldFeed.hasItem(oldItemPosition) && newFeed.hasItem(newItemPosition)) {
            // Item identity uses the entries' equals, while the contents check below compares only
            // entryId.
            oldFeed.getItem(oldItemPosition) == newFeed.getItem(newItemPosition)
        } else true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldFeed.sectionHeaders.get(oldItemPosition) == true && newFeed.sectionHeaders.get(newItemPosition) == true)
            true
        else if (!oldFeed.hasItem(oldItemPosition) || !newFeed.hasItem(newItemPosition))
            false
        else
            oldFeed.getItem(oldItemPosition).entryId == newFeed.getItem(newItemPosition).entryId
    }

    override fun getNewListSize(): Int = newFeed.count

    override fun getOldListSize(): Int = oldFeed.count
}
