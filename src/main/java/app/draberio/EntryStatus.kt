package app.draberio

/**
 * Answer of an entry's check for a home: the entry does not apply (IRRELEVANT), the user still
 * has to act (UNFULFILLED), or it is done (FULFILLED).
 */
enum class EntryStatus {
    IRRELEVANT,
    UNFULFILLED,
    FULFILLED,
}
