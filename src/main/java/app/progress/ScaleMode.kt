package app.progress

/**
 * Colour scheme of a gauge's scale: following the theme, or dark text on a light scale.
 */
enum class ScaleMode {
    AUTO,
    DARK_MODE
}
