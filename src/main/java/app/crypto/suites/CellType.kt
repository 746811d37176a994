package app.crypto.suites

/**
 * What a cell of the home and room settings lists shows. The adapters use the ordinal as the
 * view type: HomeConfigurationAdapter builds a room row for 1, the unplaced-modules row for 3 and
 * a spacer for 4.
 */
enum class CellType {
    MODULE,
    ROOM,
    SECTION_HEADER,
    UNPLACED_MODULES,
    SPACER,
}
