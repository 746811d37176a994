package app.draberio

// Matches dismissible entries whose id is in the dismissed list.
class EnabledEntryFilter constructor(val entryIds: List<String>) : (BelsaBexEntry) -> Boolean {

    /**
     * Non-dismissible entries never match, so they are never removed as dismissed.
     */
    override operator fun invoke(entry: BelsaBexEntry): Boolean {
        return entry.dismissible && entryIds.contains(entry.id)
    }
}
