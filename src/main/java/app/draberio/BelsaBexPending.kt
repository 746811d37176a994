/*
 * Pending state: the relevant entry count plus the still-unfulfilled entries.
 */
package app.draberio

data class BelsaBexPending constructor(val belsaBexEntryCount: Int, val belsaBexNonCompleted: List<BelsaBexEntry>) : BelsaBexState
