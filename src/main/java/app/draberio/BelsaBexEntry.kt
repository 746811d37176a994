/*
 * Describes one assistant entry: an id, resource ids, a per-home status function, an optional
 * intent factory, a priority and a dismissible flag.
 */
package app.draberio

import android.content.Intent

data class BelsaBexEntry @JvmOverloads constructor(
        val id: String,
        val name: Int,
        val description: Int,
        val icon: Int,
        val requireUserAction: (String) -> EntryStatus,
        val createIntent: ((String) -> Intent)? = null,
        val priority: Int,
        val dismissible: Boolean = true,
) {
    init {
        // Dismissed ids are stored comma-joined and split on commas when they are read back.
        check(!id.contains(",")) { "Id can't contain the , character" }
    }

    // The names the assistant's screens read.
    val entryId get() = id
    val nameResId get() = name
    val descriptionResId get() = description
    val iconResId get() = icon
}
