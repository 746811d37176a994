/*
 * Merges an entry's own per-home status with a fallback status, letting the fallback win when the
 * own status is IRRELEVANT or the fallback is UNFULFILLED.
 */
package app.draberio

class CombineStatusFunction constructor(
        val entry: BelsaBexEntry,
        val fallback: (String) -> EntryStatus,
) : (String) -> EntryStatus {

    override operator fun invoke(homeId: String): EntryStatus {
        val status = entry.requireUserAction(homeId)
        val fallbackStatus = fallback(homeId)

        return if (status != fallbackStatus) {
            // Example: UNFULFILLED with fallback IRRELEVANT stays UNFULFILLED.
            if (status == EntryStatus.IRRELEVANT || status != EntryStatus.UNFULFILLED && fallbackStatus == EntryStatus.UNFULFILLED) {
                fallbackStatus
            } else {
                status
            }
        } else {
            status
        }
    }
}
