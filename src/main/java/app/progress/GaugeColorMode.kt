package app.progress

/**
 * How a gauge's chip is coloured: filled with the nearest step's colour and white text, or with
 * a text colour that contrasts with that step's colour.
 */
enum class GaugeColorMode {
    COLORED_WITH_WHITE_TEXT,
    COLORED_WITH_CONTRAST_COLOR_TEXT
}
